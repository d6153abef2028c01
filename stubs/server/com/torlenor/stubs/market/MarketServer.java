package com.torlenor.stubs.market;

import com.nd.secret.util.DESede;
import com.nd.secret.util.Hex;
import com.sun.net.httpserver.HttpExchange;
import com.torlenor.stubs.StubServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the app market's servers on 127.0.0.4 port 80: the list and detail server
 * (bbx2.appstore.example), config (t.appstore.example), recommendations (recommend.), search
 * (ressearch.), suggestions (suggestion.), stats (bbxdata., appstats.example), pictures
 * (img.appstore.example), packages (dl.appstore.example) and the recommendation list of com.IxleTix
 * (xp.appstore.example: /api/list, paged, and /api/report). It answers from data/market.json:
 * app lists by tag, category, author, topic and search word (paged), categories, ads, hot words
 * and suggestions, an app's detail and download info (the package URL encrypted as the client
 * decrypts it), report pages, and the packages themselves (with Range). Posted stats and reports
 * are kept (stats(), reports()).
 */
public final class MarketServer {
    public static final String IP = "127.0.0.4";
    static final String BBX = "http://bbx2.appstore.example/";
    static final String IMG = "http://img.appstore.example/";
    static final String DL = "http://dl.appstore.example/";
    /** The key the client decrypts download URLs with (api.AppInfoLoader). */
    private static final String URL_KEY = "YOUR_DESEDE_KEY_HEX";
    private static final int PAGE_SIZE = 10;

    private static JSONObject data;
    private static final List<Map<String, String>> stats = new CopyOnWriteArrayList<>();
    private static final List<Map<String, String>> reports = new CopyOnWriteArrayList<>();

    private MarketServer() {
    }

    public static void start() throws IOException {
        try {
            data = new JSONObject(new String(Files.readAllBytes(Paths.get(
                    "stubs/server/com/torlenor/stubs/market/data/market.json")), StandardCharsets.UTF_8));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        StubServer.start(IP, MarketServer::handle);
    }

    /** The stats requests received (their parameters), oldest first. */
    public static List<Map<String, String>> stats() {
        return stats;
    }

    public static List<Map<String, String>> reports() {
        return reports;
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host")).toLowerCase(Locale.ROOT);
            String path = ex.getRequestURI().getPath();
            Map<String, String> p = StubServer.params(ex);
            if (host.startsWith("img.")) {
                StubServer.reply(ex, 200, "image/png", png(path.hashCode()));
            } else if (host.startsWith("dl.")) {
                apk(ex, path);
            } else if (host.startsWith("xp.")) {
                xp(ex, path, p);
            } else if (host.startsWith("bbxdata.") || host.startsWith("appstats.")) {
                stats.add(p);
                json(ex, new JSONObject().put("Code", 0));
            } else if (host.startsWith("t.")) {
                json(ex, ok(new JSONObject().put("acts", new JSONArray()).put("clientConfig", new JSONArray())));
            } else if (host.startsWith("suggestion.")) {
                json(ex, new JSONObject().put("Code", 0).put("words", suggestions(p.get("keyword"))));
            } else if (host.startsWith("ressearch.")) {
                // search results carry their links as templates (the client's AppBean.parseTemplate)
                JSONObject out = page(search(p.get("keyword")), page(p, "page"));
                out.getJSONObject("Result").put("detailTemplate", BBX + "soft/phone/detail.aspx?act=226&iv=2&resId={resId}&pos={pos}")
                        .put("downloadTemplate", BBX + "softs.ashx?act=207&iv=2&resId={resId}&resName={name,$u}"
                                + "&identifier={identifer}&versionName={versionName}&versionCode={versionCode}&size={fsize}&price=0");
                json(ex, out);
            } else if (host.startsWith("recommend.")) {
                List<JSONObject> all = apps(a -> true);
                all.sort(Comparator.comparingInt((JSONObject a) -> -a.optInt("star")));
                json(ex, page(all, page(p, "pi")));
            } else if (path.endsWith("Report.aspx")) {
                report(ex, p);
            } else {
                bbx(ex, path, p);
            }
        } catch (JSONException e) {
            StubServer.reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    private static void bbx(HttpExchange ex, String path, Map<String, String> p) throws IOException, JSONException {
        String act = String.valueOf(p.get("act"));
        switch (act) {
        case "2110":
        case "2111":
            json(ex, categories("2111".equals(act)));
            break;
        case "2112": {
            List<JSONObject> list = "3".equals(p.get("tagId")) ? apps(a -> true) : apps(a -> a.getBoolean("recommend"));
            if ("3".equals(p.get("tagId"))) {
                list.sort(Comparator.comparingInt((JSONObject a) -> -a.optInt("downnum")));
            }
            json(ex, page(list, page(p, "pi")));
            break;
        }
        case "214": {
            int cid = Integer.parseInt(String.valueOf(p.get("cid")));
            List<JSONObject> list = apps(a -> a.getInt("cateId") == cid);
            // st=5: newest first, st=12: most downloaded first
            list.sort("12".equals(p.get("st")) ? Comparator.comparingInt((JSONObject a) -> -a.optInt("downnum"))
                    : Comparator.comparingInt((JSONObject a) -> -a.optInt("resId")));
            json(ex, page(list, page(p, "pi")));
            break;
        }
        case "237": {
            String author = String.valueOf(p.get("author"));
            json(ex, page(apps(a -> a.getString("author").equals(author)), page(p, "pi")));
            break;
        }
        case "228":
            topic(ex, p);
            break;
        case "222":
            ads(ex, String.valueOf(p.get("places")));
            break;
        case "104": {
            JSONArray words = data.getJSONArray("hotWords");
            int start = Integer.parseInt(p.getOrDefault("start", "0")) % Math.max(1, words.length());
            int size = Integer.parseInt(p.getOrDefault("pagesize", "14"));
            JSONArray out = new JSONArray();
            for (int i = start; i < words.length() && out.length() < size; i++) {
                out.put(words.getString(i));
            }
            json(ex, new JSONObject().put("Code", 0).put("Result", out));
            break;
        }
        case "226": {
            JSONObject app = p.containsKey("identifier") ? find("identifier", p.get("identifier")) : find("resId", p.get("resId"));
            json(ex, app == null ? new JSONObject().put("Code", 1001).put("Message", "no such app") : ok(detail(app)));
            break;
        }
        case "105": {
            JSONObject app = find("resId", p.get("resId"));
            json(ex, app == null ? new JSONObject().put("Code", 1) : ok(new JSONObject().put("name", app.getString("name"))
                    .put("previewUrl", IMG + "icon/" + app.getInt("resId") + ".png").put("downloadUrl", detailUrl(app))));
            break;
        }
        case "250": {
            JSONObject app = find("resId", p.get("resid"));
            JSONObject out = new JSONObject().put("Code", 0);
            if (app != null && app.getBoolean("warn")) {
                out.put("scanProvider", new JSONObject().put("level", 2).put("text", "Shows ads in the notification bar")
                        .put("items", new JSONArray().put(new JSONObject().put("title", "Notification ads").put("state", 1))));
            }
            json(ex, out);
            break;
        }
        case "207":
            downloadInfo(ex, p);
            break;
        default:
            json(ex, new JSONObject().put("Code", 404).put("Message", "unknown act " + act));
        }
    }

    private interface Filter {
        boolean test(JSONObject app) throws JSONException;
    }

    private static List<JSONObject> apps(Filter f) throws JSONException {
        List<JSONObject> out = new ArrayList<>();
        JSONArray all = data.getJSONArray("apps");
        for (int i = 0; i < all.length(); i++) {
            if (f.test(all.getJSONObject(i))) {
                out.add(all.getJSONObject(i));
            }
        }
        return out;
    }

    private static JSONObject find(String key, String value) throws JSONException {
        List<JSONObject> hit = apps(a -> String.valueOf(a.get(key)).equals(value));
        return hit.isEmpty() ? null : hit.get(0);
    }

    private static int page(Map<String, String> p, String key) {
        try {
            return Math.max(1, Integer.parseInt(p.get(key)));
        } catch (Exception e) {
            return 1;
        }
    }

    private static String enc(String s) {
        return URLEncoder.encode(s, StandardCharsets.UTF_8);
    }

    private static String category(JSONObject c) throws JSONException {
        JSONArray cats = data.getJSONArray("categories");
        for (int i = 0; i < cats.length(); i++) {
            JSONObject cat = cats.getJSONObject(i);
            if (cat.getInt("id") == c.getInt("cateId")) {
                return cat.getString("name");
            }
        }
        return "";
    }

    static String detailUrl(JSONObject a) throws JSONException {
        return BBX + "soft/phone/detail.aspx?act=226&iv=2&identifier=" + a.getString("identifier");
    }

    static String downAct(JSONObject a) throws JSONException {
        return BBX + "softs.ashx?act=207&iv=2&resId=" + a.getInt("resId") + "&resName=" + enc(a.getString("name"))
                + "&identifer=" + a.getString("identifier") + "&versionName=" + a.getString("versionName")
                + "&versionCode=" + a.getString("versionCode") + "&size=" + apkBytes(a).length + "&price=0";
    }

    /** A list row, in the keys AppBean reads. */
    private static JSONObject item(JSONObject a, int pos) throws JSONException {
        int size = apkBytes(a).length;
        return new JSONObject().put("resId", String.valueOf(a.getInt("resId"))).put("name", a.getString("name"))
                .put("identifier", a.getString("identifier")).put("versionName", a.getString("versionName"))
                .put("versionCode", a.getString("versionCode")).put("size", (size / 1024 + 1) + "KB").put("fsize", size)
                .put("price", "0").put("star", a.getInt("star")).put("score", a.getInt("star") * 2)
                .put("icon", IMG + "icon/" + a.getInt("resId") + ".png").put("author", a.getString("author"))
                .put("downnum", String.valueOf(a.getInt("downnum"))).put("warn", a.getBoolean("warn"))
                .put("markType", a.getBoolean("recommend") ? "6" : "").put("cateName", category(a)).put("pos", pos)
                .put("downAct", downAct(a)).put("detailUrl", detailUrl(a)).put("cb", "0");
    }

    private static JSONObject page(List<JSONObject> list, int page) throws JSONException {
        JSONArray items = new JSONArray();
        int from = (page - 1) * PAGE_SIZE;
        for (int i = from; i < list.size() && i < from + PAGE_SIZE; i++) {
            items.put(item(list.get(i), i));
        }
        return ok(new JSONObject().put("items", items).put("total", list.size()).put("pi", page)
                .put("atLastPage", from + PAGE_SIZE >= list.size()));
    }

    private static JSONObject ok(JSONObject result) throws JSONException {
        return new JSONObject().put("Code", 0).put("Result", result);
    }

    private static JSONObject categories(boolean games) throws JSONException {
        JSONArray out = new JSONArray();
        JSONArray cats = data.getJSONArray("categories");
        for (int i = 0; i < cats.length(); i++) {
            JSONObject c = cats.getJSONObject(i);
            if (c.getBoolean("game") != games) {
                continue;
            }
            int id = c.getInt("id");
            out.put(new JSONObject().put("name", c.getString("name")).put("summary", c.getString("summary"))
                    .put("icon", IMG + "cat/" + id + ".png").put("count", apps(a -> a.getInt("cateId") == id).size())
                    .put("url", BBX + "softs.ashx?act=214&iv=2&cid=" + id + "&title=" + enc(c.getString("name"))));
        }
        return new JSONObject().put("Code", 0).put("Result", out);
    }

    private static void topic(HttpExchange ex, Map<String, String> p) throws IOException, JSONException {
        JSONArray topics = data.getJSONArray("topics");
        for (int ti = 0; ti < topics.length(); ti++) {
            JSONObject t = topics.getJSONObject(ti);
            if (String.valueOf(t.getInt("id")).equals(p.get("tid"))) {
                List<JSONObject> list = new ArrayList<>();
                JSONArray ids = t.getJSONArray("apps");
                for (int i = 0; i < ids.length(); i++) {
                    list.add(find("resId", String.valueOf(ids.getInt(i))));
                }
                JSONObject out = page(list, page(p, "pi"));
                out.getJSONObject("Result").put("tag", new JSONObject().put("name", t.getString("name"))
                        .put("summary", t.getString("summary")).put("icon", IMG + "topic/" + t.getInt("id") + ".png"));
                json(ex, out);
                return;
            }
        }
        json(ex, new JSONObject().put("Code", 404));
    }

    private static void ads(HttpExchange ex, String place) throws IOException, JSONException {
        JSONObject all = data.getJSONObject("ads");
        JSONArray values = new JSONArray();
        if (all.has(place)) {
            JSONArray list = all.getJSONArray(place);
            for (int i = 0; i < list.length(); i++) {
                JSONObject ad = list.getJSONObject(i);
                values.put(new JSONObject().put("LogoUrl", IMG + "ad/" + place + "_" + i + ".png")
                        .put("Desc", ad.getString("desc")).put("TargetUrl", ad.getString("target")));
            }
        }
        json(ex, new JSONObject().put("Code", 0).put("Result", new JSONArray().put(new JSONObject().put("Value", values))));
    }

    private static List<JSONObject> search(String keyword) throws JSONException {
        String k = String.valueOf(keyword).toLowerCase(Locale.ROOT).trim();
        return apps(a -> !k.isEmpty() && (a.getString("name").toLowerCase(Locale.ROOT).contains(k)
                || a.getString("author").toLowerCase(Locale.ROOT).contains(k)
                || a.getString("desc").toLowerCase(Locale.ROOT).contains(k)));
    }

    private static JSONArray suggestions(String keyword) throws JSONException {
        String k = String.valueOf(keyword).toLowerCase(Locale.ROOT).trim();
        JSONArray out = new JSONArray();
        for (JSONObject a : apps(a -> true)) {
            if (!k.isEmpty() && a.getString("name").toLowerCase(Locale.ROOT).contains(k)) {
                out.put(a.getString("name"));
            }
        }
        JSONArray words = data.getJSONArray("hotWords");
        for (int i = 0; i < words.length(); i++) {
            if (!k.isEmpty() && words.getString(i).contains(k)) {
                out.put(words.getString(i));
            }
        }
        return out;
    }

    /** An app's detail, in the keys bean.SoftInfo reads. */
    private static JSONObject detail(JSONObject a) throws JSONException {
        JSONObject d = item(a, 0);
        JSONArray shots = new JSONArray();
        for (int i = 0; i < a.getInt("snapshots"); i++) {
            shots.put(IMG + "shot/" + a.getInt("resId") + "_" + i + ".png");
        }
        d.put("resId", a.getInt("resId")).put("cateId", a.getInt("cateId")).put("desc", a.getString("desc"))
                .put("updateInfo", a.getString("updateInfo")).put("updateTime", a.getString("updateTime"))
                .put("language", "English").put("os", "Android 2.2+").put("snapshots", shots)
                .put("md5", "").put("downloadUrl", DL + "apk/" + a.getString("identifier") + "_" + a.getString("versionName") + ".apk")
                .put("power", new JSONObject().put("scanProvider", new JSONObject().put("level", a.getBoolean("warn") ? 2 : 1)
                        .put("text", a.getBoolean("warn") ? "Has ads" : "Safe").put("items", new JSONArray())));
        return d;
    }

    /** act 207: where the package of resId lies, its URL encrypted with the client's key. */
    private static void downloadInfo(HttpExchange ex, Map<String, String> p) throws IOException, JSONException {
        JSONObject a = find("resId", p.get("resId"));
        if (a == null) {
            json(ex, new JSONObject().put("Code", 1));
            return;
        }
        stats.add(p);
        String url = DL + "apk/" + a.getString("identifier") + "_" + a.getString("versionName") + ".apk";
        String encrypted;
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : new DESede(Hex.hex2byte(URL_KEY)).encrypt(url.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02X", b & 0xff));
            }
            encrypted = hex.toString();
        } catch (Exception e) {
            throw new IOException(e);
        }
        json(ex, ok(new JSONObject().put("identifier", a.getString("identifier")).put("fileUrl", encrypted)
                .put("price", "0").put("size", apkBytes(a).length).put("trustCdn", false)
                .put("versionCode", a.getString("versionCode")).put("versionName", a.getString("versionName"))
                .put("adid", "0").put("sid", String.valueOf(a.getInt("resId")))));
    }

    /** The recommendation list (every app, a page of "size" at "page") and its reports (kept with the stats). */
    private static void xp(HttpExchange ex, String path, Map<String, String> p) throws IOException, JSONException {
        if (path.endsWith("/report")) {
            stats.add(p);
            json(ex, new JSONObject().put("status", 1));
            return;
        }
        int size = Math.max(1, Integer.parseInt(p.getOrDefault("size", "10")));
        int page = page(p, "page");
        List<JSONObject> all = apps(a -> true);
        JSONArray items = new JSONArray();
        for (int i = (page - 1) * size; i < all.size() && i < page * size; i++) {
            JSONObject a = all.get(i);
            items.put(new JSONObject().put("id", "xp" + a.getInt("resId")).put("type", 0).put("title", a.getString("name"))
                    .put("description", a.getString("desc")).put("icon", IMG + "icon/" + a.getInt("resId") + ".png")
                    .put("url", DL + "apk/" + a.getString("identifier") + "_" + a.getString("versionName") + ".apk")
                    .put("package", a.getString("identifier")).put("size", (apkBytes(a).length / 1024 + 1) + "KB")
                    .put("developer", a.getString("author")).put("action", "download"));
        }
        String sid = p.getOrDefault("sid", "");
        json(ex, new JSONObject().put("enabled", 1).put("live", 0).put("notice", "").put("sort", 0).put("extra", 0)
                .put("sid", sid.isEmpty() ? "s" + Integer.toHexString(p.hashCode()) : sid).put("timeout", 10)
                .put("version", 1).put("host", "").put("items", items));
    }

    /** The report page (a form); a posted report is kept. */
    private static void report(HttpExchange ex, Map<String, String> p) throws IOException {
        if ("POST".equals(ex.getRequestMethod()) || p.containsKey("reason")) {
            reports.add(p);
            StubServer.reply(ex, 200, "text/html; charset=utf-8", "<html><body>Thank you.</body></html>".getBytes(StandardCharsets.UTF_8));
            return;
        }
        String html = "<html><body><form method='post' action='Report.aspx'>"
                + "<input type='hidden' name='resid' value='" + p.get("resid") + "'/>"
                + "<select name='reason'><option>Virus</option><option>Ads</option><option>Broken</option></select>"
                + "<input type='submit' value='Report'/></form></body></html>";
        StubServer.reply(ex, 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }

    /** A package: a small zip with the app's manifest (package, version, label) and a file that names it. */
    static byte[] apkBytes(JSONObject a) throws JSONException {
        try {
            ByteArrayOutputStream buf = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(buf)) {
                ZipEntry m = new ZipEntry("AndroidManifest.xml");
                m.setTime(0);
                zip.putNextEntry(m);
                zip.write(manifest(a.getString("identifier"), Integer.parseInt(a.getString("versionCode")),
                        a.getString("versionName"), a.getString("name")));
                zip.closeEntry();
                ZipEntry e = new ZipEntry("assets/app.txt");
                e.setTime(0);
                zip.putNextEntry(e);
                zip.write((a.getString("identifier") + " " + a.getString("versionName") + "\n" + a.getString("desc"))
                        .getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
            return buf.toByteArray();
        } catch (IOException e) {
            throw new JSONException(e.toString());
        }
    }

    /**
     * The manifest in Android's binary XML, as PackageManager reads it: {@code <manifest package versionCode versionName>
     * <application label/></manifest>}.
     */
    static byte[] manifest(String pkg, int versionCode, String versionName, String label) {
        String[] strings = {"label", "versionCode", "versionName", "android", "http://schemas.android.com/apk/res/android",
            "package", "manifest", "application", pkg, versionName, label};
        ByteBuffer pool = ByteBuffer.allocate(4096).order(ByteOrder.LITTLE_ENDIAN);
        int chars = 28 + 4 * strings.length;
        pool.putShort((short) 1).putShort((short) 28).putInt(0).putInt(strings.length).putInt(0).putInt(0).putInt(chars).putInt(0);
        for (int i = 0, at = 0; i < strings.length; at += 4 + 2 * strings[i].length(), i++) {
            pool.putInt(at);
        }
        for (String str : strings) {
            pool.putShort((short) str.length());
            for (char c : str.toCharArray()) {
                pool.putChar(c);
            }
            pool.putShort((short) 0);
        }
        while (pool.position() % 4 != 0) {
            pool.put((byte) 0);
        }
        pool.putInt(4, pool.position());
        ByteBuffer x = ByteBuffer.allocate(8192).order(ByteOrder.LITTLE_ENDIAN);
        x.putShort((short) 3).putShort((short) 8).putInt(0).put(pool.array(), 0, pool.position());
        x.putShort((short) 0x180).putShort((short) 8).putInt(20).putInt(0x01010001).putInt(0x0101021b).putInt(0x0101021c);
        x.putShort((short) 0x100).putShort((short) 16).putInt(24).putInt(1).putInt(-1).putInt(3).putInt(4);
        // attributes: namespace, name, raw string, value (size 8, type: 0x10 int, 3 string)
        x.putShort((short) 0x102).putShort((short) 16).putInt(36 + 3 * 20).putInt(1).putInt(-1).putInt(-1).putInt(6)
            .putShort((short) 20).putShort((short) 20).putShort((short) 3).putShort((short) 0).putInt(0);
        x.putInt(4).putInt(1).putInt(-1).putShort((short) 8).put((byte) 0).put((byte) 0x10).putInt(versionCode);
        x.putInt(4).putInt(2).putInt(9).putShort((short) 8).put((byte) 0).put((byte) 3).putInt(9);
        x.putInt(-1).putInt(5).putInt(8).putShort((short) 8).put((byte) 0).put((byte) 3).putInt(8);
        x.putShort((short) 0x102).putShort((short) 16).putInt(36 + 20).putInt(2).putInt(-1).putInt(-1).putInt(7)
            .putShort((short) 20).putShort((short) 20).putShort((short) 1).putShort((short) 0).putInt(0);
        x.putInt(4).putInt(0).putInt(10).putShort((short) 8).put((byte) 0).put((byte) 3).putInt(10);
        x.putShort((short) 0x103).putShort((short) 16).putInt(24).putInt(2).putInt(-1).putInt(-1).putInt(7);
        x.putShort((short) 0x103).putShort((short) 16).putInt(24).putInt(3).putInt(-1).putInt(-1).putInt(6);
        x.putShort((short) 0x101).putShort((short) 16).putInt(24).putInt(3).putInt(-1).putInt(3).putInt(4);
        x.putInt(4, x.position());
        return java.util.Arrays.copyOf(x.array(), x.position());
    }

    private static void apk(HttpExchange ex, String path) throws IOException, JSONException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        for (JSONObject a : apps(x -> true)) {
            if (name.equals(a.getString("identifier") + "_" + a.getString("versionName") + ".apk")) {
                byte[] bytes = apkBytes(a);
                String range = ex.getRequestHeaders().getFirst("Range");
                int from = 0;
                // Only the first number of a Range header is read. For example, "bytes=100-199" on
                // a 500-byte package sends bytes 100 to 499 with Content-Range "bytes 100-499/500"
                // and status 206, whereas an HTTP server that follows the range standard would
                // send just bytes 100 to 199.
                if (range != null && range.startsWith("bytes=")) {
                    from = Math.min(bytes.length, Integer.parseInt(range.substring(6, range.indexOf('-'))));
                    ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (bytes.length - 1) + "/" + bytes.length);
                }
                byte[] part = java.util.Arrays.copyOfRange(bytes, from, bytes.length);
                StubServer.reply(ex, range == null ? 200 : 206, "application/vnd.android.package-archive", part);
                return;
            }
        }
        StubServer.reply(ex, 404, "text/plain", new byte[0]);
    }

    private static void json(HttpExchange ex, JSONObject o) throws IOException {
        StubServer.reply(ex, 200, "application/json; charset=utf-8", o.toString().getBytes(StandardCharsets.UTF_8));
    }

    /** A small picture in a colour of its own. */
    private static byte[] png(int seed) throws IOException {
        BufferedImage img = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        int rgb = 0x404040 | (seed & 0xbfbfbf);
        for (int x = 0; x < 8; x++) {
            for (int y = 0; y < 8; y++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
