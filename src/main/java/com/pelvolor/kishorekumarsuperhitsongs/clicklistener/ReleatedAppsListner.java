/*
 * Singleton relay that forwards a Uri from a click to one registered listener. changeState saves
 * the Uri and calls the listener synchronously, but only if a listener is set, so calls made
 * before that leave no stored value.
 */
package com.pelvolor.kishorekumarsuperhitsongs.clicklistener;

import android.net.Uri;

public class ReleatedAppsListner
{
    private static ReleatedAppsListner mInstance = null;
    private Uri imageURL;

    private CustomStateRelatedAppsClickListener mListener;

    private ReleatedAppsListner()
    {

    }

    public static ReleatedAppsListner getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new ReleatedAppsListner();
        }
        return mInstance;
    }

    public void setListener(CustomStateRelatedAppsClickListener listener)
    {
        this.mListener = listener;
    }

    public void changeState(Uri imageURL)
    {
        if (mListener != null)
        {
            this.imageURL = imageURL;
            notifyStateChange();
        }
    }

    /**
     * Last forwarded Uri, or null before the first delivery made while a listener was present.
     */
    public Uri getState()
    {
        return imageURL;
    }

    private void notifyStateChange()
    {
        mListener.stateChangedRelatedApps(imageURL);
    }

    public interface CustomStateRelatedAppsClickListener
    {
        void stateChangedRelatedApps(Uri imageURL);
    }

}
