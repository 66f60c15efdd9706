// Stand-in for the two servers the app talks to, which can't be reached here: the app's own catalogue
// server (Global.ServiceUrl, Global.ImageUrl) and the YouTube Data API v3 with YouTube's thumbnail host
// (ServerUtillities.apiUrl, videoThumbUrl). One loopback HttpServer serves both under different paths;
// answers are computed from the data files read at start (see CatalogueService and YouTubeDataService).
package stubs.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class StubServers {

    private static final String SERVICE_PATH = "/mobservice/new_pro_res.php";
    private static final String IMAGE_PATH = "/upload-images/";
    private static final String API_PATH = "/youtube/v3/";
    private static final String THUMB_PATH = "/vi/";

    private final HttpServer server;
    private final ExecutorService executor;
    private final String base;

    private StubServers(HttpServer server, ExecutorService executor) {
        this.server = server;
        this.executor = executor;
        this.base = "http://127.0.0.1:" + server.getAddress().getPort();
    }

    /**
     * Reads the catalogue, the images folder beside it and the videos file, then serves them on a
     * free 127.0.0.1 port.
     */
    public static StubServers start(File catalogueFile, File videosFile) throws IOException {
        final CatalogueService catalogue = new CatalogueService(catalogueFile);
        final Map<String, byte[]> images = readImages(new File(catalogueFile.getAbsoluteFile().getParentFile(), "images"));
        final YouTubeDataService youtube = new YouTubeDataService(videosFile);

        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext(SERVICE_PATH, guarded(new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                if (!ex.getRequestURI().getPath().equals(SERVICE_PATH)) {
                    send(ex, 404, "text/plain", "Not found");
                } else {
                    catalogue.handle(ex);
                }
            }
        }));
        server.createContext(IMAGE_PATH, guarded(new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                String name = ex.getRequestURI().getPath().substring(IMAGE_PATH.length());
                byte[] image = images.get(name);
                if (image == null) {
                    send(ex, 404, "text/plain", "Not found");
                } else {
                    send(ex, 200, contentType(name), image);
                }
            }
        }));
        server.createContext(API_PATH, guarded(new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                youtube.handleApi(ex, ex.getRequestURI().getPath().substring(API_PATH.length()));
            }
        }));
        server.createContext(THUMB_PATH, guarded(new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) throws IOException {
                youtube.handleThumbnail(ex, ex.getRequestURI().getPath().substring(THUMB_PATH.length()));
            }
        }));
        // A few daemon threads, so parallel image loads are served and a missed stop() never
        // keeps the JVM alive.
        ExecutorService executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "stub-servers");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.start();
        return new StubServers(server, executor);
    }

    public String serviceUrl() {
        return base + SERVICE_PATH;
    }

    public String imageUrl() {
        return base + IMAGE_PATH;
    }

    public String apiUrl() {
        return base + API_PATH;
    }

    public String videoThumbUrl() {
        return base + THUMB_PATH;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** Every plain file of the folder, by file name; none when there is no such folder. */
    private static Map<String, byte[]> readImages(File dir) throws IOException {
        Map<String, byte[]> images = new HashMap<String, byte[]>();
        File[] files = dir.listFiles();
        if (files == null) {
            return images;
        }
        for (File f : files) {
            if (f.isFile()) {
                images.put(f.getName(), Files.readAllBytes(f.toPath()));
            }
        }
        return images;
    }

    /** A bad escape becomes a 400, any other failure a 500; the exchange is always closed. */
    private static HttpHandler guarded(final HttpHandler handler) {
        return new HttpHandler() {
            @Override
            public void handle(HttpExchange ex) {
                try {
                    handler.handle(ex);
                } catch (IllegalArgumentException e) {
                    // A malformed %-escape in the query or form.
                    try {
                        send(ex, 400, "text/plain", "Bad request: " + e.getMessage());
                    } catch (IOException ignored) {
                        // Response already started or client gone.
                    }
                } catch (Exception e) {
                    try {
                        send(ex, 500, "text/plain", "Internal error: " + e);
                    } catch (IOException ignored) {
                        // Response already started or client gone.
                    }
                } finally {
                    ex.close();
                }
            }
        };
    }

    static String contentType(String fileName) {
        String name = fileName.toLowerCase(Locale.ROOT);
        if (name.endsWith(".png")) {
            return "image/png";
        }
        if (name.endsWith(".jpg") || name.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        return "application/octet-stream";
    }

    static void send(HttpExchange ex, int status, String contentType, String body) throws IOException {
        send(ex, status, contentType + "; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String contentType, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", contentType);
        ex.sendResponseHeaders(status, body.length);
        OutputStream out = ex.getResponseBody();
        out.write(body);
        out.close();
    }

    /** Decodes a query string or form body (name=value&..., '+' is a space); the last value wins. */
    static Map<String, String> parseForm(String encoded) throws UnsupportedEncodingException {
        Map<String, String> fields = new LinkedHashMap<String, String>();
        if (encoded == null || encoded.isEmpty()) {
            return fields;
        }
        for (String pair : encoded.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            fields.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
        return fields;
    }

    static String readBody(HttpExchange ex) throws IOException {
        InputStream in = ex.getRequestBody();
        byte[] body = in.readAllBytes();
        in.close();
        return new String(body, StandardCharsets.UTF_8);
    }

    static String readText(File file) throws IOException {
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
