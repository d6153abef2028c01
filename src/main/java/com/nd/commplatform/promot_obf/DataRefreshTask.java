/*
 * Clears stored game details off the UI thread, then on the UI thread reloads the game list
 * adapter and refreshes its installed flags. ListChangeCallback starts one whenever a changed app
 * list arrives.
 */
package com.nd.commplatform.promot_obf;

import android.os.AsyncTask;

import com.nd.commplatform.widget.NdGameListView;

public final class DataRefreshTask extends AsyncTask {
    final NdGameListView listView;

    /**
     * Package-private, so only code in this package, such as ListChangeCallback, can create it.
     */
    DataRefreshTask(NdGameListView ndGameListView) {
        listView = ndGameListView;
    }

    protected Void refreshData(Void... params) {
        GameDatabaseManager.clearGameDetails();

        return null;
    }

    protected void onDataRefreshed(Void v) {
        super.onPostExecute(v);

        NdGameListView.getAdapter(listView).reload();
        NdGameListView.getAdapter(listView).loadInstalledFlags();
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return refreshData((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object v) {
        onDataRefreshed((Void) v);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
    }
}
