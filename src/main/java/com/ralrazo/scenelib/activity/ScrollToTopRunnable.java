/*
 * Moves the city fragment's list to its first row, reaching the inner ListView through
 * getRefreshableView. SceneMessageHandler posts it for message 1001.
 */
package com.ralrazo.scenelib.activity;

import android.widget.ListView;

class ScrollToTopRunnable implements Runnable {

    final SceneMessageHandler handler;

    ScrollToTopRunnable(SceneMessageHandler handler) {
        this.handler = handler;
    }

    @Override
    public void run() {
        ((ListView)handler.activity.cityFragment.getListView().getRefreshableView())
            .setSelection(0);
    }
}
