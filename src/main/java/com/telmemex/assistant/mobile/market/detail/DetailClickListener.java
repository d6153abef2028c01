/*
 * Any tap on the attached view asks the DetailActivity it holds to show its loading state,
 * whichever view was clicked.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.view.View;

/**
 * 点击后显示loading
 */
class DetailClickListener implements View.OnClickListener {
    final DetailActivity activity;

    DetailClickListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showLoading();
    }
}
