/*
 * Runs the sort-list fetch for SortListLoader. doInBackground downloads JSON from the stored URL
 * and parses it off the UI thread. onPostExecute then hands the list to the callback on the UI
 * thread.
 */
package com.telmemex.assistant.mobile.market.api;

import android.content.Context;
import android.os.AsyncTask;

import com.telmemex.assistant.mobile.market.util.net.NetworkApi;

import java.util.List;

import org.json.JSONObject;

class SortListTask extends AsyncTask<String, Integer, List> {

    private final Context context;
    private final String query;
    private final SortListCallback callback;

    SortListTask(Context context, String query, SortListCallback callback) {
        this.context = context;
        this.query = query;
        this.callback = callback;
    }

    @Override
    protected List doInBackground(String... params) {
        List result = null;
        JSONObject jsonObj = NetworkApi.getJson(context, query);
        if (jsonObj != null) {
            result = SortListLoader.parseSortList(jsonObj);
        }
        return result;
    }

    @Override
    protected void onPostExecute(List result) {
        // With a null callback the result is simply dropped.
        if (callback != null) {
            callback.onListLoaded(result);
        }
    }

}
