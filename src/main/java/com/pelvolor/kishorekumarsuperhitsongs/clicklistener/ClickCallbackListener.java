/*
 * Singleton relay for item clicks: changeState records an option number, an image Uri, a playlist
 * code or video id, and a record limit. It then hands all four to the single registered listener
 * on the same thread. Without a listener the call does nothing.
 */
package com.pelvolor.kishorekumarsuperhitsongs.clicklistener;

import android.net.Uri;

public class ClickCallbackListener
{
    private static ClickCallbackListener mInstance = null;
    private Uri _imageURL;
    private String _playListCodeORVideoID, _maxRecords;
    private int _whichOption;

    private CustomStateClickListener mListener;

    private ClickCallbackListener()
    {

    }

    public static ClickCallbackListener getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new ClickCallbackListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateClickListener listener)
    {
        this.mListener = listener;
    }

    public void changeState(int whichOption, Uri imageURL, String playListCodeORVideoID, String maxRecords)
    {
        if (mListener != null)
        {
            _whichOption = whichOption;
            _imageURL = imageURL;
            _playListCodeORVideoID = playListCodeORVideoID;
            _maxRecords = maxRecords;
            notifyStateChange();
        }
    }

    /**
     * Returns only the last image Uri; the other three values reach callers only through the
     * listener callback. Null before the first delivery.
     */
    public Uri getState()
    {
        return _imageURL;
    }

    private void notifyStateChange()
    {
        mListener.stateChangedClicked(_whichOption, _imageURL, _playListCodeORVideoID, _maxRecords);
    }

    public interface CustomStateClickListener
    {
        void stateChangedClicked(int whichOption, Uri imageURL, String playListCodeORVideoID, String maxRecords);
    }

}
