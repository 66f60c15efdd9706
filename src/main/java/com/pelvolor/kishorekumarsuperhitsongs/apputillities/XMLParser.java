package com.pelvolor.kishorekumarsuperhitsongs.apputillities;

import android.util.Log;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.util.EntityUtils;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

/**
 * Fetches a response body over HTTP and reads it as a DOM document.
 */
public class XMLParser {

    private static final String TAG = "XMLParser";

    /**
     * GET when params is null, otherwise a form POST of params. Returns the body; a failed fetch
     * throws its IOException.
     */
    public String getXmlFromUrl(String url, ArrayList<NameValuePair> params) throws IOException {
        String xml = "";
        DefaultHttpClient httpClient = new DefaultHttpClient();
        try {
            HttpResponse httpResponse;
            if (params == null) {
                httpResponse = httpClient.execute(new HttpGet(url));
            } else {
                HttpPost httpPost = new HttpPost(url);
                httpPost.setEntity(new UrlEncodedFormEntity(params, "UTF-8"));
                httpResponse = httpClient.execute(httpPost);
            }
            HttpEntity httpEntity = httpResponse.getEntity();
            if (httpEntity != null) {
                // Uses the charset of the response when it names one.
                xml = EntityUtils.toString(httpEntity, "UTF-8");
            }
        } finally {
            httpClient.getConnectionManager().shutdown();
        }
        return xml;
    }

    /**
     * Parses xml into a Document. Null, empty or non-XML text (such as a JSON body) gives an
     * empty Document, so callers can query it without a null check.
     */
    public Document getDomElement(String xml) {
        DocumentBuilder db;
        try {
            db = DocumentBuilderFactory.newInstance().newDocumentBuilder();
        } catch (ParserConfigurationException e) {
            throw new IllegalStateException(e);
        }
        try {
            return db.parse(new InputSource(new StringReader(xml)));
        } catch (Exception e) {
            Log.d(TAG, "Response is not XML: " + e);
            return db.newDocument();
        }
    }

    /**
     * Text of the first child element of item named name, or "" when item has no such child.
     */
    public String getValue(Element item, String name) {
        NodeList children = item.getChildNodes();
        for (int i = 0; i < children.getLength(); i++) {
            Node child = children.item(i);
            if (child.getNodeType() == Node.ELEMENT_NODE && name.equals(child.getNodeName())) {
                String text = child.getTextContent();
                return text != null ? text : "";
            }
        }
        return "";
    }
}
