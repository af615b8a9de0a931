// Stand-in for the app's content server (REST API): config, module pages, articles, search, series,
// TV details, settings, push token registration and video watch tracking. It serves JSON files read
// from a content folder (GET /pages/front -> <contentDir>/pages/front.json) and does the real work of
// the calls that have logic: search filters search.json by the query, POST/PUT under /settings/ is
// kept in memory and read back by a later GET, token registrations and tracking reports are stored.
// The JSON files write {{baseUrl}} before image, poster and video URLs; it is served as the base URL
// the request came to, so those URLs are absolute. The media files themselves (*.mp4, *.png) are
// served as they are.
// Run: java stubs/ContentServer.java [port=8089] [contentDir=stubs/content]   (JDK 17 only)
// In tests: new ContentServer(0, dir).start(); ... port(); tokens(); trackingReports(); delay(path, ms); stop();

package stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.locks.LockSupport;

public class ContentServer {
    private static final String JSON = "application/json; charset=utf-8";
    private static final String BASE_URL = "{{baseUrl}}";

    private final Path contentDir;
    private final HttpServer server;
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "content-server");
        t.setDaemon(true); // never keeps a test JVM alive
        return t;
    });
    private final Map<String, String> stored = new ConcurrentHashMap<>();
    private final List<String> tokens = new CopyOnWriteArrayList<>();
    private final List<String> trackingReports = new CopyOnWriteArrayList<>();
    private final Map<String, Long> delays = new ConcurrentHashMap<>();

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8089;
        Path dir = Paths.get(args.length > 1 ? args[1] : "stubs/content");
        new ContentServer(port, dir).start();
    }

    /** port 0 picks any free port; the server listens on 127.0.0.1 only. */
    public ContentServer(int port, Path contentDir) {
        this.contentDir = contentDir.toAbsolutePath().normalize();
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.setExecutor(executor);
        server.createContext("/", this::handle);
    }

    public void start() {
        server.start();
        System.out.println("ContentServer listening on http://127.0.0.1:" + port() + "/ serving " + contentDir);
    }

    public void stop() { server.stop(0); executor.shutdownNow(); }

    public int port() { return server.getAddress().getPort(); }
    /** Bodies of POST /token received so far. */
    public List<String> tokens() { return new ArrayList<>(tokens); }
    /** Bodies of POST /tracking/video received so far. */
    public List<String> trackingReports() { return new ArrayList<>(trackingReports); }
    /** Answers the requests of path only after millis (a slow server). */
    public void delay(String path, long millis) { delays.put(path, millis); }

    private void handle(HttpExchange ex) throws IOException {
        try { // each branch sends exactly one response, which closes the exchange
            String method = ex.getRequestMethod();
            String path = ex.getRequestURI().getPath();
            String body = new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            boolean write = method.equals("POST") || method.equals("PUT");
            LockSupport.parkNanos(TimeUnit.MILLISECONDS.toNanos(delays.getOrDefault(path, 0L)));
            if (path.contains("..")) {
                send(ex, 404, JSON, error("not found", path));
            } else if (write && path.equals("/token")) {
                tokens.add(body);
                send(ex, 200, JSON, "{}");
            } else if (write && path.equals("/tracking/video")) {
                trackingReports.add(body);
                send(ex, 200, JSON, "{}");
            } else if (write && path.startsWith("/settings/")) {
                stored.put(path, body);
                send(ex, 200, JSON, body.isEmpty() ? "{}" : body);
            } else if (method.equals("GET") && path.equals("/search")) {
                send(ex, 200, JSON, withBaseUrl(ex, search(queryParam(ex.getRequestURI().getRawQuery(), "query"))));
            } else if (method.equals("GET") && path.endsWith(".mp4")) {
                serveFile(ex, path.substring(1), "video/mp4");
            } else if (method.equals("GET") && path.endsWith(".png")) {
                serveFile(ex, path.substring(1), "image/png");
            } else if (method.equals("GET") && stored.containsKey(path)) {
                send(ex, 200, JSON, stored.get(path));
            } else if (method.equals("GET")) {
                serveFile(ex, path.replaceAll("^/+|/+$", "") + ".json", JSON);
            } else {
                send(ex, 404, JSON, error("no route for " + method, path));
            }
        } catch (RuntimeException e) {
            send(ex, 500, JSON, error(String.valueOf(e.getMessage()), ex.getRequestURI().getPath()));
        }
    }

    /** The results of search.json whose title or subtitle contains the query, ignoring case. */
    private String search(String query) throws IOException {
        List<String> hits = new ArrayList<>();
        String q = query == null ? "" : query.trim().toLowerCase(Locale.ROOT);
        if (!q.isEmpty()) {
            JsonObject all = (JsonObject) new JsonReader(Files.readString(contentDir.resolve("search.json"))).value();
            for (Object o : (List<?>) all.fields().get("results")) {
                JsonObject result = (JsonObject) o;
                if (contains(result.fields().get("title"), q) || contains(result.fields().get("subtitle"), q)) hits.add(result.raw());
            }
        }
        return "{\"results\":[" + String.join(",", hits) + "]}";
    }

    private static boolean contains(Object text, String lowerQuery) {
        return text instanceof String && ((String) text).toLowerCase(Locale.ROOT).contains(lowerQuery);
    }

    private static String queryParam(String rawQuery, String name) {
        if (rawQuery == null) return null;
        for (String pair : rawQuery.split("&")) {
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            if (key.equals(name)) return eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
        }
        return null;
    }

    private void serveFile(HttpExchange ex, String relative, String type) throws IOException {
        Path file = contentDir.resolve(relative).normalize();
        if (!file.startsWith(contentDir) || !Files.isRegularFile(file)) send(ex, 404, JSON, error("not found", ex.getRequestURI().getPath()));
        else if (type.equals(JSON)) send(ex, 200, type, withBaseUrl(ex, Files.readString(file)));
        else send(ex, 200, type, Files.readAllBytes(file));
    }

    /** The JSON with {{baseUrl}} replaced by this server's base URL as the request names it (its Host). */
    private String withBaseUrl(HttpExchange ex, String json) {
        String host = ex.getRequestHeaders().getFirst("Host");
        return json.replace(BASE_URL, "http://" + (host != null ? host : "127.0.0.1:" + port()) + "/");
    }

    private static String error(String message, String path) {
        return "{\"error\":\"" + quote(message) + "\",\"path\":\"" + quote(path) + "\"}";
    }

    private static String quote(String text) {
        return text.replace("\\", "\\\\").replace("\"", "\\\"").replaceAll("[\\x00-\\x1f]", " ");
    }

    private static void send(HttpExchange ex, int code, String type, String body) throws IOException {
        send(ex, code, type, body.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    /** A parsed JSON object with its source text, so a filter can pass objects on unchanged. */
    record JsonObject(Map<String, Object> fields, String raw) {}

    /** Just enough JSON for the search filter: objects, arrays, strings, numbers, true/false/null. */
    static final class JsonReader {
        private final String s;
        private int i;

        JsonReader(String s) { this.s = s; }

        Object value() {
            skipSpace();
            char c = s.charAt(i);
            if (c == '{') {
                int start = i;
                Map<String, Object> fields = new LinkedHashMap<>();
                for (i++; next() != '}'; skipComma()) {
                    String key = (String) value();
                    expect(':');
                    fields.put(key, value());
                }
                i++;
                return new JsonObject(fields, s.substring(start, i));
            }
            if (c == '[') {
                List<Object> list = new ArrayList<>();
                for (i++; next() != ']'; skipComma()) list.add(value());
                i++;
                return list;
            }
            if (c == '"') return string();
            for (String word : new String[] {"true", "false", "null"}) {
                if (s.startsWith(word, i)) {
                    i += word.length();
                    return word.equals("null") ? null : Boolean.valueOf(word);
                }
            }
            int start = i;
            while (i < s.length() && "+-0123456789.eE".indexOf(s.charAt(i)) >= 0) i++;
            if (start == i) throw new IllegalArgumentException("bad JSON at " + i);
            return new BigDecimal(s.substring(start, i));
        }

        private String string() {
            StringBuilder b = new StringBuilder();
            i++;
            for (char c = s.charAt(i++); c != '"'; c = s.charAt(i++)) {
                if (c != '\\') { b.append(c); continue; }
                char e = s.charAt(i++);
                int k = "nrtbf".indexOf(e);
                if (k >= 0) b.append("\n\r\t\b\f".charAt(k));
                else if (e == 'u') { b.append((char) Integer.parseInt(s.substring(i, i + 4), 16)); i += 4; }
                else b.append(e);
            }
            return b.toString();
        }

        private char next() { skipSpace(); return s.charAt(i); }
        private void skipComma() { if (next() == ',') i++; }
        private void expect(char c) {
            if (next() != c) throw new IllegalArgumentException("expected " + c + " at " + i);
            i++;
        }
        private void skipSpace() { while (i < s.length() && Character.isWhitespace(s.charAt(i))) i++; }
    }
}
