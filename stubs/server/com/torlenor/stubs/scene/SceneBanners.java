package com.torlenor.stubs.scene;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Stand-in for the weather API's scene banner acts (weather-api.example/api/?act=...), answered from
 * what the scene stand-in holds: 401 a city's Scene tab banner (its newest photo as background), 402
 * the hot list's (the hottest photo), 404 a scene's ads. Each carries one banner (place 301, 311 or 321)
 * on the current topic: its event page with the JS bridge (cAct=522) and its plain page (cAct=4).
 */
public final class SceneBanners {
    private SceneBanners() {
    }

    /** The answer to act 401 (city), 402 or 404 (city, id); null for other acts. */
    public static Object answer(int act, Map<String, String> p) throws Exception {
        if (act == 401 || act == 402) {
            JSONObject cover = null;
            for (JSONObject s : SceneServer.scenes) {
                boolean better = cover == null || (act == 401 ? s.getLong("create_time") > cover.getLong("create_time")
                        : SceneServer.hotscore(s) > SceneServer.hotscore(cover));
                if ((act == 402 || s.getString("citycode").equals(p.get("city"))) && better) {
                    cover = s;
                }
            }
            String bg = cover == null ? "" : "http://scene-api.example/photos/"
                    + cover.getJSONArray("photos").getJSONObject(0).getString("id") + "_640.jpg";
            return new JSONObject().put("hotBG", bg).put("ads", topicAds(act == 401 ? "301" : "311", 0));
        }
        if (act == 404) {
            JSONObject scene = SceneServer.scene(p.getOrDefault("id", ""));
            return new JSONObject().put("ads", topicAds("321", scene == null ? 0 : scene.getLong("topic_id")));
        }
        return null;
    }

    /** A banner on the topic (the newest when 0): its event page and its plain page. */
    static JSONArray topicAds(String place, long topicId) throws Exception {
        JSONObject topic = null;
        for (JSONObject t : SceneServer.topics) {
            if (t.getLong("id") == topicId || topicId == 0 && (topic == null || t.getLong("create_time") > topic.getLong("create_time"))) {
                topic = t;
            }
        }
        JSONArray ads = new JSONArray();
        if (topic == null) {
            return ads;
        }
        String page = "http://scene-api.example/topics/" + topic.getLong("id") + "/page";
        SimpleDateFormat day = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        JSONArray items = new JSONArray()
                .put(new JSONObject().put("id", place + "-event").put("title", topic.getString("title")).put("act", page + "?cAct=522").put("logo", ""))
                .put(new JSONObject().put("id", place + "-page").put("title", topic.getString("desc")).put("act", page + "?cAct=4").put("logo", ""));
        return ads.put(new JSONObject().put("id", place + "-topic-" + topic.getLong("id")).put("placeId", place).put("row", 1)
                .put("title", topic.getString("title")).put("style", 1)
                .put("beginTime", day.format(new Date(topic.getLong("create_time") * 1000)))
                .put("endTime", day.format(new Date(topic.getLong("end_time") * 1000))).put("items", items));
    }
}
