package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in backend (test code): the route table. A route is keyed by the path the app calls,
 * relative to its base URL and without the query ("savedSearch/save"); GET and POST reach the
 * same route (req.method tells them apart). Routes from add() need a known x-api-token, routes
 * from open() do not. Each part registers its routes in its own class (see StubServer.PARTS).
 */
public final class Router {

    public interface Route {
        /** Returns a map/list (sent as JSON) or a Reply. */
        Object handle(Req req) throws Exception;
    }

    static final class Entry {
        final Route route;
        final boolean open;

        Entry(Route route, boolean open) {
            this.route = route;
            this.open = open;
        }
    }

    private final Map<String, Entry> exact = new LinkedHashMap<>();
    private final Map<String, Entry> prefixes = new LinkedHashMap<>();

    /** A route that needs a logged-in user (req.user, req.session()). */
    public void add(String path, Route route) {
        put(exact, path, new Entry(route, false));
    }

    /** A route answered without a token (config, login, icon files). */
    public void open(String path, Route route) {
        put(exact, path, new Entry(route, true));
    }

    /** A route for every path starting with prefix, e.g. "icons/". */
    public void prefix(String prefix, boolean open, Route route) {
        put(prefixes, prefix, new Entry(route, open));
    }

    private static void put(Map<String, Entry> table, String key, Entry e) {
        if (table.containsKey(key)) throw new IllegalStateException("stub route registered twice: " + key);
        table.put(key, e);
    }

    Entry find(String path) {
        Entry e = exact.get(path);
        if (e != null) return e;
        for (Map.Entry<String, Entry> p : prefixes.entrySet()) if (path.startsWith(p.getKey())) return p.getValue();
        return null;
    }
}
