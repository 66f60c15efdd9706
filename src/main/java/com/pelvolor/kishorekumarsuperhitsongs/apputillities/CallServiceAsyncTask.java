package com.pelvolor.kishorekumarsuperhitsongs.apputillities;

import android.os.AsyncTask;
import android.util.Log;

import com.pelvolor.kishorekumarsuperhitsongs.clicklistener.CallBackOfAPIsListener;

import java.net.SocketTimeoutException;
import java.util.ArrayList;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.ConnectTimeoutException;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.util.EntityUtils;

/**
 * Posts the given parameters as a form to the URL passed to execute and hands the response body,
 * with the tag, to CallBackOfAPIsListener.
 */
public class CallServiceAsyncTask extends AsyncTask<String, Void, String> {

    private static final String TAG = "CallServiceAsyncTask";
    // Result text for a connect or read timeout; TabsActivity offers a retry for it.
    private static final String SERVER_TIME_OUT = "Server Time Out";

    // Connection and socket timeout in milliseconds.
    public static int timeOutMillis = 20000;

    private final ArrayList<NameValuePair> nameValuePairs;
    private final String whichOption;

    public CallServiceAsyncTask(ArrayList<NameValuePair> nameValuePairs, String whichOption) {
        this.nameValuePairs = nameValuePairs;
        this.whichOption = whichOption;
    }

    /**
     * Returns the body, "Server Time Out" on a timeout, or "" on any other failure.
     */
    @Override
    protected String doInBackground(String... urls) {
        HttpParams httpParameters = new BasicHttpParams();
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeOutMillis);
        HttpConnectionParams.setSoTimeout(httpParameters, timeOutMillis);
        DefaultHttpClient httpClient = new DefaultHttpClient(httpParameters);
        try {
            HttpPost httpPost = new HttpPost(urls[0]);
            if (nameValuePairs != null) {
                httpPost.setEntity(new UrlEncodedFormEntity(nameValuePairs, "UTF-8"));
            }
            HttpResponse response = httpClient.execute(httpPost);
            HttpEntity entity = response.getEntity();
            return entity != null ? EntityUtils.toString(entity, "UTF-8") : "";
        } catch (ConnectTimeoutException | SocketTimeoutException e) {
            Log.e(TAG, "Timed out: " + e);
            return SERVER_TIME_OUT;
        } catch (Exception e) {
            Log.e(TAG, "Request failed", e);
            return "";
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
    }

    @Override
    protected void onPostExecute(String result) {
        super.onPostExecute(result);
        CallBackOfAPIsListener.getInstance().changeState(result, whichOption);
    }
}
