/*
 * Reloads the first page of up to 20 messages for the fragment's message type, replacing the
 * adapter's contents. Before the request, it sets the adapter's divider from a count stored per
 * user and type in ScenePrefs. Afterwards it shows either the list or the empty view and, when
 * this type is the current one, asks the activity to mark it read.
 */
package com.ralrazo.scenelib.fragment;

import android.view.View;

import com.ralrazo.scenelib.activity.SceneMsgActivity;
import com.ralrazo.scenelib.data.ScenePrefs;
import com.ralrazo.scenelib.data.SceneManager;
import com.nd.calendar.util.ProgressTask;

import java.util.ArrayList;
import java.util.List;
import com.torlenor.weather.R;

class RefreshMsgTask extends ProgressTask {
    ArrayList msgList;
    StringBuilder requestBuilder;
    final SceneMsgFragment fragment;

    RefreshMsgTask(SceneMsgFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    protected int doInBackground() {
        // Unlike LoadMoreMsgTask, this passes 0 and null as the cursor, so the list starts from
        // the top.
        int http_resp = SceneManager.getInstance().fetchMessageList(fragment.activity, msgList, fragment.userInfo.getUapUid(), 0, fragment.messageType,
                null, 20, requestBuilder);
        return http_resp;

    }

    @Override
    protected void onPostExecute(int result) {
        // The fragment may have left its activity while the request ran; in that case no views are
        // touched.
        if (!fragment.isAdded() || fragment.isDetached()) {
            return;
        }

        fragment.listView.removeFooterView(fragment.footerView);
        if (result == 0) {
            if (msgList.size() > 0) {
                fragment.hasMore = true;
                fragment.messageAdapter.setItems((List) msgList);
                fragment.messageAdapter.notifyDataSetChanged();
                fragment.rootView.findViewById(R.id.scene_msg_empty).setVisibility(View.GONE);
                // The fragment receives scroll events only after a non-empty page has arrived.
                fragment.listView.setOnScrollListener(fragment);
            } else {
                fragment.rootView.findViewById(R.id.scene_msg_empty).setVisibility(View.VISIBLE);
                fragment.hasMore = false;
            }
            // Failures in the activity calls are printed and ignored, so they cannot undo the list
            // update above.
            try {
                if (((SceneMsgActivity) fragment.getActivity()).isCurrentType(fragment.messageType)) {
                    ((SceneMsgActivity) fragment.getActivity()).markRead(fragment.messageType);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onPreExecute() {
        msgList = new ArrayList<>();
        requestBuilder = new StringBuilder();
        // The key combines the uid and the type name; for example, uid 42 and type T give
        // KEY_MSG_COUNT_ID_42_T. A missing value reads as 0.
        long currentCount = Long.parseLong(ScenePrefs.getInstance(fragment.activity)
                .getString(String.format("KEY_MSG_COUNT_ID_%d_%s", fragment.userInfo.getUapUid(), fragment.messageType.name()), "0"));
        fragment.messageAdapter.setDividerSceneId(currentCount);
    }

    @Override
    protected void onProgressUpdate(int values) {
    }
}
