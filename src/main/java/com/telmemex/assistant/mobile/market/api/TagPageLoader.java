/*
 * Loads one page of apps under a tag. loadTagPage starts a TagPageTask, which fetches JSON and
 * calls parseTagPage to fill a TagPage. parseTagPage records in the static atLastPage whether this
 * is the final page. The task reads that flag afterwards to tell the callback whether more pages
 * exist, so the flag is shared by every load.
 */
package com.telmemex.assistant.mobile.market.api;

import android.content.Context;

import com.telmemex.assistant.mobile.market.bean.AppBean;
import com.telmemex.assistant.mobile.market.bean.AppStatus;
import com.telmemex.assistant.mobile.market.util.LogUtil2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class TagPageLoader {
    private static String logTag = "SortClassLoader";
    /**
     * TagPageTask resets this to false before each fetch, and parseTagPage sets it from the
     * response; all concurrent loads share the one value.
     */
    static boolean atLastPage = false;

    public static void loadTagPage(Context context, String url, TagPageCallback callback) {
        TagPageTask downloadTask = new TagPageTask(context, url, callback);
        downloadTask.execute();
    }

    static TagPage parseTagPage(JSONObject json) {
        TagPage tagPage = null;
        if (json == null) {
            return null;
        }
        // The page is created before parsing, so a missing "Result" still returns a non-null page
        // with null tag and items; only null JSON gives null.
        tagPage = new TagPage(new TagPageLoader());
        try {
            JSONObject rlt = json.getJSONObject("Result");
            // Read first, so the flag is already set even if the tag or items parsing below fails.
            atLastPage = rlt.getBoolean("atLastPage");
            JSONObject tagJson = rlt.getJSONObject("tag");
            AppStatus tag = new AppStatus();
            // optString gives empty strings for missing tag fields instead of failing; the icon is
            // stored through setVersion and the summary through setPath.
            tag.setName(tagJson.optString("name"));
            tag.setVersion(tagJson.optString("icon"));
            tag.setPath(tagJson.optString("summary"));
            tagPage.tag = tag;
            JSONArray jsonArray = rlt.getJSONArray("items");
            List<AppBean> items = new ArrayList<AppBean>();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject jsonItem = jsonArray.getJSONObject(i);
                AppBean as = new AppBean();
                as.fillFromJson(jsonItem);
                items.add(as);
            }
            // items is assigned only after every entry parses, so one bad entry leaves items null
            // even though earlier entries were built.
            tagPage.items = items;
        } catch (Exception e) {
            // the partly filled page is still returned
            LogUtil2.warning(logTag, "json\u7459\uff46\u703d\u6fb6\u8fab\u89e6\u951b\ufffd" + e.getMessage());
        }
        return tagPage;
    }
}
