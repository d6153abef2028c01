package com.ralrazo.scenelib.activity;

import android.view.View;

/**
 * Finishes the hot scene activity when the view it is attached to is clicked.
 */
class SceneHotCloseListener implements View.OnClickListener {

    final SceneHotActivity activity;

    SceneHotCloseListener(SceneHotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
