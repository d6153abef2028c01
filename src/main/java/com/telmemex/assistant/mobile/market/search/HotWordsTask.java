/*
 * Fetches a word list off the main thread and hands it to a KeywordsListener when done.
 * doInBackground requests JSON with the string given to the constructor and parses it through
 * SearchUtils.parseWordList with type 1, which reads the Result array. onPostExecute then passes
 * the list, or null on any failure, to the callback.
 */
package com.telmemex.assistant.mobile.market.search;

import android.content.Context;
import android.os.AsyncTask;

import com.telmemex.assistant.mobile.market.util.net.NetworkApi;

import java.util.List;

import org.json.JSONObject;

class HotWordsTask extends AsyncTask {
    private final Context context;
    private final String keyword;
    private final KeywordsListener callback;

    HotWordsTask(Context context, String keyword, KeywordsListener callback) {
        this.context = context;
        this.keyword = keyword;
        this.callback = callback;
    }

    /**
     * The url arguments are ignored; the constructor's second argument, which
     * SearchUtils.loadHotWords fills with its url, is what gets requested. Returns null when no
     * JSON came back.
     */
    protected List requestHotWords(String... url) {
        JSONObject search = NetworkApi.requestJson(context, keyword);
        List list = null;
        if (search != null) {
            list = SearchUtils.parseWordList(search, 1);
        }

        return list;
    }

    /**
     * A null callback means the result is dropped.
     */
    protected void deliverResult(List list) {
        super.onPostExecute(list);
        if (callback != null) {
            callback.onKeywordsLoaded(list);
        }
    }

    @Override
    protected Object doInBackground(Object... args) {
        return requestHotWords((String[]) args);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((List) result);
    }
}
