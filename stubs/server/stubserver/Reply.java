package stubserver;

import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Stand-in backend (test code): what a route answers when plain JSON is not enough. A route may
 * return any map/list (sent as application/json, HTTP 200) or a Reply (raw bytes, another status).
 */
public final class Reply {

    public final int status;
    public final String contentType;
    public final byte[] bytes;

    public Reply(int status, String contentType, byte[] bytes) {
        this.status = status;
        this.contentType = contentType;
        this.bytes = bytes;
    }

    public static Reply json(int status, Object value) {
        return new Reply(status, "application/json", Json.write(value).getBytes(StandardCharsets.UTF_8));
    }

    public static Reply bytes(String contentType, byte[] bytes) {
        return new Reply(200, contentType, bytes);
    }

    public static Reply text(String contentType, String text) {
        return bytes(contentType, text.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * The app's error form: HTTP 200 with "E" (code) and "M" (message); VPAgentApiClient hands an
     * E of 400 or more to VPAppManager.handleErrorCondition (401 token, 406 config, 407 message,
     * 408/409 upgrade with link "L"); 300 is a refused login.
     */
    public static Map<String, Object> error(int code, String message) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("E", code);
        m.put("M", message);
        return m;
    }

    /** The OkResponse shape {OK, status} for an action that succeeded. */
    public static Map<String, Object> ok() {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("OK", "YES");
        m.put("status", "OK");
        return m;
    }

    /** A map from alternating keys and values: Reply.map("cd_CMA", id, "name", name). */
    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) m.put(String.valueOf(kv[i]), kv[i + 1]);
        return m;
    }
}
