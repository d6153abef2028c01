/*
 * Loads hot scene data into a fresh HotBannerConfig and hands it to the hot list fragment.
 * onPreExecute replaces activity.sceneList on the UI thread, and doInBackground fills it through
 * SceneManager.loadMessages. onPostExecute passes the list to the fragment only when the status is
 * 0.
 */
package com.ralrazo.scenelib.activity;

import android.os.AsyncTask;

import com.ralrazo.scenelib.data.SceneManager;
import com.ralrazo.scenelib.model.HotBannerConfig;

class HotSceneLoadTask extends AsyncTask<Void, Void, Integer> {
    final SceneHotActivity activity;

    HotSceneLoadTask(SceneHotActivity activity) {
        this.activity = activity;
    }

    protected Integer submit(Void params[]) {
        return Integer.valueOf(SceneManager.getInstance().loadMessages(
                activity.activityContext, activity.sceneList));
    }

    protected void handleResult(Integer result) {
        if (result.intValue() == 0) {
            activity.hotListFragment.setSceneData(activity.sceneList);
        }
    }

    @Override
    protected Integer doInBackground(Void... params) {
        return submit(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        activity.sceneList = new HotBannerConfig();
    }
}
