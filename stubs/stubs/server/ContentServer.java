package stubs.server;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * A small working replacement for the app's content server, which can't be had. It listens on the
 * loopback interface and answers every path of data/network/ServerService from the catalogue files
 * in catalogue/ (themes, wallpaper sorts with their wallpapers, emoji sorts with their emojis, hot
 * words, ads configs, the update config) and serves the placeholder files they link to under
 * /images/ and /files/. Lists are filtered by the category id asked for and paged by page (from 1) and
 * page_size; answers are wrapped as {"code":200,"msg":"ok","data":...} like the response classes
 * under data/network/response read them.
 * <p>
 * start() starts it once per JVM, sets the system property launcher.api.base_url (read by
 * ServerClient and FallbackServerClient) and returns the base URL, "http://127.0.0.1:PORT/".
 * An endpoint is one register(path, contentType, endpoint) call.
 */
public final class ContentServer {
    public static final String BASE_URL_PROPERTY = "launcher.api.base_url";
    static final String JSON = "application/json; charset=utf-8";

    /**
     * Answers one path: gets the query parameters (decoded), returns the body, or null for 404.
     */
    public interface Endpoint {
        String answer(Map<String, String> query);
    }

    private static ContentServer instance;
    private static int lastPort;

    private final HttpServer server;
    private final String baseUrl;
    private final Catalogue catalogue;
    private final Map<String, Endpoint> endpoints = new HashMap<>();
    private final Map<String, String> contentTypes = new HashMap<>();

    private ContentServer(int port) throws IOException {
        this.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        this.baseUrl = "http://127.0.0.1:" + this.server.getAddress().getPort() + "/";
        this.catalogue = new Catalogue(catalogueDir(), this.baseUrl);
        ContentEndpoints.registerAll(this, this.catalogue);
        this.server.createContext("/", this::handle);
        this.server.start();
    }

    /**
     * Starts the server (once; later calls return the same URL), points the app at it and returns
     * its base URL. After stop(), it starts again on the same port.
     */
    public static synchronized String start() {
        if (instance == null) {
            try {
                instance = new ContentServer(lastPort);
            } catch (IOException e) {
                throw new IllegalStateException("content server did not start", e);
            }
            lastPort = instance.server.getAddress().getPort();
        }
        System.setProperty(BASE_URL_PROPERTY, instance.baseUrl);
        return instance.baseUrl;
    }

    /**
     * Stops the server; the app's calls then fail as they do with no connection.
     */
    public static synchronized void stop() {
        if (instance != null) {
            instance.server.stop(0);
            instance = null;
        }
    }

    public static synchronized ContentServer get() {
        start();
        return instance;
    }

    public Catalogue catalogue() {
        return this.catalogue;
    }

    public void register(String path, String contentType, Endpoint endpoint) {
        this.endpoints.put(path, endpoint);
        this.contentTypes.put(path, contentType);
    }

    /**
     * Wraps data as the content server does: {"code":200,"msg":"ok","data":data}.
     */
    static String ok(JsonElement data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", 200);
        body.addProperty("msg", "ok");
        body.add("data", data);
        return new Gson().toJson(body);
    }

    private static File catalogueDir() {
        String dir = System.getProperty("content.catalogue.dir");
        return dir != null ? new File(dir) : new File(System.getProperty("user.dir"), "stubs/stubs/server/catalogue");
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        byte[] body = null;
        String type = JSON;
        if ((path.startsWith("/images/") || path.startsWith("/files/")) && !path.contains("..")) {
            File file = new File(this.catalogue.dir, path.substring(1));
            if (file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                type = path.endsWith(".png") ? "image/png" : path.endsWith(".zip") ? "application/zip"
                        : path.endsWith(".mp4") ? "video/mp4" : "application/octet-stream";
            }
        } else if (this.endpoints.containsKey(path) && "GET".equals(exchange.getRequestMethod())) {
            String text = this.endpoints.get(path).answer(query(exchange.getRequestURI().getRawQuery()));
            if (text != null) {
                body = text.getBytes(StandardCharsets.UTF_8);
                type = this.contentTypes.get(path);
            }
        }
        int status = 200;
        if (body == null) {
            status = 404;
            body = "{\"code\":404,\"msg\":\"not found\"}".getBytes(StandardCharsets.UTF_8);
            type = JSON;
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    static Map<String, String> query(String raw) throws UnsupportedEncodingException {
        Map<String, String> query = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
                query.put(key.toLowerCase(Locale.ROOT), eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return query;
    }

    /**
     * The catalogue files, read once with {base} replaced by the server's base URL.
     */
    public static final class Catalogue {
        final File dir;
        public final JsonObject themes;
        public final JsonObject wallpapers;
        public final JsonObject emojis;
        public final JsonObject hotWords;
        public final JsonObject ads;
        public final JsonObject update;

        Catalogue(File dir, String baseUrl) throws IOException {
            this.dir = dir;
            this.themes = read(dir, "themes.json", baseUrl);
            this.wallpapers = read(dir, "wallpapers.json", baseUrl);
            this.emojis = read(dir, "emojis.json", baseUrl);
            this.hotWords = read(dir, "hotwords.json", baseUrl);
            this.ads = read(dir, "ads.json", baseUrl);
            this.update = read(dir, "update.json", baseUrl);
        }

        private static JsonObject read(File dir, String name, String baseUrl) throws IOException {
            String text = new String(Files.readAllBytes(new File(dir, name).toPath()), StandardCharsets.UTF_8);
            return new JsonParser().parse(text.replace("{base}", baseUrl)).getAsJsonObject();
        }

        /**
         * The hot words, in catalogue order.
         */
        public JsonArray words() {
            return this.hotWords.getAsJsonArray("hot_words");
        }
    }
}
