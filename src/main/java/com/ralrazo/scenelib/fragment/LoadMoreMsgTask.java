/*
 * Fetches the next page of up to 20 messages for the fragment's message type and appends it to the
 * adapter. onPreExecute marks the fragment busy, shows the loading footer and takes the paging
 * cursor from the adapter's last item. doInBackground fills msgList, and onPostExecute clears the
 * busy flag and footer, then either appends the page or records that nothing remains.
 */
package com.ralrazo.scenelib.fragment;

import com.ralrazo.scenelib.cache.ShortcutHelper;
import com.ralrazo.scenelib.data.SceneManager;
import com.nd.calendar.util.ProgressTask;

import java.util.ArrayList;

class LoadMoreMsgTask extends ProgressTask {
    ArrayList msgList;
    StringBuilder requestBuilder;
    final SceneMsgFragment fragment;
    private long lastTime = 0;
    private long lastId = 0;

    LoadMoreMsgTask(SceneMsgFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected int doInBackground() {
        return SceneManager.getInstance().fetchMessageList(fragment.activity, msgList, fragment.userInfo.getUapUid(), lastTime, fragment.messageType,
                String.valueOf(lastId), 20, requestBuilder);
    }

    @Override
    protected void onPostExecute(int result) {
        fragment.listView.removeFooterView(fragment.footerView);
        fragment.loading = false;
        // On a non-zero result, the list and hasMore are left unchanged.
        if (result == 0) {
            if (msgList.size() > 0) {
                fragment.hasMore = true;
                fragment.messageAdapter.appendItems(msgList);
                fragment.messageAdapter.notifyDataSetChanged();
            } else {
                // An empty page ends paging and adds a non-selectable footer, which is created
                // once and reused.
                fragment.hasMore = false;
                if (fragment.loadMoreFooter == null) {
                    fragment.loadMoreFooter = ShortcutHelper.createTitledView(fragment.activity, "\u6ca1\u6709\u66f4\u591a\u6d88\u606f");
                }
                fragment.listView.addFooterView(fragment.loadMoreFooter, null, false);
            }
        }
    }

    @Override
    protected void onPreExecute() {
        fragment.loading = true;
        msgList = new ArrayList<>();
        requestBuilder = new StringBuilder();
        // The adapter must hold at least one item here, because its last item supplies both cursor
        // values.
        lastTime = fragment.messageAdapter.getItemAt(fragment.messageAdapter.getCount() - 1).viewCount / 1000;
        lastId = fragment.messageAdapter.getItemAt(fragment.messageAdapter.getCount() - 1).sceneId;
        fragment.listView.addFooterView(fragment.footerView);
    }

    @Override
    protected void onProgressUpdate(int values) {
    }
}
