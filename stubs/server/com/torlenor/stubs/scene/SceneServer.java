/*
 * Serves the scene client's HTTP requests from in-memory state held in static concurrent maps and
 * lists, which every request and test shares for the life of the JVM. start seeds users, topics,
 * tags, two scenes, their likes, comments and messages when no topic is held yet, then hands
 * handle to StubServer on its address. handle answers photo bytes, the avatar URL lookup, topic
 * pages and avatars directly, then maps a Bearer token to a user id and passes the request to
 * route, which returns JSON or an Integer status sent as an error body. One counter numbers
 * scenes, comments, likes, messages and uploaded photos. message records a notice only when sender
 * and recipient differ and the recipient's switch for that type is 1.
 */
package com.torlenor.stubs.scene;

import com.sun.net.httpserver.HttpExchange;
import com.torlenor.stubs.StubServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicLong;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the scene (photo sharing) server scene-api.example, its photo host and the avatar
 * lookup of api.example (UserList.ashx act 1016): keeps
 * posted photos, scenes, comments, likes, reports, topics, tags, messages and switches in memory
 * and answers the client's requests (net/SceneHttpApi, UploadRequest) from them. Tokens come from
 * /user/login with the session of the sign-in stand-in; writes need "Authorization: Bearer".
 */
public final class SceneServer {
    public static final String IP = "127.0.0.3";

    static final AtomicLong ids = new AtomicLong(1000);
    static final Map<String, Long> tokens = new ConcurrentHashMap<>();
    static final Map<Long, String> nicks = new ConcurrentHashMap<>();
    static final Map<String, byte[]> photos = new ConcurrentHashMap<>();
    static final List<JSONObject> scenes = new CopyOnWriteArrayList<>();
    static final List<JSONObject> topics = new CopyOnWriteArrayList<>();
    static final List<JSONObject> tags = new CopyOnWriteArrayList<>();
    static final List<JSONObject> comments = new CopyOnWriteArrayList<>();
    static final List<JSONObject> likes = new CopyOnWriteArrayList<>();
    static final List<JSONObject> messages = new CopyOnWriteArrayList<>();
    static final List<JSONObject> reports = new CopyOnWriteArrayList<>();
    static final Map<Long, JSONObject> msgSwitch = new ConcurrentHashMap<>();
    static final Map<Long, Integer> commentSwitch = new ConcurrentHashMap<>();

    private SceneServer() {
    }

    public static synchronized void start() throws Exception {
        if (topics.isEmpty()) {
            seed();
        }
        StubServer.start(IP, SceneServer::handle);
    }

    /** What the server holds, for tests to check. */
    public static List<JSONObject> scenes() {
        return scenes;
    }

    public static List<JSONObject> likes() {
        return likes;
    }

    public static List<JSONObject> comments() {
        return comments;
    }

    public static List<JSONObject> reports() {
        return reports;
    }

    public static int messageSwitch(long uid, String type) {
        JSONObject sw = msgSwitch.get(uid);
        return sw == null ? 1 : sw.optInt(type, 1);
    }

    static long now() {
        return System.currentTimeMillis() / 1000;
    }

    /** A few users, a topic, tags, one scene in Beijing and one in Shanghai, so lists are not empty at first start. */
    private static void seed() throws Exception {
        nicks.put(20001L, "晴天");
        nicks.put(20002L, "小雨");
        long t = now() - 3600;
        topics.add(new JSONObject().put("id", 1).put("title", "春天的第一朵花").put("desc", "拍下身边的春天")
                .put("detail_desc", "把你看到的春天发上来").put("cover", "").put("create_time", t - 86400)
                .put("end_time", t + 864000).put("status", 1).put("width", 640).put("height", 320));
        topics.add(new JSONObject().put("id", 2).put("title", "雪后的城市").put("desc", "冬天的回忆")
                .put("detail_desc", "往期话题").put("cover", "").put("create_time", t - 864000)
                .put("end_time", t - 86400).put("status", 0).put("width", 640).put("height", 320));
        for (String name : new String[] { "风景", "天空", "街拍", "美食", "宠物" }) {
            tags.add(new JSONObject().put("id", tags.size() + 1).put("name", name));
        }
        byte[] jpeg = jpeg();
        photos.put("p1", jpeg);
        JSONObject scene = newScene(20001L, "101010100", "北京", "北京市东城区", "天安门", "今天天气真好",
                new JSONArray().put("p1"), 1, 1, new JSONObject().put("nowweather", "晴").put("temp", "20").put("nowimg", 0),
                new JSONObject().put("template", 1), 1);
        scene.put("create_time", t);
        scenes.add(scene);
        // 小雨 has liked it and commented on it, so its author has two messages
        likes.add(new JSONObject().put("id", ids.incrementAndGet()).put("scene_id", scene.getString("id")).put("photo_id", "p1")
                .put("uid", 20002L).put("create_time", t + 30));
        message(20001L, 20002L, "favor", scene, "p1", "", "", 0);
        JSONObject c = new JSONObject().put("id", ids.incrementAndGet()).put("scene_id", scene.getString("id")).put("photo_id", "p1")
                .put("uid", 20002L).put("text", "好美").put("create_time", t + 60).put("reply_to", 0L).put("praise", 0);
        comments.add(c);
        message(20001L, 20002L, "comment", scene, "p1", "好美", "", c.getLong("id"));
        // 小雨's scene in Shanghai, on which 晴天 has commented, so its author has one message
        photos.put("p2", jpeg);
        JSONObject rain = newScene(20002L, "101020100", "上海", "上海市黄浦区", "外滩", "雨后的外滩",
                new JSONArray().put("p2"), 1, 0, new JSONObject().put("nowweather", "小雨").put("temp", "15").put("nowimg", 7),
                new JSONObject().put("template", 1), 1);
        rain.put("create_time", t - 600);
        scenes.add(rain);
        JSONObject rc = new JSONObject().put("id", ids.incrementAndGet()).put("scene_id", rain.getString("id")).put("photo_id", "p2")
                .put("uid", 20001L).put("text", "雨中漫步").put("create_time", t + 90).put("reply_to", 0L).put("praise", 0);
        comments.add(rc);
        message(20002L, 20001L, "comment", rain, "p2", "雨中漫步", "", rc.getLong("id"));
    }

    /** A small grey JPEG for the seeded scene. */
    static byte[] jpeg() throws Exception {
        try {
            java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(8, 8, java.awt.image.BufferedImage.TYPE_INT_RGB);
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            javax.imageio.ImageIO.write(img, "jpg", out);
            return out.toByteArray();
        } catch (IOException e) {
            return new byte[0];
        }
    }

    static JSONObject newScene(long creator, String citycode, String city, String address, String shortAddress, String desc,
            JSONArray photoIds, long channel, long topic, JSONObject weather, JSONObject watermark, int weatherStat) throws Exception {
        JSONArray photoList = new JSONArray();
        for (int i = 0; i < photoIds.length(); i++) {
            photoList.put(new JSONObject().put("id", photoIds.getString(i)));
        }
        return new JSONObject().put("id", String.valueOf(ids.incrementAndGet())).put("creator", creator)
                .put("citycode", citycode).put("city", city).put("address", address).put("address_short", shortAddress)
                .put("desc", desc).put("photos", photoList).put("channel_id", channel).put("topic_id", topic)
                .put("weather", weather == null ? new JSONObject() : weather)
                .put("watermark", watermark == null ? new JSONObject() : watermark).put("weather_stat", weatherStat)
                .put("create_time", now()).put("see", 0).put("tags", new JSONArray());
    }

    static void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            String method = ex.getRequestMethod();
            // The body is JSON (or multipart) whatever Content-Type says, so only the query is parsed.
            byte[] raw = "GET".equals(method) || "DELETE".equals(method) ? new byte[0] : StubServer.body(ex);
            Map<String, String> q = query(ex.getRequestURI().getRawQuery());
            if (path.startsWith("/photos/") && "GET".equals(method)) {
                String id = path.substring(8).replaceAll("_\\d+\\.jpg$", "");
                byte[] data = photos.get(id);
                if (data == null) {
                    StubServer.reply(ex, 404, "text/plain", new byte[0]);
                } else {
                    StubServer.reply(ex, 200, "image/jpeg", data);
                }
                return;
            }
            if (path.equals("/UserList.ashx") && "1016".equals(q.get("act"))) {
                json(ex, 200, new JSONObject().put("url", "http://scene-api.example/avatars/" + num(q, "uin") + ".jpg"));
                return;
            }
            Matcher page = match("/topics/(\\d+)/page", path);
            if (page != null) {
                // the topic's web page (the banners open it)
                for (JSONObject t : topics) {
                    if (t.getLong("id") == Long.parseLong(page.group(1))) {
                        StubServer.reply(ex, 200, "text/html; charset=utf-8", ("<html><body><h1>" + t.getString("title") + "</h1><p>"
                                + t.getString("detail_desc") + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                }
                StubServer.reply(ex, 404, "text/plain", new byte[0]);
                return;
            }
            if (path.startsWith("/avatars/")) {
                StubServer.reply(ex, 200, "image/jpeg", jpeg());
                return;
            }
            Long uid = user(ex);
            Object out = route(method, path, q, raw, uid);
            if (out instanceof Integer) {
                json(ex, (Integer) out, new JSONObject().put("msg", "error " + out));
            } else {
                json(ex, 200, out);
            }
        } catch (Exception e) {
            e.printStackTrace();
            StubServer.reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    static void json(HttpExchange ex, int status, Object body) throws IOException {
        StubServer.reply(ex, status, "application/json; charset=utf-8", body.toString().getBytes(StandardCharsets.UTF_8));
    }

    static Long user(HttpExchange ex) throws Exception {
        String auth = ex.getRequestHeaders().getFirst("Authorization");
        if (auth == null || !auth.startsWith("Bearer ")) {
            return null;
        }
        return tokens.get(auth.substring(7));
    }

    static Map<String, String> query(String raw) throws Exception {
        Map<String, String> out = new java.util.LinkedHashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String k = eq < 0 ? pair : pair.substring(0, eq);
                String v = eq < 0 ? "" : pair.substring(eq + 1);
                out.put(java.net.URLDecoder.decode(k, "UTF-8"), java.net.URLDecoder.decode(v, "UTF-8"));
            }
        }
        return out;
    }

    static JSONObject body(byte[] raw) throws Exception {
        String s = new String(raw, StandardCharsets.UTF_8).trim();
        return s.isEmpty() ? new JSONObject() : new JSONObject(s);
    }

    static long num(Map<String, String> q, String key) throws Exception {
        String v = q.get(key);
        try {
            return v == null || v.isEmpty() ? 0 : Long.parseLong(v);
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static Matcher match(String regex, String path) throws Exception {
        Matcher m = Pattern.compile(regex).matcher(path);
        return m.matches() ? m : null;
    }

    /** Answers one request: a JSON value, or an Integer HTTP error status. */
    static Object route(String method, String path, Map<String, String> q, byte[] raw, Long uid) throws Exception {
        Matcher m;
        if (path.equals("/user/login")) {
            JSONObject b = body(raw);
            long u = Long.parseLong(b.optString("uid", "0"));
            if (u <= 0 || b.optString("sid").isEmpty()) {
                return 401;
            }
            nicks.putIfAbsent(u, "用户" + u);
            String token = UUID.randomUUID().toString();
            tokens.put(token, u);
            return new JSONObject().put("access_token", token).put("expires_in", 30L * 86400).put("uid", u);
        }
        if (path.equals("/user/g_user")) {
            long u = num(q, "uid");
            return new JSONObject().put("uid", u).put("nick", nick(u));
        }
        if (path.equals("/user/g_userlist")) {
            JSONArray list = new JSONArray();
            for (String s : body(raw).optString("uids").split(",")) {
                if (!s.isEmpty()) {
                    long u = Long.parseLong(s.trim());
                    list.put(new JSONObject().put("uid", u).put("nick", nick(u)));
                }
            }
            return new JSONObject().put("data", list);
        }
        if (path.equals("/tags")) {
            JSONArray list = new JSONArray();
            int pos = (int) num(q, "pos");
            int size = q.containsKey("size") ? (int) num(q, "size") : tags.size();
            for (int i = pos; i < tags.size() && list.length() < size; i++) {
                JSONObject tag = tags.get(i);
                int count = 0;
                for (JSONObject s : scenes) {
                    JSONArray names = s.getJSONArray("tags");
                    for (int k = 0; k < names.length(); k++) {
                        if (names.getString(k).equals(tag.getString("name"))) {
                            count++;
                        }
                    }
                }
                list.put(new JSONObject(tag.toString()).put("count", count));
            }
            return new JSONObject().put("data", list);
        }
        if (path.equals("/topics")) {
            long id = num(q, "timestamp");
            JSONObject found = null;
            for (JSONObject t : topics) {
                if (t.getLong("id") == id || (id == 0 && (found == null || t.getLong("create_time") > found.getLong("create_time")))) {
                    found = t;
                }
            }
            return found == null ? 404 : withCount(found);
        }
        if (path.equals("/topics/list")) {
            long before = num(q, "pre_timestamp");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject t : topics) {
                if (before == 0 || t.getLong("create_time") < before) {
                    list.add(withCount(t));
                }
            }
            list.sort(Comparator.comparingLong((JSONObject t) -> t.optLong("create_time")).reversed());
            JSONArray arr = new JSONArray();
            for (int i = 0; i < list.size() && i < Math.max(1, num(q, "size")); i++) {
                arr.put(list.get(i));
            }
            return arr;
        }
        if ((m = match("/topics/(\\d+)/scenes", path)) != null) {
            long tid = Long.parseLong(m.group(1));
            return page(s -> s.getLong("topic_id") == tid, q);
        }
        if ((m = match("/cities/([^/]+)/channels/([^/]+)/scenes", path)) != null) {
            String city = m.group(1);
            return page(s -> s.getString("citycode").equals(city), q);
        }
        if ((m = match("/cities/([^/]+)", path)) != null) {
            long latest = 0;
            for (JSONObject s : scenes) {
                if (s.getString("citycode").equals(m.group(1))) {
                    latest = Math.max(latest, s.getLong("create_time"));
                }
            }
            return new JSONObject().put("latest_scene_time", latest);
        }
        if ((m = match("/users/(\\d+)/scenes", path)) != null) {
            long u = Long.parseLong(m.group(1));
            return page(s -> s.getLong("creator") == u, q);
        }
        if (path.equals("/scene/hot")) {
            return hot(q);
        }
        if (path.equals("/photos") && "POST".equals(method)) {
            if (uid == null) {
                return 401;
            }
            byte[] file = multipartFile(raw);
            if (file == null || file.length == 0) {
                return 400;
            }
            String id = "p" + ids.incrementAndGet();
            photos.put(id, file);
            return new JSONObject().put("id", id);
        }
        if (path.equals("/scenes") && "POST".equals(method)) {
            if (uid == null) {
                return 401;
            }
            JSONObject b = body(raw);
            JSONArray ph = b.optJSONArray("photos");
            if (ph == null || ph.length() == 0 || !photos.containsKey(ph.getString(0))) {
                return 400;
            }
            JSONObject loc = b.optJSONObject("location");
            String address = loc == null ? "" : loc.optString("address");
            JSONObject scene = newScene(uid, b.optString("citycode"), b.optString("cityname", ""), address, address,
                    b.optString("desc"), ph, b.optLong("channel_id"), b.optLong("topic_id"), b.optJSONObject("weather"),
                    b.optJSONObject("watermark"), b.optInt("weather_stat"));
            if (loc != null) {
                scene.put("longitude", loc.optDouble("longitude", 0)).put("latitude", loc.optDouble("latitude", 0));
            }
            scene.put("c_comment_on", b.optInt("c_comment_on"));
            if (b.has("tags")) {
                scene.put("tags", b.getJSONArray("tags"));
            }
            scenes.add(scene);
            return new JSONObject().put("id", scene.getString("id"));
        }
        if ((m = match("/scenes/([^/]+)", path)) != null) {
            JSONObject s = scene(m.group(1));
            if (s == null) {
                return 404;
            }
            if ("DELETE".equals(method)) {
                if (uid == null || s.getLong("creator") != uid) {
                    return 403;
                }
                scenes.remove(s);
                comments.removeIf(c -> c.optString("scene_id").equals(s.optString("id")));
                likes.removeIf(l -> l.optString("scene_id").equals(s.optString("id")));
                return new JSONObject();
            }
            s.put("see", s.getInt("see") + 1);
            return detail(s, uid);
        }
        if ((m = match("/scenes/([^/]+)/reports", path)) != null) {
            JSONObject s = scene(m.group(1));
            if (s == null) {
                return 404;
            }
            if (uid == null) {
                return 401;
            }
            JSONObject b = body(raw);
            reports.add(new JSONObject().put("scene_id", s.getString("id")).put("uid", uid).put("type", b.optString("type"))
                    .put("desc", b.optString("desc")));
            return new JSONObject();
        }
        if ((m = match("/scenes/([^/]+)/photos/([^/]+)/comments", path)) != null) {
            JSONObject s = scene(m.group(1));
            String pid = m.group(2);
            if (s == null) {
                return 404;
            }
            if ("POST".equals(method)) {
                if (uid == null) {
                    return 401;
                }
                if (commentSwitch.getOrDefault(s.getLong("creator"), 1) != 1) {
                    return 403;
                }
                JSONObject b = body(raw);
                JSONObject c = new JSONObject().put("id", ids.incrementAndGet()).put("scene_id", s.getString("id"))
                        .put("photo_id", pid).put("uid", uid).put("text", b.optString("text")).put("create_time", now())
                        .put("reply_to", b.optLong("comment_id", 0)).put("praise", 0);
                comments.add(c);
                long to = s.getLong("creator");
                String replyText = "";
                for (JSONObject parent : comments) {
                    if (parent.getLong("id") == c.getLong("reply_to")) {
                        to = parent.getLong("uid");
                        replyText = parent.getString("text");
                    }
                }
                message(to, uid, "comment", s, pid, c.getString("text"), replyText, c.getLong("id"));
                return new JSONObject().put("id", c.getLong("id"));
            }
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject c : comments) {
                if (c.getString("scene_id").equals(s.getString("id")) && c.getString("photo_id").equals(pid)) {
                    list.add(c);
                }
            }
            return pageOf(list, q, "preid", c -> new JSONObject().put("id", c.getLong("id")).put("text", c.getString("text"))
                    .put("create_time", c.getLong("create_time")).put("praise", c.getInt("praise"))
                    .put("creator", new JSONObject().put("id", c.getLong("uid")).put("nick", nick(c.getLong("uid")))));
        }
        if ((m = match("/scenes/([^/]+)/photos/([^/]+)", path)) != null) {
            JSONObject s = scene(m.group(1));
            String pid = m.group(2);
            if (s == null) {
                return 404;
            }
            if ("PUT".equals(method)) {
                if (uid == null) {
                    return 401;
                }
                boolean mine = body(raw).getJSONObject("favors").optInt("mine") == 1;
                boolean had = likes.removeIf(l -> l.optString("scene_id").equals(s.optString("id"))
                        && l.optString("photo_id").equals(pid) && l.optLong("uid") == uid);
                if (mine) {
                    likes.add(new JSONObject().put("id", ids.incrementAndGet()).put("scene_id", s.getString("id"))
                            .put("photo_id", pid).put("uid", uid).put("create_time", now()));
                    if (!had) {
                        message(s.getLong("creator"), uid, "favor", s, pid, "", "", 0);
                    }
                }
                return new JSONObject().put("favors", new JSONObject().put("num", likeCount(s.getString("id"), pid)));
            }
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject l : likes) {
                if (l.getString("scene_id").equals(s.getString("id")) && l.getString("photo_id").equals(pid)) {
                    list.add(l);
                }
            }
            return pageOf(list, q, "preid", l -> new JSONObject().put("id", l.getLong("uid")).put("nick", nick(l.getLong("uid")))
                    .put("create_time", l.getLong("create_time")).put("like_id", l.getLong("id")));
        }
        if ((m = match("/comments/(\\d+)", path)) != null) {
            long cid = Long.parseLong(m.group(1));
            if (uid == null) {
                return 401;
            }
            for (JSONObject c : comments) {
                if (c.getLong("id") == cid) {
                    if ("DELETE".equals(method)) {
                        JSONObject s = scene(c.getString("scene_id"));
                        if (c.getLong("uid") != uid && (s == null || s.getLong("creator") != uid)) {
                            return 403;
                        }
                        comments.remove(c);
                    } else {
                        c.put("praise", c.getInt("praise") + 1);
                    }
                    return new JSONObject();
                }
            }
            return 404;
        }
        if ((m = match("/users/(\\d+)/messages/cnt", path)) != null) {
            long u = Long.parseLong(m.group(1));
            if (uid == null || uid != u) {
                return 401;
            }
            String type = q.getOrDefault("type", "all");
            String[] ids = q.getOrDefault("befid", "0").split(",");
            String[] types = "all".equals(type) ? new String[] { "comment", "favor", "sys" } : new String[] { type };
            int cnt = 0;
            long lastId = 0;
            long lastTime = 0;
            for (int i = 0; i < types.length; i++) {
                long bef = i < ids.length && !ids[i].isEmpty() ? Long.parseLong(ids[i].trim()) : 0;
                for (JSONObject msg : messages) {
                    if (msg.getLong("to") == u && msg.getString("type").equals(types[i]) && msg.getLong("id") > bef) {
                        cnt++;
                        lastId = Math.max(lastId, msg.getLong("id"));
                        lastTime = Math.max(lastTime, msg.getLong("create_time"));
                    }
                }
            }
            return new JSONObject().put("cnt", cnt).put("befid", lastId).put("bef_timestamp", lastTime);
        }
        if ((m = match("/users/(\\d+)/messages/switch", path)) != null) {
            long u = Long.parseLong(m.group(1));
            if (uid == null || uid != u) {
                return 401;
            }
            JSONObject sw = switches(u);
            if ("POST".equals(method)) {
                sw.put(q.getOrDefault("type", "comment"), body(raw).optInt("act"));
            }
            return sw;
        }
        if ((m = match("/users/(\\d+)/messages", path)) != null) {
            long u = Long.parseLong(m.group(1));
            if (uid == null || uid != u) {
                return 401;
            }
            String type = q.getOrDefault("type", "all");
            List<JSONObject> list = new ArrayList<>();
            for (JSONObject msg : messages) {
                if (msg.getLong("to") == u && ("all".equals(type) || msg.getString("type").equals(type))) {
                    list.add(msg);
                }
            }
            return pageOf(list, q, "preid", msg -> msg);
        }
        if ((m = match("/users/(\\d+)/comments/switch", path)) != null) {
            long u = Long.parseLong(m.group(1));
            if ("POST".equals(method)) {
                if (uid == null || uid != u) {
                    return 401;
                }
                commentSwitch.put(u, body(raw).optInt("act"));
            }
            return new JSONObject().put("act", commentSwitch.getOrDefault(u, 1));
        }
        return 404;
    }

    static String nick(long u) throws Exception {
        return nicks.getOrDefault(u, "用户" + u);
    }

    static JSONObject scene(String id) throws Exception {
        for (JSONObject s : scenes) {
            if (s.getString("id").equals(id)) {
                return s;
            }
        }
        return null;
    }

    static JSONObject switches(long u) throws Exception {
        JSONObject sw = msgSwitch.get(u);
        if (sw == null) {
            sw = new JSONObject().put("comment", 1).put("favor", 1);
            msgSwitch.put(u, sw);
        }
        return sw;
    }

    static int likeCount(String sceneId, String pid) throws Exception {
        int n = 0;
        for (JSONObject l : likes) {
            if (l.getString("scene_id").equals(sceneId) && (pid == null || l.getString("photo_id").equals(pid))) {
                n++;
            }
        }
        return n;
    }

    static JSONObject withCount(JSONObject topic) throws Exception {
        int n = 0;
        for (JSONObject s : scenes) {
            if (s.getLong("topic_id") == topic.getLong("id")) {
                n++;
            }
        }
        return new JSONObject(topic.toString()).put("topic_num", n).put("scene_num", n);
    }

    static void message(long to, long from, String type, JSONObject scene, String pid, String text, String replyText, long commentId) throws Exception {
        if (to == from || switches(to).optInt(type, 1) != 1) {
            return;
        }
        messages.add(new JSONObject().put("id", ids.incrementAndGet()).put("to", to).put("type", type)
                .put("scene_id", scene.getString("id")).put("photo_id", pid).put("text", text).put("reply_text", replyText)
                .put("comment_id", commentId).put("create_time", now())
                .put("creator", new JSONObject().put("id", from).put("nick", nick(from))));
    }

    static int hotscore(JSONObject s) throws Exception {
        int n = 0;
        for (JSONObject c : comments) {
            if (c.getString("scene_id").equals(s.getString("id"))) {
                n++;
            }
        }
        return likeCount(s.getString("id"), null) * 10 + n * 5 + s.getInt("see");
    }

    /** One scene as the lists carry it. */
    static JSONObject item(JSONObject s) throws Exception {
        String pid = s.getJSONArray("photos").getJSONObject(0).getString("id");
        return new JSONObject().put("id", s.getString("id")).put("cover", new JSONObject().put("id", pid))
                .put("photos", new JSONObject().put("num", s.getJSONArray("photos").length()))
                .put("location", new JSONObject().put("city", s.optString("city")).put("address_short", s.optString("address_short"))
                        .put("address", s.optString("address")))
                .put("citycode", s.getString("citycode"))
                .put("favors", new JSONObject().put("num", likeCount(s.getString("id"), null)))
                .put("see", new JSONObject().put("num", s.getInt("see"))).put("hotscore", hotscore(s))
                .put("recommend", new JSONObject().put("score", 0)).put("creator", new JSONObject().put("id", s.getLong("creator")))
                .put("create_time", s.getLong("create_time")).put("desc", s.getString("desc"))
                .put("channel_id", s.getLong("channel_id")).put("topic_id", s.getLong("topic_id"))
                .put("weather_stat", s.getInt("weather_stat"));
    }

    static JSONObject detail(JSONObject s, Long uid) throws Exception {
        JSONArray ph = new JSONArray();
        JSONArray list = s.getJSONArray("photos");
        for (int i = 0; i < list.length(); i++) {
            String pid = list.getJSONObject(i).getString("id");
            boolean mine = false;
            for (JSONObject l : likes) {
                if (uid != null && l.getString("scene_id").equals(s.getString("id")) && l.getString("photo_id").equals(pid)
                        && l.getLong("uid") == uid) {
                    mine = true;
                }
            }
            ph.put(new JSONObject().put("id", pid)
                    .put("favors", new JSONObject().put("num", likeCount(s.getString("id"), pid)).put("mine", mine ? 1 : 0)));
        }
        JSONObject out = item(s).put("photos", ph).put("weather", s.getJSONObject("weather")).put("watermark", s.getJSONObject("watermark"))
                .put("location", new JSONObject().put("address", s.optString("address")).put("city", s.optString("city"))
                        .put("citycode", s.getString("citycode")).put("longitude", s.optDouble("longitude", 0))
                        .put("latitude", s.optDouble("latitude", 0)));
        for (JSONObject t : topics) {
            if (t.getLong("id") == s.getLong("topic_id")) {
                out.put("topic", t);
            }
        }
        return out;
    }

    interface Filter {
        boolean test(JSONObject scene) throws Exception;
    }

    interface Shape {
        JSONObject apply(JSONObject o) throws Exception;
    }

    /** Scenes newest first, older than "timestamp" when given, "size" of them. */
    static JSONObject page(Filter filter, Map<String, String> q) throws Exception {
        long before = num(q, "timestamp");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : scenes) {
            if (filter.test(s) && (before == 0 || s.getLong("create_time") < before)) {
                list.add(s);
            }
        }
        list.sort(Comparator.comparingLong((JSONObject s) -> s.optLong("create_time")).reversed());
        return sceneList(list, q);
    }

    static JSONObject hot(Map<String, String> q) throws Exception {
        long score = num(q, "hotscore");
        long before = num(q, "timestamp");
        List<JSONObject> list = new ArrayList<>();
        for (JSONObject s : scenes) {
            int h = hotscore(s);
            if (score == 0 && before == 0 || h < score || h == score && s.getLong("create_time") < before) {
                list.add(s);
            }
        }
        java.util.Map<JSONObject, Integer> scores = new java.util.IdentityHashMap<>();
        for (JSONObject s : list) {
            scores.put(s, hotscore(s));
        }
        list.sort(Comparator.comparingInt((JSONObject s) -> scores.get(s)).thenComparingLong(s -> s.optLong("create_time")).reversed());
        return sceneList(list, q);
    }

    static JSONObject sceneList(List<JSONObject> list, Map<String, String> q) throws Exception {
        int size = q.containsKey("size") ? (int) num(q, "size") : 20;
        JSONArray data = new JSONArray();
        long last = 0;
        for (int i = 0; i < list.size() && i < size; i++) {
            data.put(item(list.get(i)));
            last = list.get(i).getLong("create_time");
        }
        return new JSONObject().put("total", list.size()).put("pre_timestamp", last).put("data", data);
    }

    /** Comments, likers or messages newest first, older than pre_timestamp / preid when given. */
    static JSONObject pageOf(List<JSONObject> list, Map<String, String> q, String idKey, Shape shape) throws Exception {
        long before = num(q, "pre_timestamp");
        long preId = num(q, idKey);
        list.sort(Comparator.comparingLong((JSONObject o) -> o.optLong("id")).reversed());
        JSONArray data = new JSONArray();
        int size = q.containsKey("size") ? (int) num(q, "size") : 20;
        for (JSONObject o : list) {
            if (data.length() < size && (preId == 0 || o.getLong("id") < preId) && (before == 0 || o.getLong("create_time") <= before)) {
                data.put(shape.apply(o));
            }
        }
        return new JSONObject().put("total", list.size()).put("data", data);
    }

    /** The bytes of the "upfile" part of a multipart body. */
    static byte[] multipartFile(byte[] raw) throws Exception {
        String text = new String(raw, StandardCharsets.ISO_8859_1);
        int part = text.indexOf("name=\"upfile\"");
        if (part < 0) {
            return null;
        }
        int start = text.indexOf("\r\n\r\n", part) + 4;
        String boundary = text.substring(0, text.indexOf("\r\n"));
        int end = text.indexOf("\r\n" + boundary, start);
        return text.substring(start, end < 0 ? text.length() : end).getBytes(StandardCharsets.ISO_8859_1);
    }
}
