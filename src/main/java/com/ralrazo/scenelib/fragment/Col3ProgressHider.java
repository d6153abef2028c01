package com.ralrazo.scenelib.fragment;

import android.view.View;

/**
 * Hides the back-to-top button when posted as a Runnable.
 */
class Col3ProgressHider
        implements Runnable {
    final BaseDataCol3ListFragment fragment;

    Col3ProgressHider(BaseDataCol3ListFragment paramBaseDataCol3ListFragment) {
        this.fragment = paramBaseDataCol3ListFragment;
    }

    public void run() {
        this.fragment.backToTopButton.setVisibility(View.GONE);
    }
}
