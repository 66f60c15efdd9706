/*
 * Downloads a JSON reply from a URL and turns it into one VideoList holding parsed Video entries,
 * the next-page token and the total count. callWebService first reads the whole body over HTTP. If
 * no error was recorded, it then parses the items, marks each video against the local like/dislike
 * table, and may append one redirection entry taken from TabsActivity's shared list.
 * setParsingMethod must be called first, because parsing reads both the mode and the Context it
 * stores. Failures are reported through the public Error string rather than thrown.
 */
package com.pelvolor.kishorekumarsuperhitsongs.appwebservice;

import android.content.Context;
import android.util.Log;

import com.pelvolor.kishorekumarsuperhitsongs.TabsActivity;
import com.pelvolor.kishorekumarsuperhitsongs.apputillities.ServerUtillities;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.Video;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.VideoList;
import com.pelvolor.kishorekumarsuperhitsongs.dbhelper.DatabaseHandler;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YoutubeSearch
{

    /**
     * Context handed to DatabaseHandler; it is set only through setParsingMethod.
     */
    private Context vContext;
    /**
     * Raw response body, filled by the read loop and then parsed as JSON.
     */
    private String Content;
    private ArrayList<VideoList> videosResultList;
    private final HttpClient httpClient;
    /**
     * Null until a step fails. callWebService writes a message here instead of throwing, and a
     * non-null value skips JSON parsing entirely.
     */
    public String Error;
    /**
     * "search" (any case) reads each video id from item.id; any other value reads it from
     * snippet.resourceId.
     */
    private String parsingMethod;

    public YoutubeSearch()
    {
        httpClient = new DefaultHttpClient();
        Error = null;
    }

    public String getParsingMethod()
    {
        return parsingMethod;
    }

    /**
     * Stores both the parsing mode and the Context used for the database lookup; call this before
     * callWebService.
     */
    public void setParsingMethod(String parsingMethod, Context vContext)
    {
        this.parsingMethod = parsingMethod;
        this.vContext = vContext;
    }

    /**
     * On every path that returns, the list holds exactly one VideoList, even after an error, so
     * callers must check Error to tell a failed fetch from an empty result.
     */
    public ArrayList<VideoList> callWebService(String url)
    {
        videosResultList = new ArrayList<VideoList>();
        BufferedReader reader = null;
        try
        {

            HttpGet getRequest = new HttpGet(url);
            HttpResponse response = httpClient.execute(getRequest);
            HttpEntity entity = response.getEntity();
            if (null != entity)
            {
                InputStream inputStream = entity.getContent();
                reader = new BufferedReader(new InputStreamReader(inputStream));
                StringBuilder sb = new StringBuilder();
                String line = null;
                try
                {
                    // Lines are rejoined with " \n" because readLine strips line breaks; JSON
                    // parsing ignores the added whitespace.
                    while ((line = reader.readLine()) != null)
                    {
                        sb.append(line + " \n");
                    }
                    Content = sb.toString();
                } catch (IOException e)
                {
                    Error = "Error: Internet connection problem.";
                }
            }
        } catch (IOException e)
        {
            Error = "Error: Internet connection problem.";
        } catch (Exception e)
        {
            Log.e("Error: ", e.getMessage());
            Error = "Error occured, please try again later.";
        } finally
        {
            // Close reader.
            try
            {
                // The empty catch also absorbs the exception thrown on a null reader when the
                // request failed or no entity came back.
                reader.close();
            } catch (Exception e)
            {
            }
        }
        VideoList vl = new VideoList();
        ArrayList<Video> videos = new ArrayList<Video>();
        if (Error == null)
        {
            JSONObject jsonObj;
            try
            {
                jsonObj = new JSONObject(Content);

                // optString yields an empty string when the reply has no nextPageToken.
                vl.setNextPageToken(jsonObj.optString("nextPageToken").toString());

                // getJSONObject throws if pageInfo is missing, as in an error reply; the catch below
                // then ends parsing.
                vl.setTotalPages(jsonObj.getJSONObject("pageInfo").optString("totalResults").toString());

                JSONArray items = jsonObj.optJSONArray("items");
                // The stored like/dislike list, read once for the whole reply.
                DatabaseHandler db = new DatabaseHandler(vContext);
                List<Video> alllikedisliked = db.getAllVideosLikeDisLike();
                db.close();
                int len = items.length();
                for (int i = 0; i < len; i++)
                {
                    JSONObject item = items.getJSONObject(i);
                    String videoID = "";
                    JSONObject snippet = item.getJSONObject("snippet");
                    // Entries titled exactly "Deleted video" or "Private video" are dropped before
                    // any Video is built.
                    if (snippet.optString("title").toString().equals("Deleted video") || snippet.optString("title").toString().equals("Private video"))
                        continue;
                    Video video = new Video();
                    video.setVideoTitle(snippet.optString("title").toString());
                    video.setVideoDescription(snippet.optString("description").toString());
                    if (parsingMethod.equalsIgnoreCase("search"))
                    {
                        JSONObject idObj = item.getJSONObject("id");
                        videoID = idObj.optString("videoId").toString();
                        video.setVideoId(idObj.optString("videoId").toString());
                    } else
                    {
                        JSONObject idObj = snippet.getJSONObject("resourceId");
                        videoID = idObj.optString("videoId").toString();
                        video.setVideoId(idObj.optString("videoId").toString());
                    }

                    // "1" if the id matches any stored like/dislike record, else "0". The loop
                    // keeps scanning after a match, but the result stays the same.
                    String islikedisliked = "0";
                    for (Video obj : alllikedisliked)
                    {
                        if (videoID.equals(obj.getVideoId()))
                            islikedisliked = "1";
                    }
                    video.setVideoLikeDisLike(islikedisliked);
                    // For example, id "abc" gives videoThumbUrl followed by "abc/hqdefault.jpg".
                    video.setVideoImageURL(ServerUtillities.videoThumbUrl + videoID + "/hqdefault.jpg");
                    video.setIsRedirection("0");
                    // Entries whose id came back empty are left out, after their flag and
                    // thumbnail were already computed.
                    if (!video.getVideoId().isEmpty())
                        videos.add(video);
                }
                // Appends one redirection entry at the end of the list. Shuffling first picks a
                // random element, and the shuffle reorders TabsActivity's shared list in place.
                if (TabsActivity.arrayListRedirectionForVideos.size() > 0)
                {
                    Collections.shuffle(TabsActivity.arrayListRedirectionForVideos);
                    Video video = new Video();
                    video.setIsRedirection("1");
                    video.setRedirectionURL(TabsActivity.arrayListRedirectionForVideos.get(0).sliderRedirectionCode);
                    video.setRedirectionName(TabsActivity.arrayListRedirectionForVideos.get(0).appName);
                    video.setRedirectionImage(TabsActivity.arrayListRedirectionForVideos.get(0).appImage);
                    videos.add(video);
                }
            } catch (JSONException e)
            {
                // A JSON error stops parsing and is reported through Error; videos added before it
                // are still returned.
                e.printStackTrace();
                Error = "Error occured, please try again later.";
            }
        }

        // vl keeps the token and total already set, even if a JSONException cut the item loop
        // short.
        vl.setVideoList(videos);
        videosResultList.add(vl);
        // Returning your list of videos
        return videosResultList;
    }

}
