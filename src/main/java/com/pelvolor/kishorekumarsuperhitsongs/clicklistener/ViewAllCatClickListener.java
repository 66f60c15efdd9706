/*
 * Singleton relay that delivers a category position to the one registered listener through
 * stateChangedCatVideos. changeState saves the position and calls the listener at once; with no
 * listener set, the call is ignored.
 */
package com.pelvolor.kishorekumarsuperhitsongs.clicklistener;

public class ViewAllCatClickListener
{
    private static ViewAllCatClickListener mInstance = null;
    private int position;

    private CustomStateViewAllCatClickListener mListener;

    private ViewAllCatClickListener()
    {

    }

    public static ViewAllCatClickListener getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new ViewAllCatClickListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateViewAllCatClickListener listener)
    {
        this.mListener = listener;
    }

    public void changeState(int position)
    {
        if (mListener != null)
        {
            this.position = position;
            notifyStateChange();
        }
    }

    /**
     * Last delivered position as a string; it is "0" before any delivery, because the int field
     * starts at zero.
     */
    public String getState()
    {
        return position + "";
    }

    private void notifyStateChange()
    {
        mListener.stateChangedCatVideos(position);
    }

    public interface CustomStateViewAllCatClickListener
    {
        void stateChangedCatVideos(int position);
    }

}
