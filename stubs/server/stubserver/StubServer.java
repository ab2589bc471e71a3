// Part of the stub server standing in for the app's backend, which can't be had.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Answers the app's server calls on a loopback port, routing by path only, with state held in memory
 * (loaded from stubs/data.json, never written back). start() points the app at it via -Dlygj.server.
 */
public class StubServer {
    public static final String PROPERTY = "lygj.server";
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final JsonObject state;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, AtomicInteger> hits = new ConcurrentHashMap<>();

    private StubServer(HttpServer http, JsonObject state) {
        this.http = http;
        this.state = state;
        // Every area of the backend registers its routes here.
        MainApi.register(this);
        HelpApi.register(this);
        HomeApi.register(this);
        IouApi.register(this);
        AccountApi.register(this);
        MoreApi.register(this);
    }

    /** Starts on a free loopback port with the state from stubs/data.json and sets -Dlygj.server to its URL. */
    public static StubServer start() throws IOException {
        byte[] data = Files.readAllBytes(Paths.get(System.getProperty("user.dir"), "stubs", "data.json"));
        JsonObject state = JsonParser.parseString(new String(data, StandardCharsets.UTF_8)).getAsJsonObject();
        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        final StubServer s = new StubServer(http, state);
        http.createContext("/", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                s.serve(ex);
            }
        });
        http.start();
        System.setProperty(PROPERTY, s.url());
        return s;
    }

    /** http://127.0.0.1:PORT */
    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    /** Stops the server and clears -Dlygj.server. */
    public void stop() {
        http.stop(0);
        System.clearProperty(PROPERTY);
    }

    /** Routes requests to this path (query string ignored) to the handler. */
    public StubServer on(String path, Handler h) {
        handlers.put(path, h);
        return this;
    }

    /** The in-memory state; handlers read and change it (synchronize on this server when touching it from tests). */
    public JsonObject state() {
        return state;
    }

    /** How many requests this path has received (known or not). */
    public int hits(String path) {
        AtomicInteger n = hits.get(path);
        return n == null ? 0 : n.get();
    }

    /** How many times the product with this pid was reported through /stat. */
    public synchronized int statCount(String pid) {
        JsonElement n = state.getAsJsonObject("stats").get(pid);
        return n == null ? 0 : n.getAsInt();
    }

    private void serve(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        hits.computeIfAbsent(path, k -> new AtomicInteger()).incrementAndGet();
        Handler h = handlers.get(path);
        int status = 200;
        JsonObject envelope;
        Object data = null;
        if (h == null) {
            status = 404;
            envelope = envelope("404", "not found: " + path, JsonNull.INSTANCE);
        } else {
            try {
                Request r = new Request(ex.getRequestMethod(), path, ex.getRequestURI().getRawQuery(), body(ex));
                synchronized (this) {
                    data = h.handle(r);
                }
                // a picture (bytes) goes as it is, everything else in the envelope
                envelope = data instanceof byte[] ? null : envelope("200", "成功", GSON.toJsonTree(data));
            } catch (ApiError e) {
                envelope = envelope(e.code, e.mes, JsonNull.INSTANCE);
            } catch (Exception e) {
                status = 500;
                envelope = envelope("500", String.valueOf(e), JsonNull.INSTANCE);
            }
        }
        boolean picture = envelope == null;
        byte[] out = picture ? (byte[]) data : GSON.toJson(envelope).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", picture ? "image/jpeg" : "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(out);
        }
    }

    private static JsonObject envelope(String code, String mes, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("mes", mes);
        o.add("data", data);
        return o;
    }

    private static String body(HttpExchange ex) throws IOException {
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        try (InputStream in = ex.getRequestBody()) {
            byte[] b = new byte[4096];
            for (int n; (n = in.read(b)) > 0; ) buf.write(b, 0, n);
        }
        return new String(buf.toByteArray(), StandardCharsets.UTF_8);
    }

    /** Manual runs: start and print the URL; runs until killed. */
    public static void main(String[] args) throws IOException {
        System.out.println(start().url());
    }
}
