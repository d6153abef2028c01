/*
 * Builds the request URLs for hot words and keyword suggestions, starts the background tasks that
 * fetch them, and turns their JSON into word lists. Both tasks call parseWordList, which checks
 * Code and picks the array by type, and it hands that array to parseWords, which removes
 * duplicates.
 */
package com.telmemex.assistant.mobile.market.search;

import android.content.Context;

import com.telmemex.assistant.mobile.market.config.MarketConfig;
import com.telmemex.assistant.mobile.market.util.LogUtil2;
import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchUtils {

    /**
     * Pages are 14 words long and start counts words, not pages: page 2 gives start 28 with
     * pagesize 14.
     */
    public static String buildHotWordsUrl(int page) {
        RequestBuilder rb = new RequestBuilder();
        rb.setBaseUrl(MarketConfig.bbxUrl);
        rb.setPath("softs.ashx");
        rb.addParam("act", "104");
        rb.addIntParam("iv", 6);
        int pageSize = 14;
        rb.addIntParam("start", page * pageSize);
        rb.addIntParam("pagesize", pageSize);
        return rb.toString();
    }

    /**
     * The keyword is URL-encoded before it is added, and size is fixed at 20.
     */
    public static String buildSearchUrl(String word) {
        RequestBuilder rb = new RequestBuilder();
        rb.setBaseUrl(MarketConfig.suggestionUrl);
        rb.setPath("service.ashx");
        rb.addParam("act", "499");
        rb.addParam("platform", "Android");
        rb.addParam("pad", "0");
        rb.addParam("size", "20");
        rb.addParam("keyword", URLEncoder.encode(word));
        rb.addIntParam("iv", 1);
        rb.addParam("osv", "4.1");
        return rb.toString();
    }

    /**
     * Duplicates are dropped through a HashSet, so the result order does not follow the array. A
     * null array gives an empty list; if reading an element fails, the words read before it are
     * still returned.
     */
    private static List parseWords(JSONArray array) {
        Set set = new HashSet();
        if (array != null) {
            try {
                int size = array.length();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        set.add(array.getString(i));
                    }
                }
            } catch (JSONException e) {
                LogUtil2.error("SearchHotAdapter", "json\u7459\uff46\u703d\u6fb6\u8fab\u89e6\u951b\ufffd" + e.getMessage());
            }
        }
        return new ArrayList(set);
    }

    /**
     * The url is handed to HotWordsTask as its keyword and requested as given; the empty array
     * passed to execute carries nothing the task uses.
     */
    public static void loadHotWords(Context context, String url, KeywordsListener callback) {
        (new HotWordsTask(context, url, callback)).execute(new String[0]);
    }

    /**
     * Returns null when json is null, when Code is not 0, or when a needed key is missing. Type 1
     * reads Result, type 2 reads words, and any other type gives an empty list.
     */
    static List parseWordList(JSONObject json, int type) {
        List list = null;
        if (json != null) {
            try {
                int code = json.getInt("Code");
                if (code == 0) {
                    JSONArray array = null;
                    if (type == 1) {
                        array = json.getJSONArray("Result");
                    } else if (type == 2) {
                        array = json.getJSONArray("words");
                    }
                    list = parseWords(array);
                }
            } catch (JSONException e) {
                LogUtil2.error("SearchHotAdapter", "json\u7459\uff46\u703d\u6fb6\u8fab\u89e6\u951b\ufffd" + e.getMessage());
            }
        }
        return list;
    }

    public static void loadSuggestions(Context context, String word, KeywordsListener callback) {
        (new SearchWordsTask(word, context, callback)).execute(new String[0]);
    }
}
