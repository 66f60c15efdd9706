/*
 * Singleton relay that hands a clicked related-video position to the single registered listener.
 * changeState stores the position and calls the listener immediately, but only when one is set; a
 * new setListener call replaces the old listener.
 */
package com.pelvolor.kishorekumarsuperhitsongs.clicklistener;

public class RelatedClickListener
{
    private static RelatedClickListener mInstance = null;
    private int position;

    private CustomStateRelatedClickListener mListener;

    private RelatedClickListener()
    {

    }

    public static RelatedClickListener getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new RelatedClickListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateRelatedClickListener listener)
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
     * Last delivered position as text, or "0" until one arrives.
     */
    public String getState()
    {
        return position + "";
    }

    private void notifyStateChange()
    {
        mListener.stateChangedRelatedVideos(position);
    }

    public interface CustomStateRelatedClickListener
    {
        void stateChangedRelatedVideos(int position);
    }

}
