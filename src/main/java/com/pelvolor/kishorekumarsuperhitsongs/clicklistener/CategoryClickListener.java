/*
 * Singleton relay that passes a clicked category position to a single registered listener.
 * changeState records the position and calls the listener at once, but only if one is set;
 * setListener replaces any earlier listener.
 */
package com.pelvolor.kishorekumarsuperhitsongs.clicklistener;

public class CategoryClickListener
{
    private static CategoryClickListener mInstance = null;
    private int position;

    private CustomStateCategoryClickListener mListener;

    private CategoryClickListener()
    {

    }

    public static CategoryClickListener getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new CategoryClickListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateCategoryClickListener listener)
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
     * Last delivered position as text, or "0" before any delivery.
     */
    public String getState()
    {
        return position + "";
    }

    private void notifyStateChange()
    {
        mListener.stateChangedCategoryVideos(position);
    }

    public interface CustomStateCategoryClickListener
    {
        void stateChangedCategoryVideos(int position);
    }

}
