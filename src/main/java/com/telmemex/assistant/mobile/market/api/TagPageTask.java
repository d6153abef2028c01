/*
 * Runs the tag-page fetch for TagPageLoader. It clears the shared atLastPage flag, then downloads
 * and parses the page off the UI thread. Finally it reports the page and !atLastPage to the
 * callback.
 */
package com.telmemex.assistant.mobile.market.api;

import android.content.Context;
import android.os.AsyncTask;

import com.telmemex.assistant.mobile.market.util.net.NetworkApi;

import org.json.JSONObject;

class TagPageTask extends AsyncTask<String, Integer, TagPage> {

    private final Context context;
    private final String query;
    private final TagPageCallback callback;

    TagPageTask(Context context, String query, TagPageCallback callback) {
        this.context = context;
        this.query = query;
        this.callback = callback;
    }

    @Override
    protected TagPage doInBackground(String... params) {
        TagPage tagPage = null;
        // Reset before fetching, so a failed request reports hasMore as true: with null JSON the
        // flag stays false, and the callback gets true.
        TagPageLoader.atLastPage = false;
        JSONObject jsonObj = NetworkApi.getJson(context, query);
        if (jsonObj != null) {
            tagPage = TagPageLoader.parseTagPage(jsonObj);
        }
        return tagPage;
    }

    @Override
    protected void onPostExecute(TagPage result) {
        if (callback != null) {
            // An atLastPage of true in the response gives hasMore false.
            callback.onPageLoaded(result, !TagPageLoader.atLastPage);
        }
    }

}
