/*
 * Process-wide singleton that forwards an API response and an option tag to one registered
 * listener. changeState stores both values and calls the listener synchronously, but only when a
 * listener is set; otherwise the call is dropped and nothing is stored.
 */
package com.pelvolor.kishorekumarsuperhitsongs.clicklistener;

public class CallBackOfAPIsListener
{
    private static CallBackOfAPIsListener mInstance = null;
    private String _returnResponse, _whichOption;

    private CustomStateAPIListener mListener;

    private CallBackOfAPIsListener()
    {

    }

    public static CallBackOfAPIsListener getInstance()
    {
        if (mInstance == null)
        {
            mInstance = new CallBackOfAPIsListener();
        }
        return mInstance;
    }

    public void setListener(CustomStateAPIListener listener)
    {
        this.mListener = listener;
    }

    public void changeState(String response, String whichOption)
    {
        if (mListener != null)
        {
            _returnResponse = response;
            _whichOption = whichOption;
            notifyStateChange();
        }
    }

    /**
     * Concatenates the last two values, so "ok" and "home" give "okhome"; before any delivery the
     * result is "nullnull".
     */
    public String getState()
    {
        return _returnResponse + _whichOption;
    }

    private void notifyStateChange()
    {
        mListener.stateChangedAPICall(_returnResponse, _whichOption);
    }

    public interface CustomStateAPIListener
    {
        void stateChangedAPICall(String response, String whichOption);
    }

}
