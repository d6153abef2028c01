/*
 * Serves theme-shop, store-update and download replies from one loopback address, choosing a
 * handler by the Host header and then by path. start must run first, because every handler reads
 * the shared JSON catalogue it loads once. Theme actions check an MD5 Sign over fixed headers, the
 * body and a key, and they answer through result headers. Pictures are solid-colour PNGs whose
 * colour comes from the file name. Served files are bytes generated from a seed taken from the
 * name, so tests can compare what arrived.
 */
package com.torlenor.stubs.theme;

import com.sun.net.httpserver.HttpExchange;
import com.torlenor.stubs.StubServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.imageio.ImageIO;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the theme shop server (themes-inland.example), the store's update server
 * (update.appstore.example, with the store app's download at stats.appstore.example) and the
 * download host (downloads.example), on 127.0.0.5 port 80.
 * It answers from data/themes.json: the theme actions 4001 (categories), 4002 (a category's
 * themes, paged), 4008 (newest themes, paged) and 4010 (one theme's detail), checking each
 * request's Sign; the category covers (cat.aspx) and recommended apps (getdata.aspx); preview
 * and icon pictures; the theme packages and other files (with Range); and update checks
 * (service.ashx act=208) for the installed packages a client posts.
 */
public final class ThemeServer {
    public static final String IP = "127.0.0.5";
    static final String BASE = "http://themes-inland.example/";
    static final String DOWNLOADS = "http://downloads.example/";
    private static final String REQUEST_KEY = "YOUR_REQUEST_KEY";

    private static JSONObject data;

    private ThemeServer() {
    }

    public static void start() throws IOException {
        try {
            data = new JSONObject(new String(Files.readAllBytes(Paths.get(
                    "stubs/server/com/torlenor/stubs/theme/data/themes.json")), StandardCharsets.UTF_8));
        } catch (org.json.JSONException e) {
            throw new IOException(e);
        }
        StubServer.start(IP, ThemeServer::handle);
    }

    private static void handle(HttpExchange ex) throws IOException {
        try {
            String host = String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            String path = ex.getRequestURI().getPath();
            if (host.startsWith("update.appstore.example")) {
                update(ex);
            } else if (host.startsWith("stats.appstore.example") && "110".equals(StubServer.params(ex).get("act"))) {
                download(ex, "com.dragon.android.pandaspace.apk"); // the store app
            } else if (host.startsWith("downloads.example") || path.startsWith("/download/")) {
                download(ex, path.substring(path.lastIndexOf('/') + 1));
            } else if (path.startsWith("/action.ashx/ThemeAction/")) {
                themeAction(ex, Integer.parseInt(path.substring(path.lastIndexOf('/') + 1)));
            } else if (path.equals("/pandaboxtheme/cat.aspx")) {
                categoryCovers(ex);
            } else if (path.equals("/android/getdata.aspx")) {
                recommendedApps(ex, StubServer.params(ex));
            } else if (path.startsWith("/img/")) {
                picture(ex, path.substring(5));
            } else {
                StubServer.reply(ex, 404, "text/plain", new byte[0]);
            }
        } catch (Exception e) {
            StubServer.reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    // ---- theme actions: headers in, ResultCode/ResultMessage/BodyEncryptType headers out ----

    private static void themeAction(HttpExchange ex, int action) throws Exception {
        String order = new String(StubServer.body(ex), StandardCharsets.UTF_8);
        String[] signed = {"PID", "MT", "DivideVersion", "SupPhone", "SupFirm", "IMEI", "IMSI", "SessionId", "CUID", "ProtocolVersion"};
        StringBuilder sb = new StringBuilder();
        for (String name : signed) {
            String v = ex.getRequestHeaders().getFirst(name);
            sb.append(v == null ? "" : v);
        }
        sb.append(order).append(REQUEST_KEY);
        if (!md5(sb.toString()).equalsIgnoreCase(String.valueOf(ex.getRequestHeaders().getFirst("Sign")))) {
            result(ex, 9, "sign error", "");
            return;
        }
        JSONObject req = order.isEmpty() ? new JSONObject() : new JSONObject(order);
        switch (action) {
            case 4001: {
                JSONArray list = new JSONArray();
                JSONArray cats = data.getJSONArray("categories");
                for (int i = 0; i < cats.length(); i++) {
                    JSONObject c = cats.getJSONObject(i);
                    list.put(new JSONObject().put("CatId", c.getInt("CatId")).put("Name", c.getString("Name"))
                            .put("CoverUrl", BASE + "img/cat" + c.getInt("CatId") + "_" + c.getString("Color") + ".png"));
                }
                result(ex, 0, "", new JSONObject().put("CatList", list).toString());
                return;
            }
            case 4002:
            case 4008: {
                List<JSONObject> themes = new ArrayList<>();
                JSONArray all = data.getJSONArray("themes");
                for (int i = 0; i < all.length(); i++) {
                    JSONObject t = all.getJSONObject(i);
                    if (action == 4008 || t.getInt("CatId") == req.optInt("CatId")) {
                        themes.add(t);
                    }
                }
                if (action == 4008) { // newest first
                    themes.sort((a, b) -> b.optString("Date").compareTo(a.optString("Date")));
                } else { // most popular first
                    themes.sort((a, b) -> b.optInt("Hot") - a.optInt("Hot"));
                }
                int size = Math.max(1, req.optInt("PageSize", 15));
                int from = (Math.max(1, req.optInt("PageIndex", 1)) - 1) * size;
                JSONArray page = new JSONArray();
                for (int i = from; i < Math.min(themes.size(), from + size); i++) {
                    JSONObject t = themes.get(i);
                    page.put(new JSONObject().put("ThemeId", t.getString("ThemeId")).put("Name", t.getString("Name"))
                            .put("Hot", t.getInt("Hot")).put("Star", t.getInt("Star")).put("Free", 1)
                            .put("Price", 0).put("PromationPrice", 0).put("Icon", icon(t))
                            .put("Desc", t.getString("Desc")).put("DownloadUrl", downloadUrl(t)));
                }
                result(ex, 0, "", new JSONObject().put("ImgPre", BASE + "img/").put("RecordCount", themes.size())
                        .put("ThemeList", page).toString());
                return;
            }
            case 4010: {
                JSONObject t = theme(req.optString("ThemeId"));
                if (t == null) {
                    result(ex, 1, "theme not found", "");
                    return;
                }
                JSONArray imgs = new JSONArray();
                for (int i = 1; i <= t.getInt("Previews"); i++) {
                    imgs.put(BASE + "img/preview" + t.getString("ThemeId") + "_" + i + "_" + t.getString("Color") + ".png");
                }
                result(ex, 0, "", new JSONObject().put("ThemeId", t.getString("ThemeId")).put("Name", t.getString("Name"))
                        .put("Star", t.getInt("Star")).put("Hot", t.getInt("Hot")).put("CateName", categoryName(t.getInt("CatId")))
                        .put("Author", t.getString("Author")).put("Version", t.getInt("Version"))
                        .put("Size", String.valueOf(t.getInt("Size"))).put("Desc", t.getString("Desc"))
                        .put("Tags", t.getString("Tags")).put("Imgs", imgs).put("Icon", BASE + "img/" + icon(t))
                        .put("DownloadUrl", downloadUrl(t)).put("IsCollect", 0).put("Free", 1).put("Price", 0)
                        .put("PromationPrice", 0).put("ResStatus", 1).put("DownloadNum", t.getString("DownloadNum")).toString());
                return;
            }
            default:
                result(ex, 2, "unknown action " + action, "");
        }
    }

    private static void result(HttpExchange ex, int code, String message, String body) throws Exception {
        ex.getResponseHeaders().set("ResultCode", String.valueOf(code));
        ex.getResponseHeaders().set("ResultMessage", message);
        ex.getResponseHeaders().set("BodyEncryptType", "0");
        StubServer.reply(ex, 200, "application/json; charset=utf-8", body.getBytes(StandardCharsets.UTF_8));
    }

    private static JSONObject theme(String id) throws Exception {
        JSONArray all = data.getJSONArray("themes");
        for (int i = 0; i < all.length(); i++) {
            if (all.getJSONObject(i).getString("ThemeId").equals(id)) {
                return all.getJSONObject(i);
            }
        }
        return null;
    }

    private static String categoryName(int catId) throws Exception {
        JSONArray cats = data.getJSONArray("categories");
        for (int i = 0; i < cats.length(); i++) {
            if (cats.getJSONObject(i).getInt("CatId") == catId) {
                return cats.getJSONObject(i).getString("Name");
            }
        }
        return "";
    }

    private static String icon(JSONObject t) throws Exception {
        return "icon" + t.getString("ThemeId") + "_" + t.getString("Color") + ".png";
    }

    private static String downloadUrl(JSONObject t) throws Exception {
        return BASE + "download/" + t.getString("ThemeId") + ".apt";
    }

    // ---- plain GET pages ----

    private static void categoryCovers(HttpExchange ex) throws Exception {
        JSONArray result = new JSONArray();
        JSONArray cats = data.getJSONArray("categories");
        for (int i = 0; i < cats.length(); i++) {
            JSONObject c = cats.getJSONObject(i);
            result.put(new JSONObject().put("cid", String.valueOf(c.getInt("CatId")))
                    .put("icon", BASE + "img/cover" + c.getInt("CatId") + "_" + c.getString("Color") + ".png"));
        }
        StubServer.reply(ex, new JSONObject().put("Code", 0).put("ErrorDesc", "").put("Result", result).toString());
    }

    private static void recommendedApps(HttpExchange ex, Map<String, String> p) throws Exception {
        JSONObject t = theme(p.get("resid"));
        if (!"4".equals(p.get("action")) || t == null) {
            StubServer.reply(ex, new JSONObject().put("Code", 1).put("Msg", "no such resource").toString());
            return;
        }
        JSONArray apps = new JSONArray();
        JSONArray keys = t.getJSONArray("Apps");
        JSONObject known = data.getJSONObject("apps");
        for (int i = 0; i < keys.length(); i++) {
            String pkg = keys.getString(i);
            JSONObject a = known.getJSONObject(pkg);
            apps.put(new JSONObject().put("identifer", pkg).put("versionCode", a.getString("versionCode"))
                    .put("versionName", a.getString("versionName")).put("name", a.getString("name"))
                    .put("size", a.getString("size")).put("iconUrl", BASE + "img/app_" + a.getString("Color") + ".png")
                    .put("apkdownurl", DOWNLOADS + pkg + ".apk").put("detailurl", BASE + "app/" + pkg)
                    .put("funcId", a.getInt("funcId")).put("type", a.getInt("type")));
        }
        StubServer.reply(ex, new JSONObject().put("Code", 0).put("Msg", "")
                .put("Result", new JSONObject().put("apps", apps)).toString());
    }

    /** A picture named ..._RRGGBB.png: a solid 60x100 block of that colour. */
    private static void picture(HttpExchange ex, String name) throws IOException {
        int us = name.lastIndexOf('_');
        if (us < 0 || !name.endsWith(".png")) {
            StubServer.reply(ex, 404, "text/plain", new byte[0]);
            return;
        }
        int rgb = Integer.parseInt(name.substring(us + 1, name.length() - 4), 16);
        BufferedImage img = new BufferedImage(60, 100, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 100; y++) {
            for (int x = 0; x < 60; x++) {
                img.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        StubServer.reply(ex, 200, "image/png", out.toByteArray());
    }

    /** Theme packages NNNN.apt and the files the data lists; bytes made from the name. */
    private static void download(HttpExchange ex, String name) throws Exception {
        int size = -1;
        if (name.endsWith(".apt") && theme(name.substring(0, name.length() - 4)) != null) {
            size = theme(name.substring(0, name.length() - 4)).getInt("Size");
        } else if (data.getJSONObject("files").has(name)) {
            size = data.getJSONObject("files").getInt(name);
        }
        if (size < 0) {
            StubServer.reply(ex, 404, "text/plain", new byte[0]);
            return;
        }
        byte[] all = content(name, size);
        String range = ex.getRequestHeaders().getFirst("Range");
        if (range != null && range.startsWith("bytes=")) {
            // Only the start offset of a Range is read, and the reply always runs from there to
            // the last byte. For a 500-byte file, bytes=0-99 gets all 500 bytes labelled 0-499,
            // whereas HTTP returns only the requested span. A start past the end gets an empty 206
            // here, where HTTP answers 416.
            int from = Integer.parseInt(range.substring(6, range.indexOf('-')));
            byte[] part = java.util.Arrays.copyOfRange(all, Math.min(from, size), size);
            ex.getResponseHeaders().set("Content-Range", "bytes " + from + "-" + (size - 1) + "/" + size);
            StubServer.reply(ex, 206, "application/octet-stream", part);
        } else {
            StubServer.reply(ex, 200, "application/octet-stream", all);
        }
    }

    /** The bytes of a served file: deterministic, so a test can check what arrived. */
    public static byte[] content(String name, int size) {
        byte[] out = new byte[size];
        int seed = name.hashCode();
        for (int i = 0; i < size; i++) {
            seed = seed * 1103515245 + 12345;
            out[i] = (byte) (seed >>> 16);
        }
        return out;
    }

    // ---- update check ----

    private static void update(HttpExchange ex) throws Exception {
        Map<String, String> p = StubServer.params(ex);
        JSONArray result = new JSONArray();
        String installed = p.get("installedSofts");
        if (!"208".equals(p.get("act")) || installed == null) {
            StubServer.reply(ex, new JSONObject().put("Code", 1).put("Result", result).toString());
            return;
        }
        JSONArray updates = data.getJSONArray("updates");
        for (String soft : installed.split(";")) {
            String[] f = soft.split(",", -1);
            if (f.length < 4) {
                continue;
            }
            int code;
            try {
                code = Integer.parseInt(f[1].trim());
            } catch (NumberFormatException e) {
                continue;
            }
            for (int i = 0; i < updates.length(); i++) {
                JSONObject u = updates.getJSONObject(i);
                if (u.getString("package").equals(f[0]) && u.getInt("versionCode") > code) {
                    boolean patch = false;
                    JSONArray from = u.getJSONArray("patchFrom");
                    for (int k = 0; k < from.length(); k++) {
                        patch |= from.getString(k).equalsIgnoreCase(f[3]);
                    }
                    result.put(new JSONObject().put("identifier", f[0]).put("versionCode", u.getInt("versionCode"))
                            .put("versionName", u.getString("versionName")).put("fsize", u.getLong("size"))
                            .put("fincSize", patch ? u.getLong("patchSize") : 0)
                            .put("downloadUrl", DOWNLOADS + u.getString("file")));
                }
            }
        }
        StubServer.reply(ex, new JSONObject().put("Code", 0).put("Result", result).toString());
    }

    /** MD5 hex of the text, each char taken as one byte, as the client signs. */
    private static String md5(String s) throws Exception {
        byte[] bytes = new byte[s.length()];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) s.charAt(i);
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(bytes)) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }
}
