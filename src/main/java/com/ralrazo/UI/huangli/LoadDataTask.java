/*
 * Loads the panel's personal fortune on a background thread and passes the result to bindFortune
 * on the main thread. Any exception while loading becomes null, so bindFortune must accept null.
 */
package com.ralrazo.UI.huangli;

import android.os.AsyncTask;

import com.ralrazo.CommData.fate.FortuneInfo;

class LoadDataTask extends AsyncTask<Void, Void, FortuneInfo> {
    final HuangliDayView panel;

    LoadDataTask(HuangliDayView panel) {
        this.panel = panel;
    }

    protected FortuneInfo loadData(Void... params) {
        try {
            return this.panel.getPersonalFortune();
        } catch (Exception e) {
            return null;
        }
    }

    protected void showData(FortuneInfo fortuneInfo) {
        this.panel.bindFortune(fortuneInfo);
    }

    @Override
    protected FortuneInfo doInBackground(Void... params) {
        return loadData(params);
    }

    @Override
    protected void onPostExecute(FortuneInfo fortuneInfo) {
        showData(fortuneInfo);
    }
}
