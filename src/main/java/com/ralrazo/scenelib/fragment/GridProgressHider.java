/*
 * Runnable that sets the grid fragment's back-to-top button to GONE each time it runs.
 */
package com.ralrazo.scenelib.fragment;

import android.view.View;

class GridProgressHider
        implements Runnable {
    final BaseDataGridFragment fragment;

    GridProgressHider(BaseDataGridFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.backToTopButton.setVisibility(View.GONE);
    }
}
