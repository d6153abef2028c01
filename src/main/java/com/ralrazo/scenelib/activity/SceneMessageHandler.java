/*
 * Handles the scene activity's handler messages by code. 1004 removes, and 1003 adds, the
 * SceneInfo in message.obj on the city fragment. 1002 shows the empty view, and 1001 cancels the
 * fragment's load and scrolls its list to the top. Other codes are ignored.
 */
package com.ralrazo.scenelib.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.ralrazo.scenelib.model.SceneInfo;

class SceneMessageHandler implements Handler.Callback {

    final SceneActivity activity;

    SceneMessageHandler(SceneActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch(message.what) {
        default:
            break;

        case 1004: 
            activity.cityFragment.removeScene((SceneInfo)message.obj);
            break;

        case 1003:
            activity.cityFragment.addScene((SceneInfo)message.obj);
            break;

        case 1002: 
            activity.emptyView.setVisibility(View.VISIBLE);
            break;

        case 1001:
            activity.cityFragment.cancelLoad();
            // The scroll is posted on the list view with a 200 ms delay instead of running at
            // once.
            activity.cityFragment.getListView().postDelayed(new ScrollToTopRunnable(this), 200L);
            break;
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
