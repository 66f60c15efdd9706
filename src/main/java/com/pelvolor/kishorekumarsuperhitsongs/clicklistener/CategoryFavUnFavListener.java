/*
 * Singleton relay for favourite/unfavourite events: changeState stores the flag, position and
 * option and passes all three synchronously to the one registered listener. With no listener set,
 * the call is ignored and the stored values stay as they were.
 */
package com.pelvolor.kishorekumarsuperhitsongs.clicklistener;

public class CategoryFavUnFavListener
{
    private static CategoryFavUnFavListener mInstance = null;
    private String _favOrUnfav, _whichOption;
    private int _position;

    private CustomStateCategoryFavListener mListener;

    private CategoryFavUnFavListener()
    {

    }

    public static CategoryFavUnFavListener getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new CategoryFavUnFavListener();
        }
        return mInstance;
    }

    /**
     * Replaces any earlier listener; only one receives events.
     */
    public void setListener(CustomStateCategoryFavListener listener)
    {
        this.mListener = listener;
    }

    public void changeState(String favOrUnfav, int position, String whichOption)
    {
        if (mListener != null)
        {
            _favOrUnfav = favOrUnfav;
            _position = position;
            _whichOption = whichOption;
            notifyStateChange();
        }
    }

    /**
     * Returns only the flag, not the position or option; it is null until the first delivery.
     */
    public String getState()
    {
        return _favOrUnfav;
    }

    private void notifyStateChange()
    {
        mListener.stateChangedFavUnFav(_favOrUnfav, _position, _whichOption);
    }

    public interface CustomStateCategoryFavListener
    {
        void stateChangedFavUnFav(String favOrUnfav, int position, String whichOption);
    }

}
