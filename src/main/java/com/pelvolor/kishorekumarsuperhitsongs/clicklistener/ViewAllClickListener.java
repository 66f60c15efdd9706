/*
 * Singleton relay that passes an int selector to the single registered listener. changeState
 * stores the value and invokes the listener synchronously, but only when one is set; setListener
 * swaps out any previous listener.
 */
package com.pelvolor.kishorekumarsuperhitsongs.clicklistener;

public class ViewAllClickListener
{
    private static ViewAllClickListener mInstance = null;
    /**
     * Stored only when a listener exists, so it may lag behind calls made earlier.
     */
    private int viewAllNewOrTrending;

    private CustomStateViewAllClickListener mListener;

    private ViewAllClickListener()
    {

    }

    public static ViewAllClickListener getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new ViewAllClickListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateViewAllClickListener listener)
    {
        this.mListener = listener;
    }

    public void changeState(int viewAllNewOrTrending)
    {
        if (mListener != null)
        {
            this.viewAllNewOrTrending = viewAllNewOrTrending;
            notifyStateChange();
        }
    }

    /**
     * Last delivered selector as text, or "0" until the first delivery.
     */
    public String getState()
    {
        return viewAllNewOrTrending + "";
    }

    private void notifyStateChange()
    {
        mListener.stateChangedViewAllVideos(viewAllNewOrTrending);
    }

    public interface CustomStateViewAllClickListener
    {
        void stateChangedViewAllVideos(int viewAllNewOrTrending);
    }

}
