package stubserver;

import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Stand-in backend (test code): one parsed request. Parameters come from the query string and
 * from an application/x-www-form-urlencoded or multipart/form-data body (the forms the app's
 * OkHttp clients and ktor repositories send); repeated keys keep every value in order.
 * Multipart parts with a filename are kept as files, the others as parameters.
 */
public final class Req {

    /** A multipart part sent with a filename. */
    public static final class Part {
        public final String name;
        public final String filename;
        public final String contentType;
        public final byte[] bytes;

        Part(String name, String filename, String contentType, byte[] bytes) {
            this.name = name;
            this.filename = filename;
            this.contentType = contentType;
            this.bytes = bytes;
        }

        public String text() {
            return new String(bytes, StandardCharsets.UTF_8);
        }
    }

    public final String method;
    /** The path without the leading slash and without the query, e.g. "login/tokenRequest". */
    public final String path;
    public final byte[] body;
    private final Map<String, List<String>> params = new LinkedHashMap<>();
    private final Map<String, Part> files = new LinkedHashMap<>();
    private final Map<String, String> headers = new LinkedHashMap<>();

    /** The x-api-token sent, and the user it belongs to (null when the token is unknown). */
    public String token;
    public Map<String, Object> user;

    Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
        String p = ex.getRequestURI().getRawPath();
        while (p.startsWith("/")) p = p.substring(1);
        path = decode(p);
        for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
            if (!h.getValue().isEmpty()) headers.put(h.getKey().toLowerCase(Locale.ROOT), h.getValue().get(0));
        }
        parseUrlEncoded(ex.getRequestURI().getRawQuery());
        try (InputStream in = ex.getRequestBody()) {
            body = in.readAllBytes();
        }
        String type = header("content-type");
        String lower = type == null ? "" : type.toLowerCase(Locale.ROOT);
        if (lower.startsWith("application/x-www-form-urlencoded")) {
            parseUrlEncoded(new String(body, StandardCharsets.UTF_8));
        } else if (lower.startsWith("multipart/")) {
            parseMultipart(attribute(type, "boundary"));
        }
    }

    /** The first value of a query or body parameter, or null. */
    public String param(String name) {
        List<String> v = params.get(name);
        return v == null || v.isEmpty() ? null : v.get(0);
    }

    public String param(String name, String def) {
        String v = param(name);
        return v == null ? def : v;
    }

    /** Every value of a repeated parameter (e.g. ids=1&ids=2), empty when absent. */
    public List<String> params(String name) {
        List<String> v = params.get(name);
        return v == null ? Collections.<String>emptyList() : v;
    }

    public Map<String, List<String>> params() {
        return params;
    }

    /** The first value of a parameter among several possible names, or null. */
    public String anyParam(String... names) {
        for (String n : names) {
            String v = param(n);
            if (v != null) return v;
        }
        return null;
    }

    /** A header, by case-insensitive name, or null. */
    public String header(String name) {
        return headers.get(name.toLowerCase(Locale.ROOT));
    }

    public Part file(String name) {
        return files.get(name);
    }

    public Map<String, Part> files() {
        return files;
    }

    /** The logged-in user's session map (cd_Contact, SESS_U_CD_AGENT, ...), empty when none. */
    @SuppressWarnings("unchecked")
    public Map<String, Object> session() {
        Object s = user == null ? null : user.get("session");
        return s instanceof Map ? (Map<String, Object>) s : new LinkedHashMap<String, Object>();
    }

    public String cdContact() {
        return Store.str(session().get("cd_Contact"));
    }

    public String cdAgent() {
        return Store.str(session().get("SESS_U_CD_AGENT"));
    }

    /** The base URL this request came in on, e.g. "http://127.0.0.1:8765/". */
    public String baseUrl() {
        String host = header("host");
        return "http://" + (host == null ? "127.0.0.1:" + StubServer.port() : host) + "/";
    }

    private void add(String k, String v) {
        params.computeIfAbsent(k, x -> new ArrayList<>()).add(v);
    }

    private void parseUrlEncoded(String q) {
        if (q == null || q.isEmpty()) return;
        for (String pair : q.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            if (eq < 0) add(decode(pair), "");
            else add(decode(pair.substring(0, eq)), decode(pair.substring(eq + 1)));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    /** A parameter of a header value, quoted or not: attribute("form-data; name=\"a\"", "name"). */
    static String attribute(String headerValue, String attr) {
        if (headerValue == null) return null;
        for (String piece : headerValue.split(";")) {
            String t = piece.trim();
            int eq = t.indexOf('=');
            if (eq > 0 && t.substring(0, eq).trim().equalsIgnoreCase(attr)) {
                String v = t.substring(eq + 1).trim();
                if (v.length() >= 2 && v.startsWith("\"") && v.endsWith("\"")) v = v.substring(1, v.length() - 1);
                return v;
            }
        }
        return null;
    }

    private void parseMultipart(String boundary) {
        if (boundary == null) return;
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start = skipLine(start);
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int end = next;
            if (end >= 2 && body[end - 2] == '\r' && body[end - 1] == '\n') end -= 2;
            else if (end >= 1 && body[end - 1] == '\n') end -= 1;
            readPart(start, end);
            pos = next;
        }
    }

    private void readPart(int start, int end) {
        String name = null, filename = null, contentType = null;
        int i = start;
        while (i < end) {
            int eol = i;
            while (eol < end && body[eol] != '\n') eol++;
            String line = new String(body, i, eol - i, StandardCharsets.UTF_8).replace("\r", "");
            i = Math.min(eol + 1, end);
            if (line.isEmpty()) break;
            int colon = line.indexOf(':');
            if (colon < 0) continue;
            String h = line.substring(0, colon).trim().toLowerCase(Locale.ROOT);
            String v = line.substring(colon + 1).trim();
            if (h.equals("content-disposition")) {
                name = attribute(v, "name");
                filename = attribute(v, "filename");
            } else if (h.equals("content-type")) {
                contentType = v;
            }
        }
        if (name == null) return;
        ByteArrayOutputStream data = new ByteArrayOutputStream();
        data.write(body, i, Math.max(0, end - i));
        if (filename != null) files.put(name, new Part(name, filename, contentType, data.toByteArray()));
        else add(name, new String(data.toByteArray(), StandardCharsets.UTF_8));
    }

    private int skipLine(int i) {
        while (i < body.length && body[i] != '\n') i++;
        return i + 1;
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = from; i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }
}
