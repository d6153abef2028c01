/*
 * Turns JSON strings from the detail pages into the screens' data objects: the index detail, the
 * weather tip, the PM page, their ad lists, clothing slider items and keyword-colour text
 * settings. Each method parses inside its own try block, prints any exception and returns null
 * instead of throwing, so callers must check for null. Nested objects and arrays are read with
 * getString, which returns their JSON text, and that text is then handed to another parse method
 * here. A nested method that fails yields null for that part, while a failure in the outer
 * method's own required keys discards the whole result.
 */
package com.ralrazo.UI.detail.util;

import android.content.Context;

import com.ralrazo.CommData.ScheduleBlock;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.detail.DetailListConfig;
import com.ralrazo.UI.detail.DetailTextConfig;
import com.ralrazo.UI.detail.SliderItem;
import com.ralrazo.UI.detail.index.DetailInfo;
import com.ralrazo.UI.detail.pm.DetailPmData;
import com.ralrazo.UI.detail.pm.PmItem;
import com.ralrazo.UI.detail.tip.TipData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class DetailParser {

    /**
     * Copies four optional keys into a SliderItem tagged with the given gender; missing keys
     * become empty strings, and only JSON that cannot be parsed returns null.
     */
    public static SliderItem parseClothes(String gender, String json) {
        SliderItem item = null;

        try {
            item = new SliderItem();
            item.gender = gender;

            JSONObject jsonItem = new JSONObject(json);
            item.imageUrl = jsonItem.optString("clothes");
            item.linkUrl = jsonItem.optString("clothesAct");
            item.imageUrl2 = jsonItem.optString("take");
            item.linkUrl2 = jsonItem.optString("takeAct");
        } catch (Exception e) {
            e.printStackTrace();
            item = null;
        }

        return item;
    }

    /**
     * Fills a TipData from a weather page, with "city", "weather", "text", "publish",
     * "background", "prev" and "next" all required. The families and text settings come from
     * nested parsers, so their failure sets those members to null without failing the page.
     */
    public static TipData parseWeatherPage(Context context, String json) {
        TipData item = null;

        try {
            JSONObject rootJson = new JSONObject(json);

            item = new TipData();

            item.setFamilyId(rootJson.getString("city"));
            JSONObject weatherJson = rootJson.getJSONObject("weather");
            item.setName(weatherJson.getString("cityName"));
            item.setLunarDate(weatherJson.getString("climatic"));
            item.setSolarDate(weatherJson.getString("temp"));
            // The whole page JSON is passed here, so "female" and "male" are looked up at the
            // page's top level.
            item.setMembers(parseFamilies(json));

            String text = rootJson.getString("text");

            item.setDetailInfo(parseTextConfig(text));

            item.setImageUrl(rootJson.getString("publish"));
            item.setBottomTitle(rootJson.getString("background"));
            item.setRemark(rootJson.optString("act"));
            JSONObject prevJson = rootJson.getJSONObject("prev");
            item.setBottomSubtitle(prevJson.getString("text"));

            JSONObject nextJson = rootJson.getJSONObject("next");
            item.setExtraInfo(nextJson.getString("text"));

            // Ads are optional; without the key the item list is never set.
            if (rootJson.has("ads")) {
                String adItemsJson = rootJson.getString("ads");
                item.setItems(parseAdList(context, adItemsJson));
            }

        } catch (Exception e) {
            e.printStackTrace();
            item = null;
        }

        return item;
    }

    /**
     * Returns a two-element list, female first and male second, and either element can be null if
     * its own parse fails. A missing "female" or "male" key makes the whole result null.
     */
    public static List parseFamilies(String json) {
        List list = null;

        try {
            JSONObject jsonObject = new JSONObject(json);
            list = new ArrayList();
            list.add(parseClothes("female", jsonObject.getString("female")));
            list.add(parseClothes("male", jsonObject.getString("male")));
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }

        return list;
    }

    /**
     * Reads the "raw" string as the key and turns each object of the "cfg" array into a
     * DetailTextConfig, in array order. One missing key on either level makes the whole config
     * null, while a bad array element adds a null entry.
     */
    public static DetailListConfig parseTextConfig(String json) {
        DetailListConfig config = null;

        try {
            config = new DetailListConfig();
            JSONObject jsonObject = new JSONObject(json);
            config.key = jsonObject.getString("raw");
            List list = new ArrayList();

            JSONArray keysJson = jsonObject.getJSONArray("cfg");
            for (int i = 0; i < keysJson.length(); i++) {
                // Each element is serialised back to text because parseKeywordColor takes a JSON
                // string.
                list.add(parseKeywordColor(keysJson.getJSONObject(i).toString()));
            }
            config.items = list;
        } catch (Exception e) {
            e.printStackTrace();
            config = null;
        }

        return config;
    }

    /**
     * Parses a JSON array in order, adding one entry per element, including null for any element
     * parseAdItem rejects. After parsing, the list goes to the user module's asynCloseStatus; any
     * exception, including one from that call, discards the whole list.
     */
    public static ArrayList parseAdList(Context context, String json) {
        ArrayList list = null;

        try {
            list = new ArrayList();
            JSONArray jsonArray = new JSONArray(json);

            for (int i = 0; i < jsonArray.length(); i++) {
                String adItemString = jsonArray.getString(i);
                list.add(parseAdItem(adItemString));
            }

            ModuleController.getInstance(context).getUserModule().asynCloseStatus(list);
        } catch (Exception e) {
            e.printStackTrace();
            list = null;
        }

        return list;
    }

    /**
     * Builds a config whose key is the "keyword" value and whose map holds only the "color" value;
     * both keys are required.
     */
    public static DetailTextConfig parseKeywordColor(String json) {
        DetailTextConfig config = null;

        try {
            config = new DetailTextConfig();
            JSONObject jsonObject = new JSONObject(json);
            config.key = jsonObject.getString("keyword");

            Map map = new HashMap();
            map.put("color", jsonObject.getString("color"));
            config.map = map;
        } catch (Exception e) {
            e.printStackTrace();
            config = null;
        }

        return config;
    }

    /**
     * Every field read with getString is required and makes the whole detail null when absent,
     * while icon, iconAct and background fall back to empty strings. Items stay null unless an
     * "ads" key is present.
     */
    public static DetailInfo parseDetailPage(Context context, String json) {
        DetailInfo detail = null;

        try {
            JSONObject rootJson = new JSONObject(json);
            detail = new DetailInfo();

            detail.setTitle(rootJson.getString("title"));
            detail.setId(rootJson.getString("id"));
            JSONObject weatherJson = rootJson.getJSONObject("weather");
            detail.setCityName(weatherJson.getString("cityName"));
            detail.setClimatic(weatherJson.getString("climatic"));
            detail.setTemp(weatherJson.getString("temp"));
            detail.setIcon(rootJson.optString("icon"));
            detail.setIconAct(rootJson.optString("iconAct"));
            detail.setText(rootJson.getString("text"));
            detail.setInfo(rootJson.getString("info"));
            detail.setPublish(rootJson.getString("publish"));
            detail.setBackground(rootJson.optString("background"));
            JSONObject prevJson = rootJson.getJSONObject("prev");
            detail.setPrev(prevJson.getString("text"));
            JSONObject nextJson = rootJson.getJSONObject("next");
            detail.setNext(nextJson.getString("text"));

            if (rootJson.has("ads")) {
                String adItemsJson = rootJson.getString("ads");
                detail.setItems(parseAdList(context, adItemsJson));
            }
        } catch (Exception e) {
            e.printStackTrace();
            detail = null;
        }
        return detail;
    }

    /**
     * Creates the block and lets ScheduleBlock.parse3 read the object's fields; invalid JSON or an
     * exception from parse3 gives null.
     */
    public static ScheduleBlock parseAdItem(String json) {
        ScheduleBlock adItem = null;

        try {
            JSONObject itemJson = new JSONObject(json);
            adItem = new ScheduleBlock();
            adItem.parse3(itemJson);
        } catch (Exception e) {
            e.printStackTrace();
            adItem = null;
        }

        return adItem;
    }

    /**
     * Needs an "items" array whose every element has all nine keys shown; one missing key in any
     * element makes the whole page null. Ads are added only when the page has the "ads" key.
     */
    public static DetailPmData parsePmPage(Context context, String json) {
        DetailPmData data = null;

        try {
            JSONObject rootJson = new JSONObject(json);
            data = new DetailPmData();
            data.setDate(rootJson.getString("id"));
            JSONObject weatherJson = rootJson.getJSONObject("weather");
            data.setTitle(weatherJson.getString("cityName"));
            data.setSubtitle(weatherJson.getString("climatic"));
            data.setImageUrl(weatherJson.getString("temp"));
            data.setShareUrl(rootJson.getString("background"));

            List items = new ArrayList();

            JSONArray itemsJson = rootJson.getJSONArray("items");
            for (int i = 0; i < itemsJson.length(); i++) {
                PmItem item = new PmItem();

                JSONObject itemJson = itemsJson.getJSONObject(i);
                item.airQuality = itemJson.getString("airQuality");
                item.color = itemJson.getString("color");
                // The key is literally "pm2.5", with a dot in it.
                item.pm25 = itemJson.getString("pm2.5");
                item.pm10 = itemJson.getString("pm10");
                item.so2 = itemJson.getString("SO2");
                item.no2 = itemJson.getString("NO2");
                item.title = itemJson.getString("title");
                item.text = itemJson.getString("text");
                item.publish = itemJson.getString("publish");

                items.add(item);
            }

            data.setItems(items);

            if (rootJson.has("ads")) {
                String adItemsJson = rootJson.getString("ads");
                data.setAds(parseAdList(context, adItemsJson));
            }
        } catch (Exception e) {
            e.printStackTrace();
            data = null;
        }

        return data;
    }
}
