/*
 * Loads the first page of up to 20 entries for the activity's scene and photo and installs it in
 * the list adapter. onPreExecute creates a fresh list and message builder, and doInBackground
 * fills them through SceneManager.fetchPhotos with no cursor. onPostExecute removes the loading
 * footer and updates hasMore and the scroll listener.
 */
package com.ralrazo.scenelib.activity;

import com.ralrazo.scenelib.data.SceneManager;
import com.nd.calendar.util.ProgressTask;

import java.util.ArrayList;

class LikeListLoadTask extends ProgressTask {
    private StringBuilder builder;
    private ArrayList list;
    final SceneLikeListAty activity;

    LikeListLoadTask(SceneLikeListAty activity) {
        this.activity = activity;
    }

    /**
     * A null last id and a last time of 0 make this a first-page request; LikeListMoreTask passes
     * the last row's id and time instead.
     */
    protected int doInBackground() {
        return SceneManager.getInstance().fetchPhotos(
                activity.activityContext, list, activity.sceneId, activity.photoId,
                null, 0L, 20, builder);
    }

    @Override
    protected void onPostExecute(int status) {
        activity.listView.removeFooterView(activity.footerView);
        if (status == 0) {
            // A non-empty page replaces the adapter's items and registers the activity as the
            // scroll listener so it can ask for more. An empty page detaches the listener. A
            // nonzero status changes neither.
            if (list.size() > 0) {
                activity.hasMore = true;
                activity.adapter.setItems(list);
                activity.adapter.notifyDataSetChanged();
                activity.listView.setOnScrollListener(activity);
            } else {
                activity.hasMore = false;
                activity.listView.setOnScrollListener(null);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        list = new ArrayList();
        builder = new StringBuilder();
    }

    @Override
    protected void onProgressUpdate(int progress) {
    }
}
