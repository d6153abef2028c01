/*
 * Fetches keyword suggestions off the main thread: it builds the suggestion URL from the keyword,
 * requests JSON, and parses the words array through parseWordList with type 2. The list, or null
 * on any failure, goes to the KeywordsListener when the task finishes.
 */
package com.telmemex.assistant.mobile.market.search;

import android.content.Context;
import android.os.AsyncTask;

import com.telmemex.assistant.mobile.market.util.net.NetworkApi;

import java.util.List;

import org.json.JSONObject;

class SearchWordsTask extends AsyncTask {
    private final String keyword;
    private final Context context;
    private final KeywordsListener callback;

    SearchWordsTask(String keyword, Context context, KeywordsListener callback) {
        this.keyword = keyword;
        this.context = context;
        this.callback = callback;
    }

    /**
     * params is ignored; only the keyword stored at construction drives the request.
     */
    protected List requestSuggestions(String... params) {
        String url = SearchUtils.buildSearchUrl(keyword);
        JSONObject search = NetworkApi.requestJson(context, url);
        List list = null;
        if (search != null) {
            list = SearchUtils.parseWordList(search, 2);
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
    protected Object doInBackground(Object[] params) {
        return requestSuggestions((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        deliverResult((List) result);
    }
}
