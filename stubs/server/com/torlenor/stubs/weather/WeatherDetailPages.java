package com.torlenor.stubs.weather;

import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the weather server's detail pages, the links (cAct) that its main page hands out:
 * cAct 1 the clothing tip of a city (DetailTipAty, and the "tip" of the main page), 2 one life
 * index (DetailIndexAty), 3 the air quality (DetailPmAty). Each page is made from the city's held
 * weather (WeatherServer.weather), in the forms DetailParser and WeatherApiClient read.
 */
public final class WeatherDetailPages {
    private WeatherDetailPages() {
    }

    /** The page a cAct link asks for, or null when the link or its city is unknown. */
    public static Object answer(Map<String, String> p) throws Exception {
        String code = p.get("city");
        switch (WeatherServer.parseInt(p.get("cAct"), -1)) {
            case 1:
                return tipPage(code);
            case 2:
                return indexPage(code, p.get("id"));
            case 3:
                return pmPage(code);
            default:
                return null;
        }
    }

    /** The main page's clothing tip of the city: the two looks and the tip text, valid today, published at the city's own time. */
    public static JSONObject tip(String code) throws Exception {
        JSONObject w = WeatherServer.weather(code);
        if (w == null) {
            return null;
        }
        JSONObject tip = looks(code);
        tip.put("text", textConfig(dressText(w)));
        tip.put("act", "http://weather.example/api/?cAct=1&city=" + code);
        tip.put("background", "");
        // each city's tip has its own publish time (Unix seconds): today 07:00 China time, a minute later per city
        // in the order the stand-in holds them
        java.util.List<Object[]> cities = new java.util.ArrayList<>(java.util.Arrays.asList(WeatherServer.CITIES));
        cities.addAll(java.util.Arrays.asList(WeatherServer.SCENIC));
        java.util.Calendar publish = java.util.Calendar.getInstance(WeatherServer.CHINA);
        publish.set(publish.get(java.util.Calendar.YEAR), publish.get(java.util.Calendar.MONTH), publish.get(java.util.Calendar.DAY_OF_MONTH),
            7, cities.indexOf(WeatherServer.city(code)), 0);
        tip.put("publishAt", String.valueOf(publish.getTimeInMillis() / 1000));
        tip.put("expireAt", WeatherServer.day(1) + " 23:59:59");
        return tip;
    }

    static JSONObject tipPage(String code) throws Exception {
        JSONObject w = WeatherServer.weather(code);
        if (w == null) {
            return null;
        }
        JSONObject page = looks(code);
        page.put("city", code).put("weather", cityWeather(w)).put("text", textConfig(dressText(w)))
            .put("publish", w.getString("updateTime")).put("background", picture(code))
            .put("act", "http://weather.example/api/?cAct=2&city=" + code + "&id=cy")
            .put("prev", new JSONObject().put("text", "昨天：" + dressText(w, 0)))
            .put("next", new JSONObject().put("text", "明天：" + dressText(w, 2)));
        return page;
    }

    static JSONObject indexPage(String code, String id) throws Exception {
        JSONObject w = WeatherServer.weather(code);
        if (w == null) {
            return null;
        }
        boolean umbrella = "ys".equals(id);
        JSONObject today = day(w, 1);
        int kind = today.getInt("code");
        String text = umbrella ? (kind >= 3 && kind <= 12 ? "有降雨，出门请带伞" : "无降雨，不必带伞") : dressText(w);
        return new JSONObject().put("title", umbrella ? "雨伞指数" : "穿衣指数").put("id", umbrella ? "ys" : "cy")
            .put("weather", cityWeather(w)).put("icon", "http://weather.example/img/index-" + id + ".png").put("iconAct", "")
            .put("text", text).put("info", umbrella ? "今天" + today.getString("weather") : "最高" + today.getString("high") + "℃，最低" + today.getString("low") + "℃")
            .put("publish", w.getString("updateTime")).put("background", picture(code))
            .put("prev", new JSONObject().put("text", "昨天" + day(w, 0).getString("weather")))
            .put("next", new JSONObject().put("text", "明天" + day(w, 2).getString("weather")));
    }

    static JSONObject pmPage(String code) throws Exception {
        JSONObject w = WeatherServer.weather(code);
        if (w == null) {
            return null;
        }
        JSONObject aqi = w.getJSONObject("aqi");
        JSONArray items = new JSONArray();
        for (String source : new String[] {"gov", "us"}) {
            JSONObject r = aqi.getJSONObject(source);
            int pm = Integer.parseInt(r.getString("pm25"));
            items.put(new JSONObject().put("airQuality", r.getString("hint")).put("color", pm > 75 ? "#FF9800" : "#4CAF50")
                .put("pm2.5", r.getString("pm25")).put("pm10", "PM10：" + r.getString("pm10"))
                .put("SO2", "SO2：" + r.getString("SO2")).put("NO2", "NO2：" + r.getString("NO2"))
                .put("title", "gov".equals(source) ? "国控点" : "美领馆").put("text", r.getString("advice"))
                .put("publish", aqi.getString("sysdate")));
        }
        return new JSONObject().put("id", WeatherServer.day(1)).put("weather", cityWeather(w))
            .put("background", picture(code)).put("items", items);
    }

    /** The female and male looks of the city: an image each, shown by the client. */
    static JSONObject looks(String code) throws Exception {
        JSONObject page = new JSONObject();
        for (String gender : new String[] {"female", "male"}) {
            page.put(gender, new JSONObject().put("clothes", "http://weather.example/img/clothes-" + gender + "-" + code + ".png")
                .put("clothesAct", "").put("take", "http://weather.example/img/take-" + gender + ".png").put("takeAct", "").toString());
        }
        return page;
    }

    static JSONObject cityWeather(JSONObject w) throws Exception {
        JSONObject today = day(w, 1);
        return new JSONObject().put("cityName", w.getString("city")).put("climatic", today.getString("weather"))
            .put("temp", today.getString("low") + "~" + today.getString("high") + "℃");
    }

    static JSONObject day(JSONObject w, int i) throws Exception {
        return w.getJSONObject("forecast").getJSONArray("days").getJSONObject(i);
    }

    static String dressText(JSONObject w) throws Exception {
        return dressText(w, 1);
    }

    static String dressText(JSONObject w, int i) throws Exception {
        int high = Integer.parseInt(day(w, i).getString("high"));
        return high < 5 ? "寒冷，宜穿羽绒服" : high < 15 ? "较冷，宜穿大衣" : "舒适，宜穿薄外套";
    }

    /** The tip text with its key words coloured, as DetailParser.parseTextConfig reads it. */
    static String textConfig(String text) throws Exception {
        String word = text.substring(0, 2);
        return new JSONObject().put("raw", text)
            .put("cfg", new JSONArray().put(new JSONObject().put("keyword", word).put("color", "#FFAC0D"))).toString();
    }

    /** The page's header picture: the server's /img/ pictures are solid colours named after the page. */
    static String picture(String code) {
        return "http://weather.example/img/detail-" + code + ".png";
    }
}
