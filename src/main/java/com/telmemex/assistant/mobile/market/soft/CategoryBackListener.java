/*
 * Forwards a tap on the title bar's back control to CategoryActivity.goBack, which finishes the
 * screen.
 */
package com.telmemex.assistant.mobile.market.soft;

import android.view.View;

class CategoryBackListener implements View.OnClickListener {
    final CategoryActivity activity;

    CategoryBackListener(CategoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.goBack();
    }
}
