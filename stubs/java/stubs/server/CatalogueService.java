// Stand-in for the app's own catalogue server (new_pro_res.php at Global.ServiceUrl): answers the POSTed
// form appId=..&format=json with that app's App_Details and Categories from the catalogue file.
package stubs.server;

import com.sun.net.httpserver.HttpExchange;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

final class CatalogueService {

    /** App_Details + Categories by appId, as in the catalogue file {"apps": {"<appId>": {...}}}. */
    private final Map<String, JSONObject> apps = new HashMap<String, JSONObject>();

    CatalogueService(File catalogueFile) throws IOException {
        try {
            JSONObject all = new JSONObject(StubServers.readText(catalogueFile)).getJSONObject("apps");
            Iterator<String> ids = all.keys();
            while (ids.hasNext()) {
                String id = ids.next();
                JSONObject app = all.getJSONObject(id);
                // Fail at start, not per request, when an app lacks either part.
                app.getJSONObject("App_Details");
                app.getJSONArray("Categories");
                apps.put(id, app);
            }
        } catch (JSONException e) {
            throw new IOException("Bad catalogue file " + catalogueFile + ": " + e.getMessage(), e);
        }
    }

    void handle(HttpExchange ex) throws IOException {
        if (!"POST".equals(ex.getRequestMethod())) {
            ex.getResponseHeaders().set("Allow", "POST");
            sendError(ex, 405, "Use POST");
            return;
        }
        Map<String, String> form = StubServers.parseForm(StubServers.readBody(ex));
        String format = form.get("format");
        if (format != null && !format.equals("json")) {
            sendError(ex, 400, "Unsupported format: " + format);
            return;
        }
        String appId = form.get("appId");
        JSONObject app = appId == null ? null : apps.get(appId);
        if (app == null) {
            sendError(ex, 404, "Unknown appId: " + appId);
            return;
        }
        try {
            JSONObject reply = new JSONObject();
            reply.put("App_Details", app.getJSONObject("App_Details"));
            reply.put("Categories", app.getJSONArray("Categories"));
            StubServers.send(ex, 200, "application/json", reply.toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }

    private static void sendError(HttpExchange ex, int status, String message) throws IOException {
        try {
            JSONObject error = new JSONObject();
            error.put("status", "error");
            error.put("message", message);
            StubServers.send(ex, status, "application/json", error.toString());
        } catch (JSONException e) {
            throw new IOException(e);
        }
    }
}
