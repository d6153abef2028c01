/*
 * Background part of startup: fetches the act configuration using the main activity, then deletes
 * old cached images via MainActivity.startTimer, returning no result.
 */
package com.telmemex.assistant.mobile.market.main;

import android.os.AsyncTask;

import com.telmemex.assistant.mobile.market.api.ActConfig;

class StartupTask extends AsyncTask<String, Void, String> {
    final StartupHandler handler;

    StartupTask(StartupHandler handler) {
        super();
        this.handler = handler;
    }

    @Override
    protected String doInBackground(String... params) {
        // Runs off the main thread, so this call and the file cleanup never block the UI.
        ActConfig.fetchConfig(this.handler.activity);
        MainActivity.startTimer();
        return null;
    }
}
