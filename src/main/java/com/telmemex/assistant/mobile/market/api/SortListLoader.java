/*
 * Loads a list of sort categories. loadSortList starts a SortListTask, which fetches JSON in the
 * background, parses it with parseSortList and passes the result to the callback. Each category
 * becomes an AppStatus.
 */
package com.telmemex.assistant.mobile.market.api;

import android.content.Context;

import com.telmemex.assistant.mobile.market.bean.AppStatus;
import com.telmemex.assistant.mobile.market.util.LogUtil2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SortListLoader {
    private static String logTag = "SortLoader";

    /**
     * AsyncTask.execute must be called from the UI thread, so this method must be too.
     */
    public static void loadSortList(Context context, String url, SortListCallback callback) {
        SortListTask downloadTask = new SortListTask(context, url, callback);
        downloadTask.execute();
    }

    static List parseSortList(JSONObject json) {
        List sorts = null;
        if (json == null) {
            return null;
        }
        try {
            // If "Result" is missing or is not an array, the exception fires before the list
            // exists and null is returned.
            JSONArray jsonArray = json.getJSONArray("Result");
            sorts = new ArrayList();
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject item = jsonArray.getJSONObject(i);
                // The field mapping crosses names: "icon" goes to setVersion, "url" to setIcon and
                // "summary" to setPath.
                AppStatus tag = new AppStatus();
                tag.setName(item.getString("name"));
                tag.setVersion(item.getString("icon"));
                tag.setCount(item.getInt("count"));
                tag.setIcon(item.getString("url"));
                tag.setPath(item.getString("summary"));
                sorts.add(tag);
            }

        } catch (Exception e) {
            // items parsed before the failure are still returned
            LogUtil2.warning(logTag, "json\u7459\uff46\u703d\u6fb6\u8fab\u89e6\u951b\ufffd" + e.getMessage());
        }
        return sorts;
    }

}
