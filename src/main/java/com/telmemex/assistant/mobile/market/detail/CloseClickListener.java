/*
 * Closes the snapshot screen when the attached view is tapped, by finishing the SnapshotActivity
 * it was built with.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.view.View;

/**
 * 关闭页面
 */
class CloseClickListener implements View.OnClickListener {
    final SnapshotActivity activity;

    CloseClickListener(SnapshotActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
