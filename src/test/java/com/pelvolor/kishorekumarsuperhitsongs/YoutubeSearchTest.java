/*
 * Checks that YoutubeSearch turns the server's search and playlistItems replies into one VideoList
 * per call. It merges like values stored through DatabaseHandler into the rows, and adds a
 * promoted row from the static TabsActivity.arrayListRedirectionForVideos. setUp resets that
 * shared list before each test. Each fetch builds a new YoutubeSearch, sets its parsing method,
 * then calls callWebService. rows flattens a page to strings so whole pages can be compared at
 * once.
 */
package com.pelvolor.kishorekumarsuperhitsongs;

import static org.junit.Assert.*;

import android.net.Uri;

import com.pelvolor.kishorekumarsuperhitsongs.apputillities.ServerUtillities;
import com.pelvolor.kishorekumarsuperhitsongs.appwebservice.YoutubeSearch;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.RedirectionModel;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.Video;
import com.pelvolor.kishorekumarsuperhitsongs.datamodel.VideoList;
import com.pelvolor.kishorekumarsuperhitsongs.dbhelper.DatabaseHandler;

import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;


/**
 * The parsing of YouTube Data API replies (YoutubeSearch) that the video lists rest on.
 */
public class YoutubeSearchTest extends AppTestSupport {

    /**
     * Holds the YoutubeSearch from the latest fetch, so the Error checks read the outcome of the
     * call just made.
     */
    private YoutubeSearch search;

    @Before
    public void setUp() throws Exception {
        // The list is static and shared across tests, so a fresh one keeps promoted rows from
        // leaking between them.
        TabsActivity.arrayListRedirectionForVideos = new ArrayList<>();
    }

    @Test
    public void searchAndPlaylistRepliesBecomeVideoRows() {
        // Stores a record for one id so that id's parsed row carries like value "1" while the rest
        // show "0".
        new DatabaseHandler(RuntimeEnvironment.getApplication())
                .addCVideos_Like_DisLike(new Video("-XK5e7HbJuR", "Sad Melody 03", "", "0", "1"));
        // One redirection is enough for the parser to append one promoted row, whose name comes
        // from the model's last argument.
        TabsActivity.arrayListRedirectionForVideos.add(new RedirectionModel("http://img/promo.png", "1",
                Uri.parse("http://play.google.com/store/apps/details?id=com.example.promo"), "0", "", "0", "", "10",
                "Promo App"));

        // Search: id.videoId; the stored like marks its video "1"; the promoted row last.
        VideoList page = fetch("search", "search?part=snippet&q=sad+melody&key=K&maxResults=4");
        // Four videos from maxResults=4, then the promoted row as the fifth, at index 4.
        assertEquals(List.of("0bzMA5oAv-o 0", "t2ymXLHQPHB 0", "-XK5e7HbJuR 1", "4Gm_PO-Cxcq 0",
                "promoted Promo App"), rows(page));
        Video first = page.getVideoList().get(0);
        assertEquals("Sad Melody 01 - Empty Station", first.getVideoTitle());
        assertEquals(ServerUtillities.videoThumbUrl + "0bzMA5oAv-o/hqdefault.jpg", first.getVideoImageURL());
        Video promoted = page.getVideoList().get(4);
        assertEquals("com.example.promo", promoted.getRedirectionURL().getQueryParameter("id"));
        assertEquals("http://img/promo.png", promoted.getRedirectionImage());
        // A non-empty token means the reply offers a further page.
        assertFalse(page.getNextPageToken().isEmpty());

        // Playlists: snippet.resourceId.videoId; private and deleted entries skipped; no promoted
        // row without redirections; the last page has no token.
        TabsActivity.arrayListRedirectionForVideos.clear();
        // Expects eight rows from this playlist reply, with none promoted because the list was
        // just cleared.
        page = fetch("playlist", "playlistItems?part=snippet&playlistId=PLDuetsStub0001&key=K&maxResults=15");
        assertEquals(List.of("Vn0l5VZ_8vw 0", "NsBnGge_mOY 0", "BpRVa68R0bE 0", "0RsLbmT-DbT 0", "aXsZM8BKOXx 0",
                "lhlhoQi0IL8 0", "mC-Cq8ys2lL 0", "snqYnaZhjf2 0"), rows(page));
        // The last page gives an empty string, not null.
        assertEquals("", page.getNextPageToken());
        page = fetch("playlist", "playlistItems?part=snippet&playlistId=PLSeventiesStub0001&key=K&maxResults=15");
        assertEquals(List.of("FpZOaUuUdNn 0", "WArhzjzIWHW 0", "wAynOq9oVAl 0", "-zVNIQJSLFK 0", "3qCbG9nYM-F 0",
                "-XK5e7HbJuR 1"), rows(page));
        assertNull(search.Error);
    }

    @Test
    public void failedAndEmptyRepliesGiveNoVideos() throws Exception {
        // Added before a failing call, to show that a failed reply drops the promoted row too.
        TabsActivity.arrayListRedirectionForVideos.add(new RedirectionModel("img", "1", Uri.parse("http://x"),
                "0", "", "0", "", "10", "Promo App"));
        // An error reply (missing key, 403): no videos, no promoted row, and Error is set.
        VideoList page = fetch("search", "search?part=snippet&q=sad+melody&maxResults=4");
        assertEquals(List.of(), rows(page));
        assertEquals("Error occured, please try again later.", search.Error);

        // No server: Error is set.
        int port;
        // Binding port 0 picks a free loopback port; the socket closes at the end of the block, so
        // nothing listens there and the connect fails.
        try (ServerSocket free = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            port = free.getLocalPort();
        }
        // fetch builds its URL from this static field, so the next call goes to the dead port.
        ServerUtillities.apiUrl = "http://127.0.0.1:" + port + "/youtube/v3/";
        page = fetch("search", "search?part=snippet&q=sad+melody&key=K&maxResults=4");
        assertEquals("Error: Internet connection problem.", search.Error);
        assertEquals(List.of(), rows(page));

        // A search that finds nothing: no videos, no next page.
        ServerUtillities.apiUrl = servers.apiUrl();
        // Cleared so an empty search yields zero rows rather than a lone promoted row.
        TabsActivity.arrayListRedirectionForVideos.clear();
        page = fetch("search", "search?part=snippet&q=nosuchword&key=K&maxResults=4");
        assertNull(search.Error);
        assertEquals(List.of(), rows(page));
        assertEquals("", page.getNextPageToken());
    }

    private VideoList fetch(String method, String query) {
        search = new YoutubeSearch();
        search.setParsingMethod(method, RuntimeEnvironment.getApplication());
        List<VideoList> result = search.callWebService(ServerUtillities.apiUrl + query);
        // Every call here, successful or failed, yields exactly one page.
        assertEquals(1, result.size());
        return result.get(0);
    }

    /** "id like" per video, "promoted name" for the promoted row. */
    private static List<String> rows(VideoList page) {
        List<String> rows = new ArrayList<>();
        for (Video video : page.getVideoList()) {
            // Promoted rows are those whose isRedirection is "1". They show their name, since they
            // have no video id or like value.
            rows.add(video.getIsRedirection().equals("1") ? "promoted " + video.getRedirectionName()
                    : video.getVideoId() + " " + video.getVideoLikeDisLike());
        }
        return rows;
    }
}
