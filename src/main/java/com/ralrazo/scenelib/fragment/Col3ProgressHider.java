/*
 * Runnable that sets the fragment's back-to-top button to GONE each time it runs.
 */
package com.ralrazo.scenelib.fragment;

import android.view.View;

class Col3ProgressHider
        implements Runnable {
    final BaseDataCol3ListFragment fragment;

    Col3ProgressHider(BaseDataCol3ListFragment fragment) {
        this.fragment = fragment;
    }

    public void run() {
        this.fragment.backToTopButton.setVisibility(View.GONE);
    }
}
