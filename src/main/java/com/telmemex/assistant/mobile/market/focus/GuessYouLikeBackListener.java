/*
 * Lets the title bar's back button in GuessYouLikeActivity reach finishOrReturn, the same path the
 * Back key takes.
 */
package com.telmemex.assistant.mobile.market.focus;

import com.telmemex.assistant.mobile.market.common.FinishCallback;

class GuessYouLikeBackListener implements FinishCallback {

    final GuessYouLikeActivity activity;

    GuessYouLikeBackListener(GuessYouLikeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        this.activity.finishOrReturn();
    }
}
