package stubserver;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Stand-in backend (test code): the data the server keeps. Each data set is read once from
 * stubs/server/data/NAME.json, plus every NAME.*.json beside it (e.g. agents.docs.json), merged
 * in file-name order: objects merge key by key, arrays are appended, other values replaced.
 * Routes change the returned live lists and maps in place; start() of the server reloads them.
 * The folder is taken from the system property "stubserver.data", else found by walking up from
 * the working directory to stubs/server/data.
 */
public final class Store {

    private static final Map<String, Object> sets = new HashMap<>();
    private static final AtomicLong ids = new AtomicLong(900000);

    private Store() {
    }

    static synchronized void reset() {
        sets.clear();
        ids.set(900000);
    }

    /** A list data set (NAME.json holds an array); a new empty list when no file exists. */
    @SuppressWarnings("unchecked")
    public static synchronized List<Map<String, Object>> list(String name) {
        Object v = sets.get(name);
        if (v == null) {
            v = load(name, new ArrayList<Object>());
            sets.put(name, v);
        }
        return (List<Map<String, Object>>) v;
    }

    /** An object data set (NAME.json holds an object); a new empty map when no file exists. */
    @SuppressWarnings("unchecked")
    public static synchronized Map<String, Object> map(String name) {
        Object v = sets.get(name);
        if (v == null) {
            v = load(name, new LinkedHashMap<String, Object>());
            sets.put(name, v);
        }
        return (Map<String, Object>) v;
    }

    /** The first row whose field, read as text, equals value; null when none. */
    public static Map<String, Object> find(List<Map<String, Object>> rows, String field, String value) {
        if (value == null) return null;
        for (Map<String, Object> r : rows) if (value.equals(str(r.get(field)))) return r;
        return null;
    }

    /** Every row whose field, read as text, equals value. */
    public static List<Map<String, Object>> where(List<Map<String, Object>> rows, String field, String value) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> r : rows) if (value != null && value.equals(str(r.get(field)))) out.add(r);
        return out;
    }

    /** Removes every row whose field equals value; true when one was removed. */
    public static boolean remove(List<Map<String, Object>> rows, String field, String value) {
        return rows.removeIf(r -> value != null && value.equals(str(r.get(field))));
    }

    /**
     * A new id (as text, unique for this run) that is also above every whole-number value of the
     * field in rows, so seeded ids are never reused.
     */
    public static String newId(List<Map<String, Object>> rows, String field) {
        long max = 0;
        for (Map<String, Object> r : rows) {
            try {
                max = Math.max(max, Long.parseLong(str(r.get(field))));
            } catch (NumberFormatException ignored) {
                // not a number: cannot clash with a generated id
            }
        }
        final long floor = max;
        return String.valueOf(ids.updateAndGet(x -> Math.max(x, floor) + 1));
    }

    /** A value as text: null gives "", whole doubles lose their ".0". */
    public static String str(Object v) {
        if (v == null) return "";
        if (v instanceof Double && ((Double) v) == Math.rint((Double) v)) return String.valueOf(((Double) v).longValue());
        return v.toString();
    }

    public static File dataDir() {
        String prop = System.getProperty("stubserver.data");
        if (prop != null) return new File(prop);
        File dir = new File(System.getProperty("user.dir")).getAbsoluteFile();
        while (dir != null) {
            File d = new File(dir, "stubs/server/data");
            if (d.isDirectory()) return d;
            dir = dir.getParentFile();
        }
        throw new IllegalStateException("stubs/server/data not found; set -Dstubserver.data");
    }

    private static Object load(String name, Object empty) {
        File dir = dataDir();
        File[] extra = dir.listFiles((d, n) -> n.startsWith(name + ".") && n.endsWith(".json") && !n.equals(name + ".json"));
        List<File> files = new ArrayList<>();
        files.add(new File(dir, name + ".json"));
        if (extra != null) {
            Arrays.sort(extra);
            files.addAll(Arrays.asList(extra));
        }
        Object result = empty;
        for (File f : files) {
            if (!f.isFile()) continue;
            try {
                result = merge(result, Json.parse(new String(Files.readAllBytes(f.toPath()), StandardCharsets.UTF_8)));
            } catch (IOException | IllegalArgumentException e) {
                throw new IllegalStateException("stub data " + f + ": " + e.getMessage(), e);
            }
        }
        return result;
    }

    @SuppressWarnings("unchecked")
    static Object merge(Object into, Object add) {
        if (into instanceof Map && add instanceof Map) {
            Map<String, Object> m = (Map<String, Object>) into;
            for (Map.Entry<String, Object> e : ((Map<String, Object>) add).entrySet()) {
                m.put(e.getKey(), m.containsKey(e.getKey()) ? merge(m.get(e.getKey()), e.getValue()) : e.getValue());
            }
            return m;
        }
        if (into instanceof List && add instanceof List) {
            ((List<Object>) into).addAll((List<Object>) add);
            return into;
        }
        return add;
    }
}
