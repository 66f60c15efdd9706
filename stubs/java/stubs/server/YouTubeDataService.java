// Stand-in for the YouTube Data API v3 (search and playlistItems, at ServerUtillities.apiUrl) and for
// YouTube's thumbnail host (videoThumbUrl + id + "/hqdefault.jpg"), answering from the videos file:
// {"thumbnail": "<image file beside it>", "videos": [{"id", "title", "description", "status"?}],
//  "playlists": {"<playlistId>": ["<video id>", ...]}}, where status "private" or "deleted" marks
// videos that playlists list as YouTube does ("Private video", "Deleted video") and search never finds.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class YouTubeDataService {

    private static final int DEFAULT_MAX_RESULTS = 5;
    private static final int MAX_MAX_RESULTS = 50;

    private final Map<String, JSONObject> videos = new LinkedHashMap<String, JSONObject>();
    private final Map<String, List<String>> playlists = new LinkedHashMap<String, List<String>>();
    private final byte[] thumbnail;
    private final String thumbnailType;

    YouTubeDataService(File videosFile) throws IOException {
        try {
            JSONObject data = new JSONObject(StubServers.readText(videosFile));
            JSONArray list = data.getJSONArray("videos");
            for (int i = 0; i < list.length(); i++) {
                JSONObject video = list.getJSONObject(i);
                videos.put(video.getString("id"), video);
            }
            JSONObject lists = data.getJSONObject("playlists");
            Iterator<String> ids = lists.keys();
            while (ids.hasNext()) {
                String id = ids.next();
                JSONArray entries = lists.getJSONArray(id);
                List<String> videoIds = new ArrayList<String>();
                for (int i = 0; i < entries.length(); i++) {
                    String videoId = entries.getString(i);
                    if (!videos.containsKey(videoId)) {
                        throw new IOException("Playlist " + id + " names unknown video " + videoId);
                    }
                    videoIds.add(videoId);
                }
                playlists.put(id, videoIds);
            }
            String thumbName = data.getString("thumbnail");
            thumbnail = Files.readAllBytes(new File(videosFile.getAbsoluteFile().getParentFile(), thumbName).toPath());
            thumbnailType = StubServers.contentType(thumbName);
        } catch (JSONException e) {
            throw new IOException("Bad videos file " + videosFile + ": " + e.getMessage(), e);
        }
    }

    /** resource is the path after /youtube/v3/, e.g. "search". The query is read from the URL. */
    void handleApi(HttpExchange ex, String resource) throws IOException {
        try {
            Map<String, String> query = StubServers.parseForm(ex.getRequestURI().getRawQuery());
            if (!resource.equals("search") && !resource.equals("playlistItems")) {
                sendError(ex, 404, "Not Found", "global", "notFound", "NOT_FOUND");
                return;
            }
            // Any non-blank key is accepted here, while YouTube checks the key itself and rejects
            // an invalid one.
            String key = query.get("key");
            if (key == null || key.trim().isEmpty()) {
                sendError(ex, 403, "The request is missing a valid API key.", "global", "forbidden",
                        "PERMISSION_DENIED");
                return;
            }
            // Only the presence of part is checked and every reply carries snippet whatever part
            // names, while YouTube rejects unknown part values and returns only the parts asked
            // for.
            if (isBlank(query.get("part"))) {
                sendError(ex, 400, "Required parameter: part", "global", "required", "INVALID_ARGUMENT");
                return;
            }
            int maxResults = DEFAULT_MAX_RESULTS;
            String max = query.get("maxResults");
            if (!isBlank(max)) {
                try {
                    maxResults = Integer.parseInt(max.trim());
                } catch (NumberFormatException e) {
                    maxResults = -1;
                }
                if (maxResults < 0 || maxResults > MAX_MAX_RESULTS) {
                    sendError(ex, 400, "Invalid value '" + max + "'. Values must be within the range: [0, 50]",
                            "global", "invalidParameter", "INVALID_ARGUMENT");
                    return;
                }
            }
            if (resource.equals("search")) {
                search(ex, query, maxResults);
            } else {
                playlistItems(ex, query, maxResults);
            }
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private void search(HttpExchange ex, Map<String, String> query, int maxResults)
            throws IOException, JSONException {
        // All words of q must be among the title's words; private and deleted videos are never found.
        List<String> wanted = words(query.get("q"));
        List<JSONObject> items = new ArrayList<JSONObject>();
        // Matches come back in videos-file order and are always videos, while YouTube ranks by
        // relevance and, without type=video, also returns channels and playlists.
        for (JSONObject video : videos.values()) {
            if (video.has("status")) {
                continue;
            }
            if (!words(video.getString("title")).containsAll(wanted)) {
                continue;
            }
            JSONObject id = new JSONObject();
            id.put("kind", "youtube#video");
            id.put("videoId", video.getString("id"));
            // YouTube's search snippet also carries fields such as publishedAt, channelId,
            // channelTitle and thumbnails, none of which this stub sends.
            JSONObject snippet = new JSONObject();
            snippet.put("title", video.getString("title"));
            snippet.put("description", video.optString("description"));
            JSONObject item = new JSONObject();
            item.put("kind", "youtube#searchResult");
            item.put("id", id);
            item.put("snippet", snippet);
            items.add(item);
        }
        sendPage(ex, "youtube#searchListResponse", items, query.get("pageToken"), maxResults);
    }

    private void playlistItems(HttpExchange ex, Map<String, String> query, int maxResults)
            throws IOException, JSONException {
        String playlistId = query.get("playlistId");
        if (isBlank(playlistId)) {
            sendError(ex, 400, "No filter selected. Expected one of: playlistId, id", "youtube.parameter",
                    "missingRequiredParameter", "INVALID_ARGUMENT");
            return;
        }
        List<String> entries = playlists.get(playlistId);
        if (entries == null) {
            sendError(ex, 404, "The playlist identified with the request's <code>playlistId</code> parameter cannot be found.",
                    "youtube.playlistItem", "playlistNotFound", "NOT_FOUND");
            return;
        }
        List<JSONObject> items = new ArrayList<JSONObject>();
        for (int position = 0; position < entries.size(); position++) {
            JSONObject video = videos.get(entries.get(position));
            String status = video.optString("status");
            String title = video.getString("title");
            String description = video.optString("description");
            // YouTube keeps such entries in the list but hides what they were.
            if (status.equals("private")) {
                title = "Private video";
                description = "This video is private.";
            } else if (status.equals("deleted")) {
                title = "Deleted video";
                description = "This video is unavailable.";
            }
            JSONObject resourceId = new JSONObject();
            resourceId.put("kind", "youtube#video");
            resourceId.put("videoId", video.getString("id"));
            JSONObject snippet = new JSONObject();
            snippet.put("playlistId", playlistId);
            snippet.put("position", position);
            snippet.put("title", title);
            snippet.put("description", description);
            snippet.put("resourceId", resourceId);
            JSONObject item = new JSONObject();
            item.put("kind", "youtube#playlistItem");
            item.put("id", encode(playlistId + "/" + position));
            item.put("snippet", snippet);
            items.add(item);
        }
        sendPage(ex, "youtube#playlistItemListResponse", items, query.get("pageToken"), maxResults);
    }

    /** One page of items from the offset in pageToken; nextPageToken only when more follow. */
    private void sendPage(HttpExchange ex, String kind, List<JSONObject> items, String pageToken, int maxResults)
            throws IOException, JSONException {
        int offset = 0;
        if (!isBlank(pageToken)) {
            offset = decodeOffset(pageToken);
            if (offset < 0 || offset >= Math.max(items.size(), 1)) {
                sendError(ex, 400, "The request specifies an invalid page token.", "youtube.parameter",
                        "invalidPageToken", "INVALID_ARGUMENT");
                return;
            }
        }
        int end = Math.min(items.size(), offset + maxResults);
        // Replies have no etag or prevPageToken, and totalResults is the exact count, while
        // YouTube adds both fields and gives only an estimate for search.
        JSONObject reply = new JSONObject();
        reply.put("kind", kind);
        if (end < items.size() && maxResults > 0) {
            reply.put("nextPageToken", encode("offset:" + end));
        }
        JSONObject pageInfo = new JSONObject();
        pageInfo.put("totalResults", items.size());
        pageInfo.put("resultsPerPage", maxResults);
        reply.put("pageInfo", pageInfo);
        JSONArray page = new JSONArray();
        for (int i = offset; i < end; i++) {
            page.put(items.get(i));
        }
        reply.put("items", page);
        StubServers.send(ex, 200, "application/json", reply.toString());
    }

    /** path is the part after /vi/: "<video id>/hqdefault.jpg". Only public videos have one. */
    void handleThumbnail(HttpExchange ex, String path) throws IOException {
        int slash = path.indexOf('/');
        JSONObject video = slash < 0 ? null : videos.get(path.substring(0, slash));
        if (video == null || video.has("status") || !path.substring(slash + 1).equals("hqdefault.jpg")) {
            StubServers.send(ex, 404, "text/plain", "Not found");
            return;
        }
        // Every public video gets the same image bytes, and only hqdefault.jpg is served, while
        // YouTube's host serves each video's own image and other sizes such as default.jpg and
        // mqdefault.jpg.
        StubServers.send(ex, 200, thumbnailType, thumbnail);
    }

    private static void sendError(HttpExchange ex, int code, String message, String domain, String reason,
                                  String status) throws IOException {
        try {
            JSONObject detail = new JSONObject();
            detail.put("message", message);
            detail.put("domain", domain);
            detail.put("reason", reason);
            JSONObject error = new JSONObject();
            error.put("code", code);
            error.put("message", message);
            error.put("errors", new JSONArray().put(detail));
            error.put("status", status);
            StubServers.send(ex, code, "application/json", new JSONObject().put("error", error).toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    /** Lower-case words of the text; anything but letters and digits separates them. */
    private static List<String> words(String text) {
        List<String> words = new ArrayList<String>();
        if (text != null) {
            for (String w : Arrays.asList(text.toLowerCase(Locale.ROOT).split("[^\\p{L}\\p{N}]+"))) {
                if (!w.isEmpty()) {
                    words.add(w);
                }
            }
        }
        return words;
    }

    private static String encode(String text) {
        return Base64.getUrlEncoder().withoutPadding().encodeToString(text.getBytes(StandardCharsets.UTF_8));
    }

    /** The offset in a token made by sendPage, or -1 for any other token. */
    private static int decodeOffset(String token) {
        try {
            String text = new String(Base64.getUrlDecoder().decode(token), StandardCharsets.UTF_8);
            return text.startsWith("offset:") ? Integer.parseInt(text.substring("offset:".length())) : -1;
        } catch (IllegalArgumentException e) {
            // Covers bad Base64 and NumberFormatException.
            return -1;
        }
    }

    private static boolean isBlank(String s) {
        return s == null || s.trim().isEmpty();
    }
}
