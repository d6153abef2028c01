/*
 * Wraps a call to the post-button fragment's startPost with the scene activity, so the call can be
 * queued on a handler or view and run later on that thread.
 */
package com.ralrazo.scenelib.activity;

import com.ralrazo.scenelib.fragment.PostButtonFragment;

class FragmentRefreshRunnable implements Runnable {
    final SceneActivity activity;
    private final PostButtonFragment fragment;

    FragmentRefreshRunnable(SceneActivity activity,
            PostButtonFragment fragment) {
        this.activity = activity;
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.startPost(activity);
    }
}
