/*
 * Forwards a tap on the title bar's back control to GameActivity.goBack, which finishes the
 * screen.
 */
package com.telmemex.assistant.mobile.market.soft;

import android.view.View;

class GameBackListener implements View.OnClickListener {
    final GameActivity activity;

    GameBackListener(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.goBack();
    }
}
