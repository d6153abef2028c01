/*
 * Click listener that cancels the dialog it was built with each time the bound view is clicked.
 */
package com.IxleTix.xp.view;

import android.view.View;

class CancelClickListener implements View.OnClickListener {
    final DebugLogger dialog;

    CancelClickListener(DebugLogger dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.cancel();
    }
}
