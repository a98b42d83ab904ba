package stubserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in backend (test code) for the app's server: an HTTP server on 127.0.0.1:8765 (the app's
 * VPAgentAPIBaseURLString is http://127.0.0.1:8765/) that answers the paths the app calls from
 * data it keeps, seeded from stubs/server/data/*.json.
 * From a test: StubServer.start() before launching the app, StubServer.stop() after;
 * StubServer.reset() reloads the data and forgets every token. Alone: java stubserver.StubServer [port].
 * System properties: stubserver.port, stubserver.data (data folder), stubserver.quiet (no log).
 * Requests are handled one at a time, so routes need no locking.
 */
public final class StubServer {

    public static final int DEFAULT_PORT = 8765;

    /** Route classes, one a part; each that exists has public static void register(Router). */
    static final String[] PARTS = {
            "ShellRoutes", "ListingRoutes", "AgentRoutes", "ContactRoutes", "CmaRoutes", "DocumentRoutes",
            "CoverSheetRoutes", "DocuSignRoutes", "PushRoutes"
    };

    private static HttpServer server;
    private static ExecutorService executor;
    private static Router router;
    private static int port = DEFAULT_PORT;
    private static final Map<String, Map<String, Object>> tokens = new ConcurrentHashMap<>();

    private StubServer() {
    }

    public static synchronized void start() {
        start(Integer.getInteger("stubserver.port", DEFAULT_PORT));
    }

    /** Starts the server unless it already runs. */
    public static synchronized void start(int listenPort) {
        if (server != null) return;
        reset();
        Router r = new Router();
        for (String part : PARTS) {
            Class<?> c;
            try {
                c = Class.forName("stubserver." + part);
            } catch (ClassNotFoundException notWritten) {
                continue;
            }
            try {
                c.getMethod("register", Router.class).invoke(null, r);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("stub routes " + part + ": " + e, e);
            }
        }
        router = r;
        try {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), listenPort), 0);
        } catch (IOException e) {
            throw new IllegalStateException("stub server cannot listen on 127.0.0.1:" + listenPort + ": " + e, e);
        }
        port = server.getAddress().getPort();
        executor = Executors.newSingleThreadExecutor(run -> {
            Thread t = new Thread(run, "stubserver");
            t.setDaemon(true);
            return t;
        });
        server.setExecutor(executor);
        server.createContext("/", StubServer::handle);
        server.start();
        log("listening on http://127.0.0.1:" + port + "/ with data " + Store.dataDir());
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        executor.shutdownNow();
        server = null;
        executor = null;
    }

    /** Reloads every data set and drops every token. */
    public static synchronized void reset() {
        Store.reset();
        tokens.clear();
    }

    public static int port() {
        return port;
    }

    /** A new token for the user; the app sends it back as x-api-token. */
    public static String issueToken(Map<String, Object> user) {
        String token = UUID.randomUUID().toString().replace("-", "");
        tokens.put(token, user);
        return token;
    }

    public static Map<String, Object> userForToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    public static void dropToken(String token) {
        if (token != null) tokens.remove(token);
    }

    private static void handle(HttpExchange ex) throws IOException {
        Reply reply;
        Req req = null;
        try {
            req = new Req(ex);
            Router.Entry entry = router.find(req.path);
            req.token = req.header("x-api-token");
            req.user = userForToken(req.token);
            if (entry == null) {
                reply = Reply.json(404, Reply.error(404, "The stand-in server has no route for " + req.path));
            } else if (!entry.open && req.user == null) {
                reply = Reply.json(200, Reply.error(401, "Your session has expired. Please log in again."));
            } else {
                Object out = entry.route.handle(req);
                reply = out instanceof Reply ? (Reply) out : Reply.json(200, out == null ? Reply.ok() : out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            reply = Reply.json(500, Reply.error(500, String.valueOf(e)));
        }
        log(ex.getRequestMethod() + " " + (req == null ? ex.getRequestURI() : req.path) + " -> " + reply.status
                + (reply.bytes.length < 300 && reply.contentType.startsWith("application/json") ? " " + new String(reply.bytes, "UTF-8") : ""));
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.bytes);
        }
    }

    private static void log(String line) {
        if (!Boolean.getBoolean("stubserver.quiet")) System.err.println("stubserver: " + line);
    }

    public static void main(String[] args) throws InterruptedException {
        start(args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("stubserver.port", DEFAULT_PORT));
        Runtime.getRuntime().addShutdownHook(new Thread(StubServer::stop));
        Thread.currentThread().join();
    }
}
