/*
 * Answers the app's sign-in, account, promotion and crash-report requests from accounts, sessions
 * and reports held in this JVM's static maps and lists, routed by the request's Host header and
 * path.
 */
package com.torlenor.stubs.account;

import com.sun.net.httpserver.HttpExchange;
import com.torlenor.stubs.StubServer;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.zip.InflaterInputStream;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the sign-in servers (uap.portal.example, oap.portal.example) and the crash-report
 * collector (api.crash-collect.example), on 127.0.0.6 port 80. It holds the accounts a test or the
 * start registers with {@link #addUser}, signs them in with their password, keeps their sessions
 * and answers the session, profile and charge-session requests of com.nd.rj.common.login; crash
 * reports posted by com.nd.crashcollection are inflated, kept and acknowledged by crash time. On
 * platform.example it is the game centre's promotion service: the game list with its ads banners
 * (action 101), game details by soft id (action 102, "LastModified" tells whether the client's
 * copy is current), user-action reports (kept) and the games' package files (with Range support).
 * Under platform.example/commplatform/ it is the account SDK's service: a JSON request with its
 * action code "Act" (see PlatformManager) signs in, opens guest sessions, takes over a uap sign-in
 * by its session id, registers, reads and edits the profile and settings kept per account, lists
 * the third-party platforms it offers, signs in with the platform accounts a test adds with
 * {@link #addThirdAccount} (or binds them to the signed-in account, and lists those bound), changes
 * the password, keeps channel reports and answers the version check; pay and recharge records and
 * pay results answer unpaid (nothing bought), and a request it does not serve answers ResultCode -1.
 */
public final class AccountServer {
    public static final String IP = "127.0.0.6";

    /** A registered account. */
    public static final class User {
        public final long uid;
        public final String name;
        public final String password;
        public final String nickname;
        public final long unitId;

        User(long uid, String name, String password, String nickname, long unitId) {
            this.uid = uid;
            this.name = name;
            this.password = password;
            this.nickname = nickname;
            this.unitId = unitId;
        }
    }

    private static final AtomicLong NEXT_UID = new AtomicLong(10001);
    private static final Map<String, User> USERS = new ConcurrentHashMap<>();
    private static final Map<String, User> SESSIONS = new ConcurrentHashMap<>();
    private static final List<JSONObject> CRASHES = new CopyOnWriteArrayList<>();
    private static final List<JSONObject> EVENTS = new CopyOnWriteArrayList<>();
    /** Profile fields (TrueName, Province, City, ...) and changed passwords, by account name. */
    private static final Map<String, JSONObject> PROFILES = new ConcurrentHashMap<>();
    private static final Map<String, String> PASSWORDS = new ConcurrentHashMap<>();
    private static final List<String> CHANNELS = new CopyOnWriteArrayList<>();
    /** Third-party platforms offered for signing in: type, name, login type (1: checked in the client, 2: by the service). */
    private static final String[][] PLATFORMS = {{"mail", "Mail", "1"}, {"blog", "Blog", "2"},
            {"chat", "Chat", "1"}, {"photo", "Photo", "2"}, {"video", "Video", "1"}, {"news", "News", "2"}};
    /** Platform accounts ("type:account") with their password and the account they sign in as. */
    private static final Map<String, String[]> THIRD_ACCOUNTS = new ConcurrentHashMap<>();

    /** A game of the promotion catalogue. */
    static final class Game {
        final long id;
        final String name;
        final String pkg;
        final int versionCode;
        final String versionName;
        final String author;
        final String description;
        final String modified;

        Game(long id, String name, String pkg, int versionCode, String versionName, String author,
                String description, String modified) {
            this.id = id;
            this.name = name;
            this.pkg = pkg;
            this.versionCode = versionCode;
            this.versionName = versionName;
            this.author = author;
            this.description = description;
            this.modified = modified;
        }

        /**
         * The package bytes are a generated pattern, not a real Android package (byte i is
         * i*31+id, so the zip signature "PK" never occurs). Only their length and content stay the
         * same from call to call: id 3 and id 17 both give 20000 + 3 * 1000 = 23000 bytes. This
         * lets a download or a resumed Range request be checked, but the file cannot be installed
         * or unpacked.
         */
        byte[] apk() {
            byte[] data = new byte[20000 + (int) (id % 7) * 1000];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) (i * 31 + id);
            }
            return data;
        }

        String apkUrl() {
            return "http://platform.example/apk/" + pkg + "-" + versionCode + ".apk";
        }
    }

    private static final List<Game> GAMES = List.of(
            new Game(3, "Go Master", "com.example.games.go", 12, "1.2", "Board Works",
                    "<b>Go</b> against the computer on 9x9 and 19x19 boards.", "2013-06-01 10:00:00"),
            new Game(17, "Sky Racer", "com.example.games.racer", 5, "2.0.1", "Fast Fun",
                    "Race through the clouds.", "2013-05-20 08:30:00"));

    private AccountServer() {
    }

    public static void start() throws IOException {
        StubServer.start(IP, AccountServer::handle);
    }

    /** Registers an account that can then sign in; returns its uid. */
    public static long addUser(String name, String password, String nickname) {
        User u = new User(NEXT_UID.getAndIncrement(), name, password, nickname, 1);
        USERS.put(name, u);
        return u.uid;
    }

    /** A platform account (checked with its password), linked to a registered account (or, null, to none yet). */
    public static void addThirdAccount(String type, String account, String password, String name) {
        THIRD_ACCOUNTS.put(type + ":" + account, new String[] {password, name});
    }

    /** Sets a profile field of an account (e.g. "Province", "City"), as the user would. */
    public static void setProfile(String name, String key, String value) {
        try {
            PROFILES.computeIfAbsent(name, k -> new JSONObject()).put(key, value);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String password(User u) {
        return PASSWORDS.getOrDefault(u.name, u.password);
    }

    private static JSONObject signedIn(User u) throws Exception {
        String sid = newSession(u);
        return new JSONObject().put("ResultCode", 0).put("Uin", String.valueOf(u.uid))
                .put("UserName", u.name).put("NickName", nickname(u)).put("CheckSum", checkSum(u))
                .put("SessionId", sid).put("SessionKey", sid.substring(0, 16));
    }

    private static String nickname(User u) {
        JSONObject p = PROFILES.get(u.name);
        return p != null && p.has("NickName") ? p.optString("NickName") : u.nickname;
    }

    private static String checkSum(User u) {
        JSONObject p = PROFILES.get(u.name);
        return Integer.toHexString((u.name + (p == null ? "" : p.toString())).hashCode());
    }

    private static JSONObject fail(int code, String msg) throws Exception {
        return new JSONObject().put("ResultCode", code).put("Result", msg);
    }

    private static void commplatform(HttpExchange ex, byte[] body) throws Exception {
        JSONObject req = json(body);
        User me = SESSIONS.get(req.optString("SessionId", ""));
        JSONObject r;
        switch (req.optInt("Act")) {
        case 1: { // login
            User u = USERS.get(req.optString("UserName"));
            r = u == null || !password(u).equals(req.optString("Password"))
                    ? fail(-201, "wrong user name or password") : signedIn(u);
            break;
        }
        case 3: { // register
            String name = req.optString("UserName");
            if (name.isEmpty() || USERS.containsKey(name)) {
                r = fail(-202, "account exists");
                break;
            }
            addUser(name, req.optString("Password"), req.optString("NickName", name));
            r = signedIn(USERS.get(name));
            break;
        }
        case 27: { // guest session for a device
            String name = "guest-" + req.optString("DeviceId");
            if (!USERS.containsKey(name)) {
                addUser(name, UUID.randomUUID().toString(), "Guest");
            }
            r = signedIn(USERS.get(name));
            break;
        }
        case 28: // install channel report
            CHANNELS.add(req.optString("Channel"));
            r = new JSONObject().put("ResultCode", 0);
            break;
        case 17: { // third-party platforms offered
            JSONArray list = new JSONArray();
            for (String[] p : PLATFORMS) {
                list.put(new JSONObject().put("PlatformType", p[0]).put("PlatformName", p[1])
                        .put("CheckSum", Integer.toHexString(p[0].hashCode())).put("ClientLogin", Integer.parseInt(p[2])));
            }
            r = new JSONObject().put("ResultCode", 0).put("List", list);
            break;
        }
        case 20: { // a platform account signs in, or is bound to the signed-in account
            String key = req.optString("Type") + ":" + req.optString("Account");
            String[] third = THIRD_ACCOUNTS.get(key);
            if (third == null || !third[0].equals(req.optString("Secret"))) {
                r = fail(-201, "wrong platform account or password");
            } else if (me != null) {
                THIRD_ACCOUNTS.put(key, new String[] {third[0], me.name});
                r = signedIn(me);
            } else if (third[1] == null) {
                r = fail(-301, "platform account not bound");
            } else {
                r = signedIn(USERS.get(third[1]));
            }
            break;
        }
        case 7: { // version check: this service has no newer build of the app
            r = new JSONObject().put("ResultCode", 0).put("UpdateType", 0)
                    .put("NewVersion", req.optString("VersionCode"));
            break;
        }
        default:
            if (!req.has("SessionId")) {
                r = fail(-4, "not signed in");
            } else if (me == null) {
                r = fail(2, "invalid session");
            } else {
                r = withSession(req, me);
            }
        }
        ok(ex, r);
    }

    private static JSONObject withSession(JSONObject req, User me) throws Exception {
        switch (req.optInt("Act")) {
        case 2: // logout
            SESSIONS.remove(req.optString("SessionId"));
            return new JSONObject().put("ResultCode", 0);
        case 8: // session check
            return new JSONObject().put("ResultCode", 0).put("Uin", String.valueOf(me.uid));
        case 4: { // user info
            User u = byUid(Long.parseLong(req.optString("Uin", String.valueOf(me.uid))));
            if (u == null) {
                return fail(-301, "no such user");
            }
            JSONObject r = new JSONObject().put("ResultCode", 0).put("Uin", String.valueOf(u.uid))
                    .put("NickName", nickname(u)).put("CheckSum", checkSum(u));
            JSONObject p = PROFILES.get(u.name);
            if (p != null) {
                for (String k : p.keySet()) {
                    if (!k.equals("NickName")) {
                        r.put(k, p.get(k));
                    }
                }
            }
            return r;
        }
        case 10: { // bind: an account by name and password, or (no password) by its sign-in session
            User u;
            if (!req.has("Password")) {
                u = SESSIONS.get(req.optString("UserName"));
            } else {
                u = USERS.get(req.optString("UserName"));
                u = u != null && password(u).equals(req.optString("Password")) ? u : null;
            }
            if (u == null) {
                return fail(-201, "wrong user name or password");
            }
            SESSIONS.remove(req.optString("SessionId"));
            return signedIn(u);
        }
        case 5: // nickname
            setProfile(me.name, "NickName", req.optString("NickName"));
            return new JSONObject().put("ResultCode", 0);
        case 9: // profile
            for (String k : new String[] {"NickName", "TrueName", "BornYear", "BornMonth", "BornDay",
                    "Province", "City", "Sex"}) {
                if (req.has(k)) {
                    setProfile(me.name, k, req.optString(k));
                }
            }
            return new JSONObject().put("ResultCode", 0);
        case 6: // password
            if (!password(me).equals(req.optString("OldPassword"))) {
                return fail(-201, "wrong password");
            }
            PASSWORDS.put(me.name, req.optString("NewPassword"));
            return new JSONObject().put("ResultCode", 0);
        case 11: { // settings
            JSONObject p = PROFILES.get(me.name);
            return new JSONObject().put("ResultCode", 0)
                    .put("Permission", p == null ? "" : p.optString("Permission", ""))
                    .put("CanPayPassword", p == null ? "" : p.optString("CanPayPassword", ""));
        }
        case 12: // settings changed
            for (String k : new String[] {"Permission", "CanPayPassword"}) {
                if (req.has(k)) {
                    setProfile(me.name, k, req.optString(k));
                }
            }
            return new JSONObject().put("ResultCode", 0);
        case 18: { // platform accounts bound to this one
            JSONArray list = new JSONArray();
            for (Map.Entry<String, String[]> e : THIRD_ACCOUNTS.entrySet()) {
                if (me.name.equals(e.getValue()[1])) {
                    String[] key = e.getKey().split(":", 2);
                    list.put(new JSONObject().put("PlatformType", key[0]).put("Account", key[1]));
                }
            }
            return new JSONObject().put("ResultCode", 0).put("List", list);
        }
        case 105: // pay records: nothing was bought
        case 15: // recharge records: nothing was paid in
            return new JSONObject().put("ResultCode", 0).put("TotalCount", "0").put("Data", "");
        case 13: { // portrait or platform icon: none uploaded here
            User u = USERS.values().stream().filter(x -> String.valueOf(x.uid).equals(req.optString("Id")))
                    .findFirst().orElse(me);
            return new JSONObject().put("ResultCode", 0).put("CheckSum", checkSum(u));
        }
        case 16: // pay result
            return fail(-1, "unpaid");
        default:
            return fail(-1, "not served");
        }
    }

    /** The crash reports received so far (one JSON object each). */
    public static List<JSONObject> crashes() {
        return new ArrayList<>(CRASHES);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "");
            String path = ex.getRequestURI().getPath().replaceAll("/+", "/");
            Map<String, String> q = StubServer.params(ex);
            byte[] body = StubServer.body(ex);
            if (host.startsWith("platform.") && path.startsWith("/commplatform/")) {
                commplatform(ex, body);
            } else if (host.startsWith("platform.")) {
                promotion(ex, path, body);
            } else if (host.startsWith("api.crash-collect")) {
                crash(ex, path, body);
            } else if (host.startsWith("uap.")) {
                uap(ex, path, q, body);
            } else if (host.startsWith("oap.")) {
                oap(ex, path, q, body);
            } else {
                error(ex, 404, "unknown host " + host);
            }
        } catch (Exception e) {
            StubServer.reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static JSONObject json(byte[] body) throws Exception {
        String s = new String(body, StandardCharsets.UTF_8).trim();
        return s.isEmpty() ? new JSONObject() : new JSONObject(s);
    }

    private static String newSession(User u) {
        String sid = UUID.randomUUID().toString().replace("-", "");
        SESSIONS.put(sid, u);
        return sid;
    }

    private static void uap(HttpExchange ex, String path, Map<String, String> q, byte[] body) throws Exception {
        User bySid = q.get("sid") == null ? null : SESSIONS.get(q.get("sid"));
        if (path.equals("/login")) {
            JSONObject req = json(body);
            User u = USERS.get(req.optString("username"));
            if (u == null || !u.password.equals(req.optString("password"))) {
                error(ex, 401, "wrong user name or password");
                return;
            }
            ok(ex, new JSONObject().put("sid", newSession(u)).put("uid", u.uid));
        } else if (path.startsWith("/user/")) {
            long uid = Long.parseLong(path.substring("/user/".length()));
            if (bySid == null) {
                error(ex, 403, "invalid session");
                return;
            }
            User u = byUid(uid);
            if (u == null) {
                error(ex, 404, "no such user");
                return;
            }
            ok(ex, new JSONObject().put("uid", u.uid).put("username", u.name).put("nickname", u.nickname));
        } else if (path.equals("/checksession")) {
            if (bySid == null) {
                error(ex, 403, "invalid session");
                return;
            }
            ok(ex, new JSONObject().put("uid", bySid.uid));
        } else if (path.equals("/login/wllogin")) {
            JSONObject req = json(body);
            User u = SESSIONS.get(req.optString("sid"));
            if (u == null || u.uid != req.optLong("uid")) {
                error(ex, 403, "invalid session");
                return;
            }
            ok(ex, new JSONObject().put("sid", newSession(u)).put("uid", u.uid));
        } else if (path.equals("/login/charge")) {
            JSONObject req = json(body);
            User u = byUid(req.optLong("uid"));
            if (u == null) {
                error(ex, 404, "no such user");
                return;
            }
            ok(ex, new JSONObject().put("charge", new JSONObject().put("SessionId", newSession(u))));
        } else if (path.startsWith("/logout/")) {
            if (q.get("sid") != null) {
                SESSIONS.remove(q.get("sid"));
            }
            ok(ex, new JSONObject());
        } else {
            error(ex, 404, "unknown request " + path);
        }
    }

    private static void oap(HttpExchange ex, String path, Map<String, String> q, byte[] body) throws Exception {
        String cookie = ex.getRequestHeaders().getFirst("COOKIE");
        User bySid = cookie == null ? null : SESSIONS.get(cookie.replaceFirst(".*PHPSESSID=", "").trim());
        if (path.equals("/passport/login")) {
            JSONObject req = json(body);
            User u = USERS.get(req.optString("account"));
            if (u == null || !u.password.equals(req.optString("password"))) {
                error(ex, 401, "wrong account or password");
                return;
            }
            ok(ex, new JSONObject().put("uap_sid", newSession(u)).put("uap_uid", u.uid)
                    .put("uid", u.uid).put("unitid", u.unitId));
        } else if (bySid == null) {
            error(ex, 403, "invalid session");
        } else if (path.equals("/user/info")) {
            User u = byUid(Long.parseLong(q.getOrDefault("uid", "0")));
            if (u == null) {
                error(ex, 404, "no such user");
                return;
            }
            ok(ex, new JSONObject().put("uid", u.uid).put("username", u.name).put("nickname", u.nickname)
                    .put("unitid", u.unitId));
        } else if (path.equals("/user/list")) {
            JSONArray list = new JSONArray();
            list.put(new JSONObject().put("uid", bySid.uid).put("unitid", bySid.unitId).put("nickname", bySid.nickname));
            ok(ex, new JSONObject().put("users", list));
        } else {
            error(ex, 404, "unknown request " + path);
        }
    }

    /** The user-action reports received so far (the request's "Data"). */
    public static List<JSONObject> events() {
        return new ArrayList<>(EVENTS);
    }

    private static Game game(long id) {
        for (Game g : GAMES) {
            if (g.id == id) {
                return g;
            }
        }
        return null;
    }

    private static void promotion(HttpExchange ex, String path, byte[] body) throws Exception {
        if (path.startsWith("/apk/")) {
            for (Game g : GAMES) {
                if (path.equals("/apk/" + g.pkg + "-" + g.versionCode + ".apk")) {
                    byte[] apk = g.apk();
                    String range = ex.getRequestHeaders().getFirst("Range");
                    int from = range == null ? 0 : Integer.parseInt(range.replaceAll("bytes=(\\d+)-.*", "$1"));
                    if (from > 0) {
                        ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (apk.length - 1) + "/" + apk.length);
                    }
                    StubServer.reply(ex, from > 0 ? 206 : 200, "application/vnd.android.package-archive",
                            java.util.Arrays.copyOfRange(apk, from, apk.length));
                    return;
                }
            }
            StubServer.reply(ex, 404, "text/plain", new byte[0]);
            return;
        }
        if (!path.equals("/promotion")) {
            error(ex, 404, "unknown request " + path);
            return;
        }
        JSONObject req = json(body);
        JSONObject data = req.optJSONObject("Data");
        JSONObject reply = new JSONObject();
        switch (req.optInt("Action")) {
        case 101: {
            JSONArray apps = new JSONArray();
            JSONArray ads = new JSONArray();
            String newest = "";
            for (Game g : GAMES) {
                apps.put(new JSONObject().put("AppSoftId", g.id).put("AppName", g.name)
                        .put("AppIconUrl", "http://platform.example/icon/" + g.id + ".png")
                        .put("AppSummay", g.description).put("CatagoryName", "Games").put("LastModified", g.modified)
                        .put("Identifier", g.pkg).put("FileSize", g.apk().length)
                        .put("VersionCode", String.valueOf(g.versionCode)).put("VersionName", g.versionName)
                        .put("DownloadUrl", g.apkUrl()).put("PackageUri", ""));
                ads.put(new JSONObject().put("ImageUrl", "http://platform.example/banner/" + g.id + ".png")
                        .put("TargetType", 2).put("TargetAction", String.valueOf(g.id)).put("Height", 0));
                newest = g.modified.compareTo(newest) > 0 ? g.modified : newest;
            }
            reply.put("ResultCode", 0).put("Data", new JSONObject().put("AppLastModified", newest)
                    .put("AdsLastModified", newest).put("AppList", apps).put("AdsList", ads));
            break;
        }
        case 102: {
            Game g = game(data == null ? 0 : data.optLong("AppSoftId"));
            if (g == null) {
                reply.put("ResultCode", 404);
                break;
            }
            JSONObject d = new JSONObject().put("AppId", g.id).put("AppName", g.name)
                    .put("AppIconUrl", "http://platform.example/icon/" + g.id + ".png")
                    .put("AppFileSize", String.valueOf(g.apk().length)).put("AppDescription", g.description)
                    .put("SoftImages", new JSONArray().put("http://platform.example/shot/" + g.id + "-1.png"))
                    .put("LastModified", g.modified).put("VersionCode", String.valueOf(g.versionCode))
                    .put("VersionName", g.versionName).put("UpdateTime", g.modified).put("Author", g.author)
                    .put("DownloadUrl", g.apkUrl()).put("PackageUri", "").put("SupportFirmwareVersions", "2.2+");
            reply.put("ResultCode", 0).put("Data", d);
            break;
        }
        case 104:
            EVENTS.add(data == null ? new JSONObject() : data);
            reply.put("ResultCode", 0).put("Data", new JSONObject().put("Points", 0).put("PointDesc", ""));
            break;
        default:
            reply.put("ResultCode", 400);
        }
        ok(ex, reply);
    }

    /** Reports are a JSON array, deflated; the reply lists the crash times now stored. */
    private static void crash(HttpExchange ex, String path, byte[] body) throws Exception {
        if (!path.equals("/CrashCollection/collect")) {
            error(ex, 404, "unknown request " + path);
            return;
        }
        byte[] raw = new InflaterInputStream(new ByteArrayInputStream(body)).readAllBytes();
        JSONArray items = new JSONArray(new String(raw, StandardCharsets.ISO_8859_1));
        JSONArray stored = new JSONArray();
        for (int i = 0; i < items.length(); i++) {
            JSONObject item = items.getJSONObject(i);
            CRASHES.add(item);
            stored.put(item.getLong("crash_time"));
        }
        StubServer.reply(ex, 200, "application/json", stored.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static User byUid(long uid) {
        for (User u : USERS.values()) {
            if (u.uid == uid) {
                return u;
            }
        }
        return null;
    }

    private static void ok(HttpExchange ex, JSONObject o) throws Exception {
        StubServer.reply(ex, 200, "application/json", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static void error(HttpExchange ex, int status, String msg) throws Exception {
        StubServer.reply(ex, status, "application/json",
                new JSONObject().put("msg", msg).toString().getBytes(StandardCharsets.UTF_8));
    }
}
