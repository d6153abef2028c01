/*
 * Fetches the next page of up to 20 entries after the last shown row and appends it to the
 * adapter. onPreExecute marks the activity as loading, records the last row's createTime and id as
 * the cursor, and adds the loading footer. doInBackground passes that cursor to
 * SceneManager.fetchPhotos. onPostExecute removes the footer, clears the loading flag, and then
 * either appends the page or ends paging.
 */
package com.ralrazo.scenelib.activity;

import com.ralrazo.scenelib.cache.ShortcutHelper;
import com.ralrazo.scenelib.data.SceneManager;
import com.nd.calendar.util.ProgressTask;

import java.util.ArrayList;

class LikeListMoreTask extends ProgressTask {
    private StringBuilder builder;
    private ArrayList list;

    private long lastId;
    private long lastTime;
    final SceneLikeListAty activity;

    LikeListMoreTask(SceneLikeListAty activity) {
        this.activity = activity;
    }

    protected int doInBackground() {
        return SceneManager.getInstance().fetchPhotos(
                activity.activityContext, list, activity.sceneId, activity.photoId,
                String.valueOf(lastId), lastTime, 20, builder);
    }

    @Override
    protected void onPostExecute(int status) {
        activity.listView.removeFooterView(activity.footerView);
        // isLoading is cleared on every status, so after a failed request the next scroll can try
        // again.
        activity.isLoading = false;
        if (status == 0) {
            if (list.size() > 0) {
                activity.hasMore = true;
                activity.adapter.addItems(list);
                activity.adapter.notifyDataSetChanged();
            } else {
                activity.hasMore = false;
                // An empty page ends paging, and a non-selectable footer holding a fixed message
                // is added to the list.
                activity.emptyView =
                        ShortcutHelper.createTitledViewWithFlag(activity.activityContext,
                                "\u6ca1\u6709\u66f4\u591a\u559c\u6b22\u7684\u4eba", false);
                activity.listView.addFooterView(activity.emptyView, null, false);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        activity.isLoading = true;
        list = new ArrayList();
        builder = new StringBuilder();
        // The adapter must already hold at least one item, because the cursor is read from
        // position getCount() - 1.
        lastTime = activity.adapter.getLike(activity.adapter.getCount() - 1)
                .createTime;
        lastId = activity.adapter.getItemId(activity.adapter.getCount() - 1);
        activity.listView.addFooterView(activity.footerView);
    }

    @Override
    protected void onProgressUpdate(int progress) {
    }
}
