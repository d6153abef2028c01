/*
 * Refreshes update information off the main thread and then applies it on the main thread. Both
 * steps receive the same Response instance, so whatever fetchUpdateInfo leaves in it is what
 * applyResponse reads. doInBackground always returns true, and onPostExecute ignores the result.
 */
package com.nd.android.smartupdate;

import android.content.Context;
import android.os.AsyncTask;

class PostInstallTask extends AsyncTask<String, Integer, Boolean> {

    private final Context context;
    private final Response response;
    private final CallbackListener listener;

    PostInstallTask(Context context, Response response,
            CallbackListener listener) {
        this.context = context;
        this.response = response;
        this.listener = listener;
    }

    @Override
    protected Boolean doInBackground(String... params) {

        UpdateHelper.fetchUpdateInfo(context, response, null, null, 1);

        return true;
    }

    @Override
    protected void onPostExecute(Boolean result) {
        UpdateHelper.applyResponse(context, response, listener);
    }
}
