/*
 * Runnable that sets the topic list fragment's back-to-top button to GONE each time it runs.
 */
package com.ralrazo.scenelib.fragment;

import android.view.View;

class TopicProgressHider
        implements Runnable {
    final BaseDataTopicListFragment fragment;

    TopicProgressHider(BaseDataTopicListFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.backToTopButton.setVisibility(View.GONE);
    }
}
