// Stand-in for the two web APIs the app calls, which these machines cannot reach: the track search
// (GET /tracks) and the video playlist items (GET /youtube/v3/playlistItems). A small HTTP server on
// this machine that answers from the JSON files of its data folder (tracks.json, playlists.json)
// and serves that folder's files/ under /files/. See README "Stand-ins".
package standin;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Serves canned JSON from the data folder over a loopback HTTP server on a free port, answering
 * track searches and video playlist items and serving files/ under /files/; routeHttps() sends the
 * playlist host's https requests to it.
 */
public class WebApiStandIn {
    /** The host of the playlist API, whose https requests routeHttps() sends to the stand-in. */
    public static final String PLAYLIST_HOST = "www.googleapis.com";

    private final HttpServer server;
    private final File dataDir;
    private final String baseUrl;

    public WebApiStandIn(File dataDir) throws IOException {
        this.dataDir = dataDir;
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/tracks", this::tracks);
        server.createContext("/youtube/v3/playlistItems", this::playlistItems);
        server.createContext("/files/", this::files);
        server.start();
        baseUrl = "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + "/";
    }

    public String url() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
    }

    /** The tracks whose title or user name holds q, ignoring case, with URLs pointing here. */
    private void tracks(HttpExchange exchange) throws IOException {
        String q = query(exchange).getOrDefault("q", "").toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonElement element : read("tracks.json").getAsJsonArray()) {
            JsonObject track = element.getAsJsonObject();
            String user = track.getAsJsonObject("user").get("username").getAsString();
            if (track.get("title").getAsString().toLowerCase(Locale.ROOT).contains(q)
                    || user.toLowerCase(Locale.ROOT).contains(q)) {
                JsonObject answer = track.deepCopy();
                answer.remove("artwork");
                answer.remove("stream");
                if (track.has("artwork")) {
                    answer.addProperty("artwork_url", baseUrl + "files/" + track.get("artwork").getAsString());
                }
                answer.addProperty("stream_url", baseUrl + "files/" + track.get("stream").getAsString());
                found.add(answer);
            }
        }
        send(exchange, 200, found);
    }

    /** At most maxResults items of the named playlist, in the playlist-items API's shape. */
    private void playlistItems(HttpExchange exchange) throws IOException {
        // The key and part parameters are ignored here, so a request without an API key still
        // succeeds, unlike the YouTube Data API, which rejects it.
        Map<String, String> query = query(exchange);
        JsonElement playlist = read("playlists.json").getAsJsonObject().get(query.get("playlistId"));
        if (playlist == null) {
            JsonObject error = new JsonObject();
            error.addProperty("code", 404);
            error.addProperty("message", "Playlist not found: " + query.get("playlistId"));
            JsonObject body = new JsonObject();
            body.add("error", error);
            send(exchange, 404, body);
            return;
        }
        // maxResults is used as given, with no upper bound, and pageToken is ignored, so every
        // call returns the first items; the YouTube Data API allows at most 50 per page and pages
        // through the rest.
        int max = Integer.parseInt(query.getOrDefault("maxResults", "5"));
        JsonArray items = new JsonArray();
        for (JsonElement element : playlist.getAsJsonArray()) {
            if (items.size() == max) {
                break;
            }
            JsonObject video = element.getAsJsonObject();
            // A field missing from the data stays missing from the answer.
            JsonObject snippet = new JsonObject();
            if (video.has("title")) {
                snippet.add("title", video.get("title"));
            }
            if (video.has("thumbnail")) {
                JsonObject medium = new JsonObject();
                medium.addProperty("url", baseUrl + "files/" + video.get("thumbnail").getAsString());
                JsonObject thumbnails = new JsonObject();
                thumbnails.add("medium", medium);
                snippet.add("thumbnails", thumbnails);
            }
            if (video.has("videoId")) {
                JsonObject resourceId = new JsonObject();
                resourceId.add("videoId", video.get("videoId"));
                snippet.add("resourceId", resourceId);
            }
            JsonObject item = new JsonObject();
            item.add("snippet", snippet);
            items.add(item);
        }
        // The answer holds only items, without the kind, etag, pageInfo or nextPageToken that the
        // YouTube Data API includes.
        JsonObject body = new JsonObject();
        body.add("items", items);
        send(exchange, 200, body);
    }

    private void files(HttpExchange exchange) throws IOException {
        File file = new File(new File(dataDir, "files"), new File(exchange.getRequestURI().getPath()).getName());
        if (!file.isFile()) {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        exchange.sendResponseHeaders(200, file.length());
        try (OutputStream out = exchange.getResponseBody()) {
            Files.copy(file.toPath(), out);
        }
    }

    private JsonElement read(String name) throws IOException {
        try (Reader reader = Files.newBufferedReader(new File(dataDir, name).toPath(), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(reader, JsonElement.class);
        }
    }

    private static Map<String, String> query(HttpExchange exchange) throws IOException {
        Map<String, String> query = new HashMap<>();
        String raw = exchange.getRequestURI().getRawQuery();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                query.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8"),
                        eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    private static void send(HttpExchange exchange, int status, JsonElement body) throws IOException {
        byte[] bytes = body.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    /**
     * Sends https requests for PLAYLIST_HOST to the stand-in whose URL is in the system property
     * standin.url when the connection opens, as a device's network would route them. Other hosts
     * keep the JDK's handler. A factory can be set once per JVM, so the guard is a system property.
     */
    public static synchronized void routeHttps() throws IOException {
        if (System.getProperty("standin.routed") != null) {
            return;
        }
        final URL jdkHttps = new URL("https://localhost/");
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                if (!PLAYLIST_HOST.equals(url.getHost())) {
                    return new URL(jdkHttps, url.toExternalForm()).openConnection();
                }
                return new URL(System.getProperty("standin.url") + url.getFile().substring(1)).openConnection();
            }
        });
        System.setProperty("standin.routed", "true");
    }
}
