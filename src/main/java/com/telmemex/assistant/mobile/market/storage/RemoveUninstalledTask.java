/*
 * Runs NoUpdateDao.removeUninstalled on AsyncTask's background thread, using the context given at
 * construction. The string parameters are ignored and the result is always null. onPostExecute
 * passes that null to onResult, an empty hook that runs on the main thread.
 */
package com.telmemex.assistant.mobile.market.storage;

import android.content.Context;
import android.os.AsyncTask;

class RemoveUninstalledTask extends AsyncTask<String, Integer, String> {

    final NoUpdateDao dao;

    private final Context context;

    RemoveUninstalledTask(NoUpdateDao noUpdateDao, Context context) {
        super();
        dao = noUpdateDao;
        this.context = context;
    }

    @Override
    protected String doInBackground(String... path) {
        return removeUninstalledApps(path);
    }

    protected String removeUninstalledApps(String... path) {
        dao.removeUninstalled(context);
        return null;
    }

    protected void onResult(String result) {
    }

    @Override
    protected void onPostExecute(String result) {
        onResult(result);
    }

}
