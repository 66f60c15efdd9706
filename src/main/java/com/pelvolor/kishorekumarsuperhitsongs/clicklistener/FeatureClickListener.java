/*
 * Singleton relay that passes a clicked position and an option number to one registered listener,
 * calling it synchronously from changeState. Calls made while no listener is set are dropped
 * without storing anything.
 */
package com.pelvolor.kishorekumarsuperhitsongs.clicklistener;

public class FeatureClickListener
{
    private static FeatureClickListener mInstance = null;
    private int position;
    private int forWhichOption;

    private CustomStateFeatureClickListener mListener;

    private FeatureClickListener()
    {

    }

    public static FeatureClickListener getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new FeatureClickListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateFeatureClickListener listener)
    {
        this.mListener = listener;
    }

    public void changeState(int position, int forWhichOption)
    {
        if (mListener != null)
        {
            this.position = position;
            this.forWhichOption = forWhichOption;
            notifyStateChange();
        }
    }

    /**
     * Adds the two ints before turning them into text, so position 3 with option 2 gives "5", and
     * different pairs can give the same string.
     */
    public String getState()
    {
        return (position + forWhichOption) + "";
    }

    private void notifyStateChange()
    {
        mListener.stateChangedFeatureVideos(position, forWhichOption);
    }

    public interface CustomStateFeatureClickListener
    {
        void stateChangedFeatureVideos(int position, int forWhichOption);
    }

}
