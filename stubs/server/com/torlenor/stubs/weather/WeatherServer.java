package com.torlenor.stubs.weather;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;
import com.torlenor.stubs.StubServer;

import java.io.FileInputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.security.KeyStore;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the weather servers weather.example, weather-api.example and api.weather.example:
 * holds some cities with a week of weather each (mapped onto yesterday and the days after it, in
 * China time), their warnings, air quality and sun times, the holidays of some years, ads and
 * voice packs, and answers each act the client sends (HttpAppFunClient, HttpModle,
 * ServerConfigFetcher, CityPickerDialog, UIMoreAty, HuangLiAdLoadTask, PushInfoChecker...) from
 * them. Posted family cities and push settings are kept. It answers https on port 443 too, with the
 * certificate of data/weather-tls.p12 (for weather.example; data/weather-trust.p12 is its trust store).
 */
public final class WeatherServer {
    public static final String IP = "127.0.0.2";
    static final TimeZone CHINA = TimeZone.getTimeZone("GMT+8");

    /** code, name, province, gmt, latitude, longitude, sunrise, sunset, weather pattern. */
    static final Object[][] CITIES = {
        {"101010100", "北京", "北京", "+8", 39.90, 116.40, "07:30:00", "16:50:00", 0},
        {"101010200", "海淀", "北京", "+8", 39.96, 116.30, "07:30:00", "16:50:00", 0},
        {"101010300", "朝阳", "北京", "+8", 39.92, 116.44, "07:30:00", "16:50:00", 0},
        {"101020100", "上海", "上海", "+8", 31.23, 121.47, "06:45:00", "16:55:00", 1},
        {"101020200", "闵行", "上海", "+8", 31.11, 121.38, "06:45:00", "16:55:00", 1},
        {"101210101", "杭州", "浙江", "+8", 30.27, 120.15, "06:50:00", "17:00:00", 1},
        {"101210102", "萧山", "浙江", "+8", 30.18, 120.26, "06:50:00", "17:00:00", 1},
        {"101270101", "成都", "四川", "+8", 30.66, 104.07, "07:55:00", "18:05:00", 2},
        {"101270102", "龙泉驿", "四川", "+8", 30.56, 104.27, "07:55:00", "18:05:00", 2},
        {"101280101", "广州", "广东", "+8", 23.13, 113.26, "06:55:00", "17:45:00", 3},
        {"101280102", "番禺", "广东", "+8", 22.94, 113.38, "06:55:00", "17:45:00", 3},
        {"101280601", "深圳", "广东", "+8", 22.54, 114.06, "06:55:00", "17:45:00", 3},
        {"W0101", "东京", "日本", "+9", 35.68, 139.69, "06:40:00", "16:30:00", 1},
        {"W0301", "伦敦", "英国", "+0", 51.51, -0.13, "08:00:00", "15:50:00", 2},
        {"W0401", "纽约", "美国", "-5", 40.71, -74.01, "07:10:00", "16:30:00", 0},
    };
    /** The scenic areas of the city data, as CITIES (their weather, not searched or located to). */
    static final Object[][] SCENIC = {
        {"10101010001", "故宫", "北京", "+8", 39.92, 116.39, "07:30:00", "16:50:00", 0},
        {"10101010002", "八达岭长城", "北京", "+8", 40.36, 116.02, "07:32:00", "16:48:00", 0},
        {"10102010001", "外滩", "上海", "+8", 31.24, 121.49, "06:45:00", "16:55:00", 1},
        {"10121010001", "西湖", "浙江", "+8", 30.25, 120.14, "06:50:00", "17:00:00", 1},
        {"10127010001", "九寨沟", "四川", "+8", 33.26, 103.92, "08:00:00", "18:10:00", 2},
    };

    /** Week patterns, yesterday first: day code, night code, high, low, wind direction, wind power. */
    static final Object[][][] PATTERNS = {
        {{0, 0, 5, -6, "北风", "3-4级"}, {0, 1, 4, -7, "北风", "4-5级"}, {1, 1, 3, -5, "西北风", "3级"},
         {2, 14, 1, -6, "北风", "3级"}, {14, 2, -1, -8, "北风", "小于3级"}, {0, 0, 2, -7, "西北风", "3-4级"},
         {1, 0, 4, -5, "南风", "小于3级"}},
        {{1, 7, 12, 6, "东风", "3级"}, {7, 8, 11, 7, "东北风", "3-4级"}, {8, 7, 10, 6, "北风", "4级"},
         {2, 1, 11, 5, "北风", "3级"}, {1, 0, 13, 5, "东北风", "小于3级"}, {0, 0, 14, 6, "东风", "小于3级"},
         {3, 7, 12, 7, "东南风", "3级"}},
        {{2, 2, 11, 6, "无持续风向", "小于3级"}, {18, 2, 10, 5, "无持续风向", "小于3级"}, {2, 7, 11, 6, "北风", "小于3级"},
         {7, 7, 9, 5, "北风", "3级"}, {2, 2, 10, 4, "无持续风向", "小于3级"}, {1, 1, 12, 5, "东风", "小于3级"},
         {1, 2, 13, 6, "东风", "小于3级"}},
        {{0, 1, 22, 14, "北风", "3级"}, {1, 1, 23, 15, "东北风", "3级"}, {3, 7, 21, 16, "东风", "3-4级"},
         {4, 3, 20, 15, "东南风", "4级"}, {1, 1, 22, 14, "北风", "3级"}, {0, 0, 24, 15, "北风", "小于3级"},
         {0, 1, 24, 16, "东风", "小于3级"}},
    };
    static final String[] NAMES = new String[37];

    static {
        String[] n = {"晴", "多云", "阴", "阵雨", "雷阵雨", "雷阵雨伴有冰雹", "雨夹雪", "小雨", "中雨", "大雨", "暴雨",
            "大暴雨", "特大暴雨", "阵雪", "小雪", "中雪", "大雪", "暴雪", "雾", "冻雨", "沙尘暴"};
        System.arraycopy(n, 0, NAMES, 0, n.length);
        NAMES[32] = "霾";
    }

    /** Warnings held by city code. */
    static final Map<String, JSONArray> WARNINGS = new ConcurrentHashMap<>();
    /** Family cities posted (act 212), by the caller's cuid. */
    public static final Map<String, String> FAMILY = new ConcurrentHashMap<>();
    /** Push settings posted (acts 110, 111), by user id. */
    public static final Map<String, Map<String, String>> PUSH = new ConcurrentHashMap<>();
    /** The newest version the server offers (act 102), with its update flags: read from data/update.json at start. */
    public static JSONObject update;
    static final List<String> PEOPLE = new CopyOnWriteArrayList<>();
    /** New answers to each caller's feedback questions, by cuid. */
    static final Map<String, Integer> ANSWERS = new ConcurrentHashMap<>();

    private WeatherServer() {
    }

    public static synchronized void start() throws Exception {
        if (update == null) {
            update = new JSONObject(new String(java.nio.file.Files.readAllBytes(java.nio.file.Paths.get(
                "stubs/server/com/torlenor/stubs/weather/data/update.json")), StandardCharsets.UTF_8));
        }
        if (WARNINGS.isEmpty()) {
            WARNINGS.put("101010100", new JSONArray().put(new JSONObject()
                .put("type", "大风").put("level", "大风").put("color", "蓝色")
                .put("title", "北京市气象台发布大风蓝色预警")
                .put("content", "预计今天白天本市有4级左右偏北风，阵风可达6级。")
                .put("detail", "预计今天白天本市有4级左右偏北风，阵风可达6级，请注意防范。")
                .put("suggestion", "关好门窗，加固围板、棚架等易被风吹动的搭建物。")
                .put("fileurl", "").put("time", "08:00")));
        }
        StubServer.start(IP, WeatherServer::handle);
        if (System.getProperties().get("stub.server.tls." + IP) == null) {
            char[] pass = "stubtls".toCharArray();
            KeyStore keys = KeyStore.getInstance("PKCS12");
            try (InputStream in = new FileInputStream("stubs/server/com/torlenor/stubs/weather/data/weather-tls.p12")) {
                keys.load(in, pass);
            }
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, pass);
            SSLContext tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
            HttpsServer server = HttpsServer.create(new InetSocketAddress(IP, 443), 50);
            server.setHttpsConfigurator(new HttpsConfigurator(tls));
            server.createContext("/", WeatherServer::handle);
            server.setExecutor(java.util.concurrent.Executors.newCachedThreadPool(r -> {
                Thread t = new Thread(r, "stub-tls-" + IP);
                t.setDaemon(true);
                return t;
            }));
            server.start();
            System.getProperties().put("stub.server.tls." + IP, server);
        }
    }

    static Object[] city(String code) {
        for (Object[] c : CITIES) {
            if (c[0].equals(code)) {
                return c;
            }
        }
        for (Object[] c : SCENIC) {
            if (c[0].equals(code)) {
                return c;
            }
        }
        return null;
    }

    static String format(String pattern, Date date) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        f.setTimeZone(CHINA);
        return f.format(date);
    }

    /** The date of day index i (0 = yesterday) in China time. */
    static String day(int i) {
        Calendar cal = Calendar.getInstance(CHINA);
        cal.add(Calendar.DAY_OF_MONTH, i - 1);
        return format("yyyy-MM-dd", cal.getTime());
    }

    static void handle(HttpExchange ex) throws java.io.IOException {
        try {
            Map<String, String> p = StubServer.params(ex);
            String host = ex.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceAll(":.*", "");
            String path = ex.getRequestURI().getPath();
            int act = parseInt(p.get("act"), -1);
            Object answer;
            if (path.startsWith("/skins/")) {
                byte[] zip = skinZip(path);
                if (zip == null) {
                    StubServer.reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    StubServer.reply(ex, 200, "application/zip", zip);
                }
                return;
            }
            if (path.startsWith("/apk/")) {
                // the app's package that act 102 offers: the stand-in holds no build, only its name
                StubServer.reply(ex, 200, "application/vnd.android.package-archive", path.getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/soft/")) {
                // a recommended software's package that act 119 hands out: the stand-in holds no build, only its name
                for (String[] sw : SOFT) {
                    if (path.equals("/soft/" + sw[3] + ".apk")) {
                        StubServer.reply(ex, 200, "application/vnd.android.package-archive", path.getBytes(StandardCharsets.UTF_8));
                        return;
                    }
                }
                StubServer.reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.startsWith("/img/")) {
                StubServer.reply(ex, 200, "image/png", png(path));
                return;
            }
            if (host.equals("api.weather.example") && path.startsWith("/voice/pack")) {
                StubServer.reply(ex, 200, "application/zip", voicePack());
                return;
            }
            if (host.equals("api.weather.example") && path.startsWith("/voice/city")) {
                byte[] zip = cityClip(path);
                StubServer.reply(ex, zip == null ? 404 : 200, "application/zip", zip == null ? new byte[0] : zip);
                return;
            }
            if (host.equals("api.weather.example") && path.startsWith("/voice")) {
                answer = voice(act, p);
            } else if (p.containsKey("cAct") && !host.equals("weather-api.example")) {
                answer = WeatherDetailPages.answer(p);
            } else if (host.equals("weather-api.example")) {
                answer = configApi(act, p, ex);
            } else {
                answer = weatherApi(act, p, ex);
            }
            if (answer == null) {
                StubServer.reply(ex, 404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
            } else {
                StubServer.reply(ex, 200, "application/json; charset=utf-8", answer.toString().getBytes(StandardCharsets.UTF_8));
            }
        } catch (Exception e) {
            e.printStackTrace();
            StubServer.reply(ex, 500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The recommended software (act 119): id, type, name, package; its file is /soft/<package>.apk. */
    static final String[][] SOFT = {{"1", "工具", "万年历助手", "com.example.calendarhelper"}, {"2", "工具", "天气闹钟", "com.example.weatherclock"},
        {"3", "生活", "出行指南", "com.example.travelguide"}};

    /** The online skins: id, name, and the app's asset folder whose files make up the package. */
    static final String[][] SKINS = {{"3", "清新蓝", "skin1"}, {"4", "简约灰", "skin2"}};

    /** The package of /skins/skinN.zip: the files of the skin's folder, zipped. */
    static byte[] skinZip(String path) throws java.io.IOException {
        for (String[] sk : SKINS) {
            if (path.equals("/skins/skin" + sk[0] + ".zip")) {
                java.io.File dir = new java.io.File(System.getProperty("user.dir"), "src/main/assets/" + sk[2]);
                java.io.File[] files = dir.listFiles();
                if (files == null) {
                    return null;
                }
                java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
                try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
                    for (java.io.File f : files) {
                        zip.putNextEntry(new java.util.zip.ZipEntry(f.getName()));
                        zip.write(java.nio.file.Files.readAllBytes(f.toPath()));
                        zip.closeEntry();
                    }
                }
                return out.toByteArray();
            }
        }
        return null;
    }

    /** A small solid PNG for each image path (splash images): its colour follows the name. */
    static byte[] png(String path) throws java.io.IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(48, 80, java.awt.image.BufferedImage.TYPE_INT_RGB);
        int rgb = 0x3b8ad9 ^ (path.hashCode() & 0x3f3f3f);
        for (int x = 0; x < img.getWidth(); x++) {
            for (int y = 0; y < img.getHeight(); y++) {
                img.setRGB(x, y, rgb);
            }
        }
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    static int parseInt(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static Object weatherApi(int act, Map<String, String> p, HttpExchange ex) throws Exception {
        switch (act) {
            case 105:
                return mainPage(p.get("city"));
            case 106:
                return holidays(parseInt(p.get("year"), 0));
            case 107:
                return search(p.get("word"));
            case 108:
                return push(p.get("city"), p.getOrDefault("id", ""));
            case 201:
                return weather(p.get("city"));
            case 202: {
                Object[] c = city(p.get("city"));
                return c == null ? null : WARNINGS.getOrDefault(c[0], new JSONArray());
            }
            case 205:
                return locate(Double.parseDouble(p.get("lat")), Double.parseDouble(p.get("lon")));
            case 206:
                return new JSONObject().put("ver", 1).put("items", new JSONArray()
                    .put(new JSONObject().put("id", "cy").put("title", "穿衣").put("text", "按气温增减衣物。"))
                    .put(new JSONObject().put("id", "ys").put("title", "雨伞").put("text", "有雨时带伞。")));
            case 210: {
                JSONObject w = weather(p.get("city"));
                if (w == null) {
                    return null;
                }
                if ("share".equals(p.get("for"))) {
                    // the share sheet's content for the channel ("to"): the city's weather now
                    JSONObject now = w.getJSONObject("now");
                    String name = p.getOrDefault("cityName", p.get("city"));
                    return new JSONObject().put("code", 0).put("title", name + "天气")
                        .put("text", name + "：" + now.optString("desc")).put("icon", "http://weather.example/img/share.png")
                        .put("url", "http://weather.example/api/?act=210&city=" + p.get("city"));
                }
                return w.getJSONObject("now");
            }
            case 212: {
                String body = new String(StubServer.body(ex), StandardCharsets.UTF_8);
                FAMILY.put(p.getOrDefault("cuid", ""), body);
                return new JSONObject().put("code", 0);
            }
            case 303:
                return new JSONObject().put("ads", yiJiAds(p.get("title")));
            case 304: {
                // the fortune tabs (tag 1 today .. 4 year): a top (231) and a bottom (232) ad each
                String[] spans = {"今日", "明日", "本月", "本年"};
                int tag = parseInt(p.get("tag"), 0);
                JSONArray ads = new JSONArray();
                if (tag >= 1 && tag <= spans.length) {
                    ads.put(ad("f" + tag + "-top", "231", spans[tag - 1] + "运势详解", "http://weather.example/api/?cAct=221"));
                    ads.put(ad("f" + tag + "-bottom", "232", spans[tag - 1] + "幸运物", "http://weather.example/api/?cAct=221"));
                }
                return new JSONObject().put("ads", ads);
            }
            default:
                return null;
        }
    }

    static Object configApi(int act, Map<String, String> p, HttpExchange ex) throws Exception {
        if (act >= 401 && act <= 404) {
            return com.torlenor.stubs.scene.SceneBanners.answer(act, p); // the scene banners (scene stand-in)
        }
        switch (act) {
            case 101:
                if ("521".equals(p.get("cAct"))) {
                    // the life services page a More row links to: its rows open web pages and the tools
                    return new JSONObject().put("title", "生活服务").put("items", new JSONArray().put(new JSONObject()
                        .put("title", "便民服务").put("items", new JSONArray()
                            .put(new JSONObject().put("id", "fee").put("title", "水电煤缴费").put("act", "http://weather.example/fee?cAct=4").put("icon", ""))
                            .put(new JSONObject().put("id", "tools2").put("title", "实用工具").put("act", "http://weather.example/api/?cAct=502").put("icon", "")))));
                }
                return new JSONObject().put("maxver", 1).put("items", new JSONArray().put(new JSONObject()
                    .put("title", "生活工具").put("items", new JSONArray()
                        .put(new JSONObject().put("id", "tools").put("title", "实用工具").put("act", "http://weather.example/api/?cAct=502").put("icon", ""))
                        .put(new JSONObject().put("id", "huli").put("title", "黄历").put("act", "http://weather.example/api/?cAct=201").put("icon", ""))
                        .put(new JSONObject().put("id", "fortune").put("title", "运程").put("act", "http://weather.example/api/?cAct=221").put("icon", ""))
                        .put(new JSONObject().put("id", "life").put("title", "生活服务").put("act", "http://weather-api.example/api/?act=101&cAct=521").put("icon", "")))
                    ).put(new JSONObject().put("title", "精品推荐").put("items", new JSONArray()
                        .put(new JSONObject().put("id", "market").put("title", "应用市场").put("act", "http://weather.example/api/?cAct=510").put("icon", ""))
                        .put(new JSONObject().put("id", "theme").put("title", "主题商店").put("act", "http://weather.example/api/?cAct=10").put("icon", "")))));
            case 102:
                return update;
            case 103:
                return new JSONObject().put("date", format("yyyy-MM-dd HH:mm:ss", new Date()));
            case 104:
                return new JSONObject().put("weather", new JSONObject().put("suggestCity", true))
                    .put("divine", new JSONObject().put("enable", 1))
                    .put("ads", new JSONArray().put(ad("a104", "202", "天气预报新版上线", "http://weather.example/api/?cAct=7")));
            case 109:
                return new JSONObject().put("code", 0);
            case 110:
            case 111: {
                Map<String, String> settings = PUSH.computeIfAbsent(p.getOrDefault("userId", ""), k -> new ConcurrentHashMap<>());
                for (Map.Entry<String, String> e : p.entrySet()) {
                    settings.put(e.getKey(), e.getValue());
                }
                return new JSONObject().put("code", 0);
            }
            case 114:
                return new JSONObject().put("list", new JSONArray().put(new JSONObject().put("ebsid", "e1").put("ebsname", "天气用品")
                    .put("ebsdesc", "雨伞、口罩").put("ebsurl", "http://weather.example/api/?cAct=4").put("imgurl", "")
                    .put("srule", "").put("adtype", 1).put("softid", "")));
            case 115:
                return new JSONObject().put("newAnswers", ANSWERS.getOrDefault(p.getOrDefault("cuid", ""), 0));
            case 116: {
                // one splash image, version 1: nothing newer for a client that has it
                JSONArray list = new JSONArray();
                if (parseInt(p.get("ver"), 0) < 1) {
                    list.put(new JSONObject().put("type", 0).put("loadingtype", 0).put("adtype", 0).put("rate", 100)
                        .put("duration", 2500).put("txt", "天气预报").put("url", "").put("imgurl", "http://weather.example/img/loading.png")
                        .put("imageid", "loading-1").put("begtime", day(0)).put("endtime", day(30)));
                }
                return new JSONObject().put("ver", "1").put("logo", "").put("list", list);
            }
            case 117: {
                // the pop-up tips: their groups (clsid, name) and tips (the home-widget card, adid 3, in the tools group)
                String[][] groups = {{"4", "小工具"}};
                String[][] tips = {{"4", "3", "桌面小插件", "把天气放到桌面上，一眼看天气。"}};
                JSONArray groupList = new JSONArray(), tipList = new JSONArray();
                for (String[] g : groups) {
                    groupList.put(new JSONObject().put("clsid", g[0]).put("clsname", g[1]));
                }
                for (String[] t : tips) {
                    tipList.put(new JSONObject().put("areacode", "").put("citycode", "").put("clsid", t[0]).put("adid", t[1])
                        .put("adname", t[2]).put("advendor", "天气").put("adtype", "0").put("softid", "").put("adtxt", t[3])
                        .put("adimg", "").put("adurl", "").put("begtime", day(1) + " 00:00:00").put("endtime", day(31) + " 23:59:59")
                        .put("grade", "1").put("peocls", "0").put("bstop", "0"));
                }
                return new JSONObject().put("groups", groupList).put("tips", tipList);
            }
            case 118: {
                // the online widget skins, one page (page from 1, size)
                int size = parseInt(p.get("size"), 8), page = Math.max(1, parseInt(p.get("page"), 1));
                JSONArray list = new JSONArray();
                for (int i = (page - 1) * size; i < Math.min(SKINS.length, page * size); i++) {
                    String[] sk = SKINS[i];
                    if (p.containsKey("ids") && !("," + p.get("ids") + ",").contains("," + sk[0] + ",")) {
                        continue; // an update check asks for the skins it holds
                    }
                    list.put(new JSONObject().put("nId", Integer.parseInt(sk[0])).put("sName", sk[1]).put("sAuthor", "天气")
                        .put("sDesc", sk[1] + "桌面插件皮肤").put("fStar", 4.5).put("nSize", 20480).put("nDownCount", 100)
                        .put("sImage", "img/skin" + sk[0] + ".png").put("sPackage", "skins/skin" + sk[0] + ".zip")
                        .put("sTime", day(0)).put("sVersion", "1.0").put("sNote", ""));
                }
                return new JSONObject().put("nBaseHost", "http://weather.example/").put("arrSkinList", list);
            }
            case 119: {
                // the recommended software, version 2: only a client with an older list gets it
                JSONArray list = new JSONArray();
                if (parseInt(p.get("ver"), 0) < 2) {
                    for (String[] sw : SOFT) {
                        int id = Integer.parseInt(sw[0]);
                        list.put(new JSONObject().put("nSoftId", id).put("nSoftInfoId", id).put("nSoftInfoversion", 2)
                            .put("nSoftIdVersion", 2).put("sTypeName", sw[1]).put("nTypeSort", sw[1].equals("工具") ? 2 : 1)
                            .put("nSoftSort", id).put("nOptFlag", 0).put("nPreviewPathFlag", 0).put("nIcoPathFlag", 0).put("sShelves", "")
                            .put("sSoftName", sw[2]).put("sScompany", "示例公司").put("sPreviewPath", "").put("sPackageName", sw[3])
                            .put("sIcoPath", "http://weather.example/img/soft" + id + ".png").put("sDsescribe", sw[2] + "，实用的小工具。")
                            .put("sLicense", "免费").put("sSoftUrl", "http://weather.example/soft/" + sw[3] + ".apk").put("fRating", 4.0));
                    }
                }
                return new JSONObject().put("ver", 2).put("list", list);
            }
            case 120:
                return fortune(p.get("fun"), p.getOrDefault("param", "") + p.getOrDefault("sx", ""), p.getOrDefault("date", ""));
            case 112: {
                JSONArray list = new JSONArray();
                for (String s : PEOPLE) {
                    list.put(new JSONObject(s));
                }
                return new JSONObject().put("ver", PEOPLE.size()).put("list", list);
            }
            case 113:
                PEOPLE.add(new String(StubServer.body(ex), StandardCharsets.UTF_8));
                return new JSONObject().put("code", 0);
            default:
                return null;
        }
    }

    static final String[] LEVELS = {"凶", "平", "小吉", "中吉", "大吉"};
    static final String[] COLORS = {"红色", "黄色", "绿色", "蓝色", "白色"};
    static final String[] DIRECTIONS = {"东方", "南方", "西方", "北方", "东南"};
    static final String[] ASPECTS = {"综合", "财运", "健康", "事业", "爱情"};

    /**
     * Fortune function fun (5010 year, 5011 month, 5012 day, 5022/5023 day/month review, 5025
     * short review with lucky things, 5027 week, shengxiao) for the person and date of the
     * request: the levels follow from the three, so a person's day keeps its fortune and day,
     * month and year each have their own. Palace values are scores 0-99; each aspect's text names
     * the level of its palace's score (20 points a level), in the order the client reads them.
     * vecChildJxValue holds the day's five aspects; for the month charts a score a day of the lunar
     * month of the date asked, for the year a score a month (leap month too) of its lunar year,
     * each from the person's birth data and that day or month.
     */
    static Object fortune(String fun, String person, String date) throws Exception {
        int seed = Math.abs((fun + "|" + person + "|" + date.replaceAll(" .*", "")).hashCode());
        int level = seed % 5;
        switch (fun == null ? "" : fun) {
            case "5010":
            case "5011":
            case "5012": {
                JSONObject palace = new JSONObject();
                String[] names = {"Ming", "FuMu", "FuDe", "TianZai", "GuanLu", "PuYi", "QianYi", "JiEr", "CaiBo", "ZiNv", "FuQi", "XiongDi"};
                int[] scores = new int[names.length];
                for (int i = 0; i < names.length; i++) {
                    scores[i] = (seed >> i) % 100;
                    palace.put("iFlow" + names[i] + "GValue", scores[i]);
                }
                JSONArray parts = new JSONArray();
                JSONArray texts = new JSONArray();
                for (int i = 0; "5012".equals(fun) && i < ASPECTS.length; i++) {
                    int l = (seed / (i + 1)) % 5;
                    parts.put(new JSONObject().put("sDateTile", ASPECTS[i]).put("sDateTileExp", ASPECTS[i] + LEVELS[l]).put("iJxValue", l + 1));
                }
                if (!"5012".equals(fun)) {
                    JSONObject pair = new JSONObject(person), b = pair.getJSONObject("pepInfo"), d = pair.getJSONObject("dateInfo");
                    String birth = b.opt("iYear") + "-" + b.opt("iMonth") + "-" + b.opt("iDay") + " " + b.opt("iHour") + b.opt("sSex");
                    for (int[] lm : lunarMonths(d.getInt("year"), d.getInt("month"), d.getInt("day"))) {
                        String month = (lm[2] == 1 ? "闰" : "") + lm[1] + "月";
                        // the year: one a month; the month: one a day of the date's month
                        int n = "5010".equals(fun) ? 1 : lm[4] == 1 ? lm[3] : 0;
                        for (int k = 1; k <= n; k++) {
                            String title = "5010".equals(fun) ? month : k + "日";
                            int score = Math.floorMod((fun + "|" + birth + "|" + lm[0] + month + k).hashCode(), 100);
                            parts.put(new JSONObject().put("sDateTile", title).put("sDateTileExp", title + LEVELS[score / 20]).put("iJxValue", score));
                        }
                    }
                }
                // career (GuanLu), love (FuQi), wealth (CaiBo), health (JiEr); the review the client
                // fetches apart follows them as the summary
                String[] aspects = {"事业", "爱情", "财运", "健康"};
                int[] palaces = {4, 10, 8, 7};
                for (int i = 0; i < aspects.length; i++) {
                    texts.put(new JSONObject().put("sText", aspects[i]).put("sContent", aspects[i] + "运势" + LEVELS[scores[palaces[i]] / 20] + "。"));
                }
                String span = "5010".equals(fun) ? "本年" : "5011".equals(fun) ? "本月" : "今日";
                return new JSONObject().put("sTimeTitle", span + "运势：" + LEVELS[level])
                    .put("dzFateInfo", new JSONObject().put("sBzFate", LEVELS[level]).put("sBzFateExp", span + "运势" + LEVELS[level])
                        .put("sZwStar", "紫微").put("sZwStarExp", "主星紫微坐命。"))
                    .put("palaceValue", palace).put("vecChildJxValue", parts).put("vecYunShiExp", texts);
            }
            case "5022":
            case "5023":
                return new JSONObject().put("sText", "运势回顾").put("sContent", "整体运势" + LEVELS[level] + "。");
            case "5025":
                return new JSONObject().put("iKyType", level).put("sLuckyNumber", String.valueOf(seed % 9 + 1))
                    .put("sLuckyColor", COLORS[level]).put("sLuckyPosition", DIRECTIONS[(seed / 7) % 5]);
            case "5027":
                return new JSONObject().put("code", 0).put("message", "").put("content", "本周运势" + LEVELS[level] + "。");
            case "shengxiao":
                return new JSONObject().put("luckdir", DIRECTIONS[level]).put("baddir", DIRECTIONS[(level + 2) % 5])
                    .put("luckcolor", COLORS[level]).put("badcolor", COLORS[(level + 2) % 5])
                    .put("lucknum", String.valueOf(seed % 9 + 1)).put("badnum", String.valueOf((seed / 9) % 9 + 1))
                    .put("kylist", "").put("yunshi", "运势" + LEVELS[level]).put("kyurl", "");
            default:
                return null;
        }
    }

    /**
     * The months of the lunar year that holds the solar date y-m-d, from data/lunar-months.txt: each
     * {lunar year, month, 1 for the leap month, its days, 1 for the month holding the date}.
     */
    static List<int[]> lunarMonths(int y, int m, int d) throws Exception {
        List<Integer> table = new java.util.ArrayList<>();
        for (String line : java.nio.file.Files.readAllLines(java.nio.file.Paths.get("stubs/server/com/torlenor/stubs/weather/data/lunar-months.txt"))) {
            for (String v : line.startsWith("#") ? new String[0] : line.trim().split("[,\\s]+")) {
                table.add(Integer.decode(v));
            }
        }
        long offset = java.time.LocalDate.of(y, m, d).toEpochDay() - java.time.LocalDate.of(1900, 1, 31).toEpochDay();
        for (int ly = 0; ; ly++) {
            int info = table.get(ly);
            List<int[]> months = new java.util.ArrayList<>();
            for (int mm = 1; mm <= 12; mm++) {
                months.add(new int[] {1900 + ly, mm, 0, (info & (0x10000 >> mm)) != 0 ? 30 : 29, 0});
                if (mm == (info & 0xf)) {
                    months.add(new int[] {1900 + ly, mm, 1, (info & 0x10000) != 0 ? 30 : 29, 0});
                }
            }
            for (int[] lm : months) {
                if (offset >= 0 && offset < lm[3]) {
                    lm[4] = 1;
                    return months;
                }
                offset -= lm[3];
            }
        }
    }

    static JSONObject ad(String id, String place, String title, String act) throws Exception {
        return new JSONObject().put("id", id).put("placeId", place).put("row", 1).put("title", title).put("style", 1)
            .put("beginTime", day(0) + " 00:00:00").put("endTime", day(7) + " 23:59:59")
            .put("close", new JSONObject().put("expireIn", 86400))
            .put("items", new JSONArray().put(new JSONObject().put("id", id + "-1").put("title", title).put("act", act).put("logo", "")));
    }

    /** An ad for the yi/ji item titled title: the almanac's search for the item's days. */
    static JSONArray yiJiAds(String title) throws Exception {
        JSONArray ads = new JSONArray();
        if (title != null && title.length() > 0) {
            ads.put(ad("yj-" + title, "222", title + "吉日查询", "http://weather.example/api/?cAct=211&tag=1&title=" + title));
        }
        return ads;
    }

    /** act 202: one page (page from 1, size) of the voice packs, a JSON array. Other acts: nothing held. */
    static Object voice(int act, Map<String, String> p) throws Exception {
        if (act == 204) {
            // where the pack's file is
            return new JSONObject().put("fileUrl", "http://api.weather.example/voice/pack" + p.get("id") + ".zip");
        }
        if (act == 203) {
            // the city clips of the voice's sex for the cities named (city codes, comma-separated) that the server knows
            JSONArray clips = new JSONArray();
            for (String name : p.getOrDefault("citys", "").split(",")) {
                for (Object[] c : CITIES) {
                    if (c[0].equals(name)) {
                        clips.put(new JSONObject().put("id", Integer.parseInt(((String) c[0]).substring(3))).put("name", c[1])
                            .put("fileUrl", "http://api.weather.example/voice/city" + p.get("sex") + "_" + c[0] + ".zip"));
                    }
                }
            }
            return clips;
        }
        if (act != 202) {
            return null;
        }
        String[][] packs = {{"1", "标准女声", "0"}, {"2", "标准男声", "1"}};
        int size = parseInt(p.get("size"), 8), page = Math.max(1, parseInt(p.get("page"), 1));
        JSONArray list = new JSONArray();
        for (int i = (page - 1) * size; i < Math.min(packs.length, page * size); i++) {
            String[] v = packs[i];
            list.put(new JSONObject().put("id", Integer.parseInt(v[0])).put("name", v[1]).put("sex", Integer.parseInt(v[2]))
                .put("star", 4.5).put("size", 1024).put("hits", 0).put("verName", "1.0").put("icon", "")
                .put("downAct", "http://api.weather.example/voice?act=204&id=" + v[0]));
        }
        return list;
    }

    /** The words a voice pack speaks: one clip a word, named as the pack's players look them up. */
    static final String VOICE_WORDS = "hi good_morning good_noon good_afternoon good_evening good_night welcome back_voice"
        + " subzero zhuan zhi greaterthan lessthan now_is degree level hour minute temperature lowest_temp day2night night2day"
        + " error_dataExpired error_contentMissing bgmusic_begin_day bgmusic_begin_night otherbgmusic_mid";

    /** /voice/city<sex>_<code>.zip: the city's name spoken, one clip named by the city's code. */
    static byte[] cityClip(String path) throws java.io.IOException {
        for (Object[] c : CITIES) {
            if (path.endsWith("_" + c[0] + ".zip")) {
                return clips(java.util.Collections.singletonList((String) c[0]));
            }
        }
        return null;
    }

    /** A voice pack: a zip of short silent MP3 clips (MPEG-1 layer III, 44.1 kHz, 128 kbit/s). */
    static byte[] voicePack() throws java.io.IOException {
        java.util.List<String> words = new java.util.ArrayList<>(java.util.Arrays.asList(VOICE_WORDS.split(" ")));
        for (int i = 0; i <= 60; i++) {
            words.add("num_" + i);
        }
        for (int i = 1; i <= 35; i++) {
            words.add("weather_" + i);
        }
        for (int i = 1; i <= 10; i++) {
            words.add("wind_" + i);
        }
        return clips(words);
    }

    static byte[] clips(java.util.List<String> words) throws java.io.IOException {
        byte[] frame = new byte[417]; // 144 * 128000 / 44100 bytes, silent main data
        frame[0] = (byte) 0xFF;
        frame[1] = (byte) 0xFB;
        frame[2] = (byte) 0x90;
        frame[3] = (byte) 0x64;
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(out)) {
            for (String word : words) {
                zip.putNextEntry(new java.util.zip.ZipEntry(word + ".mp3"));
                for (int f = 0; f < 24; f++) { // about 0.6 s
                    zip.write(frame);
                }
                zip.closeEntry();
            }
        }
        return out.toByteArray();
    }

    /**
     * The push messages of the city newer than what the client has: a city's warning is pushed
     * (type 2) at 08:00 of the day; id holds the client's last push time of each type ("1_1",
     * "1_3", "2", "3").
     */
    static JSONObject push(String code, String seen) throws Exception {
        JSONArray body = new JSONArray();
        JSONArray warnings = code == null ? null : WARNINGS.get(code);
        if (warnings != null && warnings.length() > 0) {
            Calendar cal = Calendar.getInstance(CHINA);
            cal.set(Calendar.HOUR_OF_DAY, 8);
            cal.set(Calendar.MINUTE, 0);
            cal.set(Calendar.SECOND, 0);
            long pushTime = cal.getTimeInMillis() / 1000;
            String[] last = seen.split(",");
            long lastSeen = last.length > 2 ? parseInt(last[2], 0) : 0;
            if (pushTime > lastSeen) {
                JSONObject w = warnings.getJSONObject(0);
                body.put(new JSONObject().put("id", "w-" + code + "-" + day(1)).put("type", 2)
                    .put("act", "http://weather.example/api/?cAct=6&city=" + code)
                    .put("pushTime", String.valueOf(pushTime)).put("expireTime", String.valueOf(pushTime + 86400))
                    .put("stat", new JSONObject().put("type", 1).put("title", w.getString("title"))
                        .put("text", w.getString("content")).put("from", "天气预警").put("activityIcon", "").put("adImg", "")));
            }
        }
        return new JSONObject().put("body", body);
    }

    /** The weather page's extras: the PM act and the life guide, from the city's weather. */
    static JSONObject mainPage(String code) throws Exception {
        Object[] c = city(code);
        if (c == null) {
            return null;
        }
        Object[] today = PATTERNS[(Integer) c[8]][1];
        int high = (Integer) today[2];
        String dress = high < 5 ? "寒冷，宜穿羽绒服" : high < 15 ? "较冷，宜穿大衣" : "舒适，宜穿薄外套";
        JSONArray guide = new JSONArray()
            .put(new JSONObject().put("id", "cy").put("type", 1).put("title", "穿衣").put("icon", "").put("text", dress)
                .put("act", "http://weather.example/api/?cAct=2&city=" + code + "&id=cy").put("color", "#3b8ad9"))
            .put(new JSONObject().put("id", "ys").put("type", 1).put("title", "雨伞").put("icon", "")
                .put("text", (Integer) today[0] >= 3 && (Integer) today[0] <= 12 ? "带伞" : "不带伞")
                .put("act", "http://weather.example/api/?cAct=2&city=" + code + "&id=ys").put("color", "#3b8ad9"));
        return new JSONObject().put("pmAct", "http://weather.example/api/?cAct=3&city=" + code)
            .put("lifeGuide", guide).put("ads", new JSONArray()).put("tip", WeatherDetailPages.tip(code));
    }

    /** The city's weather: now, forecast, sun, warning, aqi and wind, in the client's forms. */
    static JSONObject weather(String code) throws Exception {
        Object[] c = city(code);
        if (c == null) {
            return null;
        }
        Object[][] days = PATTERNS[(Integer) c[8]];
        Date now = new Date();
        String sysdate = format("yyyy-MM-dd HH:mm:ss", now);
        Object[] today = days[1];
        int high = (Integer) today[2], low = (Integer) today[3];
        String updateTime = format("yyyy-MM-dd HH:00", now);
        JSONObject nowJson = new JSONObject().put("city", c[1]).put("weather", NAMES[(Integer) today[0]])
            .put("code", today[0]).put("temp", String.valueOf((high + low) / 2)).put("maxtemp", high).put("mintemp", low)
            .put("humidity", "45%").put("winddir", today[4]).put("windpower", today[5]).put("uv", "弱").put("uvindex", "2")
            .put("time", updateTime).put("updatetime", updateTime).put("desc", NAMES[(Integer) today[0]] + "，" + low + "~" + high + "℃");
        JSONArray forecast = new JSONArray();
        JSONArray wind = new JSONArray();
        for (int i = 0; i < days.length; i++) {
            Object[] d = days[i];
            forecast.put(new JSONObject().put("date", day(i)).put("weather", NAMES[(Integer) d[0]]).put("code", d[0])
                .put("nightweather", NAMES[(Integer) d[1]]).put("nightcode", d[1])
                .put("high", String.valueOf(d[2])).put("low", String.valueOf(d[3])).put("wind", d[4] + "" + d[5]));
            wind.put(new JSONObject().put("ddate", day(i)).put("daywinddir", d[4]).put("daywindpwd", d[5])
                .put("nightwinddir", d[4]).put("nightwindpwd", d[5]));
        }
        int pm = (Integer) c[8] == 0 ? 85 : 40;
        JSONObject report = new JSONObject().put("airgrd", String.valueOf(pm + 20)).put("hint", pm > 75 ? "轻度污染" : "良")
            .put("pm25", String.valueOf(pm)).put("pm10", String.valueOf(pm + 30)).put("SO2", "8").put("NO2", "40")
            .put("advice", pm > 75 ? "敏感人群减少户外活动" : "可正常户外活动").put("other", "").put("rank", "50")
            .put("airdesc", pm > 75 ? "空气质量一般" : "空气质量良好").put("airtitle", "空气质量");
        JSONObject aqi = new JSONObject().put("us", report).put("gov", report).put("use", "gov")
            .put("pmgood", 75).put("pmbad", 150).put("sysdate", sysdate);
        JSONObject result = new JSONObject().put("city", c[1]).put("code", c[0]).put("province", c[2])
            .put("updateTime", updateTime).put("now", nowJson)
            .put("forecast", new JSONObject().put("days", forecast))
            .put("sun", new JSONObject().put("sysdate", sysdate).put("sunrise", c[6]).put("sunset", c[7]).put("gmt", c[3]))
            .put("aqi", aqi)
            .put("wind", new JSONObject().put("sysdate", sysdate).put("vecwind", wind));
        JSONArray warnings = WARNINGS.get(code);
        if (warnings != null && warnings.length() > 0) {
            result.put("warning", warnings.getJSONObject(0)).put("warnings", warnings);
        }
        return result;
    }

    /** Cities whose name or code starts with word: {"items":[{"name","id","tip"}]}. */
    static JSONObject search(String word) throws Exception {
        JSONArray items = new JSONArray();
        String w = word == null ? "" : word.trim();
        for (Object[] c : CITIES) {
            if (w.length() > 0 && (((String) c[1]).startsWith(w) || ((String) c[0]).startsWith(w))) {
                items.put(new JSONObject().put("name", c[1]).put("id", c[0]).put("tip", c[2]));
            }
        }
        return new JSONObject().put("items", items);
    }

    /** The nearest held city to the position. */
    static JSONObject locate(double lat, double lon) throws Exception {
        Object[] best = null;
        double bestD = Double.MAX_VALUE;
        for (Object[] c : CITIES) {
            double d = Math.pow((Double) c[4] - lat, 2) + Math.pow((Double) c[5] - lon, 2);
            if (d < bestD) {
                bestD = d;
                best = c;
            }
        }
        return new JSONObject().put("code", best[0]).put("city", best[1]).put("province", best[2]).put("district", best[1]);
    }

    /** Days off (iRest 1) and adjusted working days (iRest 0) of the held years. */
    static final String[][] HOLIDAYS = {
        {"2025-01-01", "元旦", "1"}, {"2025-01-26", "春节", "0"}, {"2025-01-28", "春节", "1"}, {"2025-01-29", "春节", "1"},
        {"2025-01-30", "春节", "1"}, {"2025-01-31", "春节", "1"}, {"2025-02-01", "春节", "1"}, {"2025-02-02", "春节", "1"},
        {"2025-02-03", "春节", "1"}, {"2025-02-04", "春节", "1"}, {"2025-02-08", "春节", "0"},
        {"2025-05-01", "劳动节", "1"}, {"2025-05-02", "劳动节", "1"}, {"2025-05-03", "劳动节", "1"},
        {"2025-10-01", "国庆节", "1"}, {"2025-10-02", "国庆节", "1"}, {"2025-10-03", "国庆节", "1"},
        {"2026-01-01", "元旦", "1"}, {"2026-01-02", "元旦", "1"}, {"2026-01-03", "元旦", "1"}, {"2026-01-04", "元旦", "0"},
        {"2026-02-14", "春节", "0"}, {"2026-02-15", "春节", "1"}, {"2026-02-16", "春节", "1"}, {"2026-02-17", "春节", "1"},
        {"2026-02-18", "春节", "1"}, {"2026-02-19", "春节", "1"}, {"2026-02-20", "春节", "1"}, {"2026-02-21", "春节", "1"},
        {"2026-04-05", "清明节", "1"}, {"2026-05-01", "劳动节", "1"}, {"2026-05-02", "劳动节", "1"},
        {"2026-06-19", "端午节", "1"}, {"2026-09-25", "中秋节", "1"},
        {"2026-10-01", "国庆节", "1"}, {"2026-10-02", "国庆节", "1"}, {"2026-10-03", "国庆节", "1"},
        {"2027-01-01", "元旦", "1"}, {"2027-02-06", "春节", "1"}, {"2027-02-07", "春节", "1"}, {"2027-02-08", "春节", "1"},
        {"2027-05-01", "劳动节", "1"}, {"2027-10-01", "国庆节", "1"}, {"2027-10-02", "国庆节", "1"},
    };

    static JSONArray holidays(int year) throws Exception {
        JSONArray list = new JSONArray();
        for (String[] h : HOLIDAYS) {
            if (h[0].startsWith(year + "-")) {
                list.put(new JSONObject().put("dDate", h[0]).put("sHoliday", h[1]).put("iRest", Integer.parseInt(h[2])));
            }
        }
        return list;
    }
}
