package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Stand-in backend (test code), shell part: the config handshake, log in and out, the session,
 * the push token, the current agent and the toolbar icon files. Data: config.json (Globals,
 * Icons, Activities, Menus; AppVersions, kept by the server), users.json, agents.json.
 */
public final class ShellRoutes {

    private ShellRoutes() {
    }

    public static void register(Router r) {
        r.open("config", ShellRoutes::config);
        // VPAgentAppConstants.kVPLoginController + "/" + kVPLoginControllerTokenRequest
        r.open("login/tokenRequest", ShellRoutes::login);
        r.add("session", ShellRoutes::session);
        r.add("logout/logout", req -> {
            StubServer.dropToken(req.token);
            return Reply.ok();
        });
        r.add("token/addNotificationToken", ShellRoutes::addNotificationToken);
        r.add("agent/fetchCurrentAgent", req -> {
            Map<String, Object> agent = Store.find(Store.list("agents"), "A_CD_AGENT", req.cdAgent());
            if (agent == null) return Reply.error(404, "No agent record for this user.");
            return Reply.map("agentCell", Json.copy(agent));
        });
        r.prefix("icons/", true, ShellRoutes::icon);
    }

    /**
     * GET config. While x-api-synced differs from Globals.lastUpdated the answer is E=406 with the
     * whole config under "Config" (VPAppManager.loadConfigFromServer stores it and the client
     * repeats the call with the new date); with the current date it is a plain success, unless the
     * client's x-app-version needs an upgrade (see upgrade).
     */
    @SuppressWarnings("unchecked")
    private static Object config(Req req) {
        Map<String, Object> config = Store.map("config");
        String lastUpdated = Store.str(((Map<String, Object>) config.get("Globals")).get("lastUpdated"));
        if (lastUpdated.equals(req.header("x-api-synced"))) {
            Map<String, Object> upgrade = upgrade(req, (Map<String, Object>) config.get("AppVersions"));
            return upgrade != null ? upgrade : Reply.map("status", "OK", "lastUpdated", lastUpdated);
        }

        Map<String, Object> out = Json.copy(config);
        out.remove("AppVersions");
        for (Object icon : ((Map<String, Object>) out.get("Icons")).values()) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) icon).entrySet()) {
                if (e.getKey().endsWith("URL")) e.setValue(absolute(req, e.getValue()));
            }
        }
        Map<String, Object> globals = (Map<String, Object>) out.get("Globals");
        if (globals.containsKey("coverSheetTemplate")) globals.put("coverSheetTemplate", absolute(req, globals.get("coverSheetTemplate")));
        Map<String, Object> answer = Reply.error(406, "Configuration updated.");
        answer.put("Config", out);
        return answer;
    }

    /**
     * The upgrade the client's x-app-version calls for, from config.json's AppVersions: below
     * minimumVersion E=408 (upgrade required), else below currentVersion E=409 (update available),
     * with the message in M and the store link in L; null when the version is current.
     */
    private static Map<String, Object> upgrade(Req req, Map<String, Object> versions) {
        String version = req.header("x-app-version");
        if (versions == null || version == null) return null;
        boolean required = older(version, Store.str(versions.get("minimumVersion")));
        if (!required && !older(version, Store.str(versions.get("currentVersion")))) return null;
        Map<String, Object> answer = Reply.error(required ? 408 : 409,
                Store.str(versions.get(required ? "requiredMessage" : "availableMessage")));
        answer.put("L", versions.get("upgradeLink"));
        return answer;
    }

    /** Whether dotted version a comes before b, part by part as numbers ("5.4.0" before "5.10"). */
    private static boolean older(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int p = i < x.length ? Integer.parseInt(x[i].trim()) : 0, q = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (p != q) return p < q;
        }
        return false;
    }

    /**
     * GET session. A message the server keeps for the user (PENDING_MESSAGE in users.json) comes
     * first, once, as E=407: the client shows it and sends the call again.
     */
    private static Object session(Req req) {
        String message = Store.str(req.user.remove("PENDING_MESSAGE"));
        return message.isEmpty() ? Json.copy(req.session()) : Reply.error(407, message);
    }

    private static Object absolute(Req req, Object url) {
        String u = Store.str(url);
        return u.isEmpty() || u.startsWith("http") ? u : req.baseUrl() + u;
    }

    /**
     * login/tokenRequest: user name and password (GET query or form body) checked against
     * users.json. Answers {TOKEN, USERNAME, session}; a refused login answers
     * E=300 (kVPErrorCodeLoginInvalid) with the message in M.
     */
    private static Object login(Req req) {
        String username = req.anyParam("USERNAME", "username", "userName", "userid");
        String password = req.anyParam("PASSWORD", "password");
        Map<String, Object> user = null;
        for (Map<String, Object> u : Store.list("users")) {
            if (Store.str(u.get("USERNAME")).equalsIgnoreCase(username == null ? "" : username.trim())) user = u;
        }
        if (user == null || !Store.str(user.get("PASSWORD")).equals(password)) {
            return Reply.error(300, "The user name or password is not correct.");
        }
        String token = StubServer.issueToken(user);
        String pushToken = req.header("x-push-token");
        if (pushToken != null && !pushToken.isEmpty()) savePushToken(user, pushToken, "", "");
        return Reply.map("TOKEN", token, "USERNAME", user.get("USERNAME"), "session", Json.copy(user.get("session")));
    }

    /** token/addNotificationToken: cd_Contact query, the push token and device in headers. */
    private static Object addNotificationToken(Req req) {
        String pushToken = req.header("token");
        if (pushToken == null || pushToken.isEmpty()) return Reply.error(404, "No notification token sent.");
        savePushToken(req.user, pushToken, req.param("cd_Contact", req.cdContact()), req.header("platform"));
        return Reply.ok();
    }

    private static void savePushToken(Map<String, Object> user, String pushToken, String cdContact, String platform) {
        List<Map<String, Object>> rows = Store.list("notificationTokens");
        Store.remove(rows, "token", pushToken);
        rows.add(Reply.map("USERNAME", user.get("USERNAME"), "cd_Contact", cdContact, "token", pushToken,
                "platform", platform == null ? "" : platform));
    }

    /** icons/NAME: a PNG in the colour the config gives the icon whose URL ends with this path. */
    @SuppressWarnings("unchecked")
    private static Object icon(Req req) throws IOException {
        Map<String, Object> icons = (Map<String, Object>) Store.map("config").get("Icons");
        for (Object o : icons.values()) {
            Map<String, Object> icon = (Map<String, Object>) o;
            for (Map.Entry<String, Object> e : icon.entrySet()) {
                if (e.getKey().endsWith("URL") && Store.str(e.getValue()).endsWith(req.path)) {
                    return Reply.bytes("image/png", disc(Integer.parseInt(Store.str(icon.get("color")).replace("#", ""), 16)));
                }
            }
        }
        return Reply.json(404, Reply.error(404, "No icon " + req.path));
    }

    /** A 64x64 RGBA PNG: a filled disc of the colour on a transparent ground. */
    static byte[] disc(int rgb) throws IOException {
        int size = 64;
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < size; y++) {
            raw.write(0);
            for (int x = 0; x < size; x++) {
                double dx = x - size / 2.0 + 0.5, dy = y - size / 2.0 + 0.5;
                boolean in = dx * dx + dy * dy <= (size / 2.0 - 2) * (size / 2.0 - 2);
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
                raw.write(in ? 0xff : 0);
            }
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) {
            raw.writeTo(d);
        }
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(ihdr);
        h.writeInt(size);
        h.writeInt(size);
        h.write(new byte[]{8, 6, 0, 0, 0});
        chunk(out, "IHDR", ihdr.toByteArray());
        chunk(out, "IDAT", z.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
