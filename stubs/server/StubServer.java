// Stand-in for the app's back end (the real server can't be had): a small HTTP server on
// 127.0.0.1:30006 serving the paths of common/Constant.java after ":30006/". Answers are computed
// from in-memory state seeded from stubs/server/seed.json, in the envelope {"code","msg","data"}.
// Each area (StudentApi, ...) is an Area that registers its routes and reloads its state from the seed.
package server;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public class StubServer {
    public static final int PORT = 30006;
    public static final Gson GSON = new Gson();

    /** One area of the back end: its routes and its state. */
    public interface Area {
        /** Registers the area's paths with StubServer.route (called once). */
        void routes();

        /** Drops the area's state and loads it again from the seed (the whole seed.json object). */
        void reset(JsonObject seed);
    }

    /** Answers one request with an envelope made by ok(...) or fail(...). */
    public interface Route {
        JsonObject handle(Req req) throws Exception;
    }

    // The areas, in seed order: add a new area with one line here.
    private static final Area[] AREAS = {
            new StudentApi(),
            new CoachApi(),
            new ExamRoomApi(),
            new OrderApi(),
            new MeApi(),
            new SlideApi(),
            new ArticleApi(),
            new TheoryApi(),
            new SmallVideoApi(),
            new PracticeApi(),
            new MediaApi(),
    };

    private static final Map<String, Route> ROUTES = new LinkedHashMap<>();
    private static final List<Req> SEEN = new ArrayList<>();
    private static HttpServer http;
    private static boolean verbose;

    static {
        for (Area area : AREAS) area.routes();
    }

    /**
     * Adds a path (as after ":30006/", without query). A path ending in "/" also takes every path
     * under it; the part after it is Req.rest (e.g. "unauthc/info/information/get/" + id).
     * Paths starting with "authc/" need a live token.
     */
    public static void route(String path, Route route) {
        ROUTES.put(path, route);
    }

    /** Starts the server in this process once (daemon threads); later calls do nothing. */
    public static synchronized void start() {
        if (http != null) return;
        reset();
        try {
            http = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (IOException e) {
            throw new IllegalStateException("port " + PORT + " is taken", e);
        }
        http.createContext("/", StubServer::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        }));
        // The dispatcher thread takes the daemon state of the thread that starts it.
        Thread starter = new Thread(http::start);
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    /** Reloads every area's state from seed.json and forgets the requests seen. */
    public static synchronized void reset() {
        JsonObject seed;
        try (Reader in = Files.newBufferedReader(seedFile().toPath(), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + seedFile(), e);
        }
        for (Area area : AREAS) area.reset(seed);
        SEEN.clear();
    }

    /** The requests answered since the last reset (the last 200), oldest first. */
    public static synchronized List<Req> seen() {
        return new ArrayList<>(SEEN);
    }

    private static File seedFile() {
        return new File(System.getProperty("server.seed", "stubs/server/seed.json"));
    }

    public static JsonObject ok(Object data) {
        return ok(data, "成功");
    }

    public static JsonObject ok(Object data, String msg) {
        JsonObject o = fail(1, msg);
        if (data != null) o.add("data", GSON.toJsonTree(data));
        return o;
    }

    /** A reply that is no envelope (a page, a picture): these bytes are sent as they are. */
    public static JsonObject raw(Req req, String contentType, byte[] bytes) {
        req.rawType = contentType;
        req.raw = bytes;
        return ok(null);
    }

    /** code 0: error whose msg the app shows; code 2: session ended. */
    public static JsonObject fail(int code, String msg) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("msg", msg);
        return o;
    }

    private static void serve(HttpExchange ex) throws IOException {
        int status = 200;
        JsonObject reply;
        Req req = null;
        try {
            String path = URLDecoder.decode(ex.getRequestURI().getRawPath(), "UTF-8").replaceFirst("^/+", "");
            req = new Req(ex, path);
            synchronized (StubServer.class) {
                Route route = ROUTES.get(path);
                String prefix = "";
                if (route == null) {
                    for (Map.Entry<String, Route> e : ROUTES.entrySet()) {
                        String key = e.getKey();
                        if (key.endsWith("/") && path.startsWith(key) && key.length() > prefix.length()) {
                            prefix = key;
                            route = e.getValue();
                            req.rest = path.substring(key.length());
                        }
                    }
                }
                req.user = StudentApi.userOf(req.token);
                if (route == null) {
                    status = 404;
                    reply = fail(0, "no such path: " + path);
                } else if (path.startsWith("authc/") && req.user == null) {
                    reply = fail(2, "登录已过期，请重新登录");
                } else {
                    reply = route.handle(req);
                }
                SEEN.add(req);
                if (SEEN.size() > 200) SEEN.remove(0);
            }
            if (verbose) System.out.println("[server] " + ex.getRequestMethod() + " " + path + " -> " + reply.get("code"));
        } catch (Exception e) {
            e.printStackTrace();
            status = 500;
            reply = fail(0, String.valueOf(e));
        }
        boolean raw = req != null && req.raw != null && status == 200;
        byte[] bytes = raw ? req.raw : GSON.toJson(reply).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", raw ? req.rawType : "application/json;charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Standalone run: [seed file]; verification codes and requests are printed here. */
    public static void main(String[] args) throws InterruptedException {
        if (args.length > 0) System.setProperty("server.seed", args[0]);
        verbose = true;
        start();
        System.out.println("[server] listening on http://127.0.0.1:" + PORT + "/ (seed " + seedFile() + ")");
        Thread.currentThread().join();
    }
}
