/*
 * Title click handler for DownloadActivity with the same rule as its Back key: opened from a
 * notification before MainActivity started restarts the app, otherwise the activity finishes.
 */
package com.telmemex.assistant.mobile.market.manage.download;

import android.view.View;

import com.telmemex.assistant.mobile.market.PandaSpace;
import com.telmemex.assistant.mobile.market.config.AppFlags;

class TitleClickListener implements View.OnClickListener {
    final DownloadActivity activity;

    TitleClickListener(DownloadActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (this.activity.fromNotify && !AppFlags.mainLaunched) {
            PandaSpace.restartApp(this.activity);
        } else {
            this.activity.finish();
        }
    }
}
