/*
 * Fetches a response from a URL with the given parameters by handing the call to
 * XMLParser.getXmlFromUrl and returning its string unchanged.
 */
package com.pelvolor.kishorekumarsuperhitsongs.appwebservice;

import com.pelvolor.kishorekumarsuperhitsongs.apputillities.XMLParser;

import java.io.IOException;
import java.util.ArrayList;

import org.apache.http.NameValuePair;

public class GetWebService
{

    public String exceptionInloading = "";

    public String callWebService(String url, ArrayList<NameValuePair> params) throws IOException
    {
        XMLParser xmlParserObj = new XMLParser();
        return xmlParserObj.getXmlFromUrl(url, params);
    }
}
