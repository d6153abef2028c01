/*
 * Scroll callback for the guide. Once scrollY reaches the bottom limit GuideScrollClickListener
 * uses (anchor height minus scroll view height), it shows the finish hint and clears scrolling.
 * Stopping a scroll does nothing.
 */
package com.ralrazo.UI.huangli;

import android.view.View;

import com.ralrazo.Ctrl.ScrollListener;

class GuideScrollListener implements ScrollListener {
    final GuideOverlayController controller;

    GuideScrollListener(GuideOverlayController controller) {
        this.controller = controller;
    }

    @Override
    public void onScrolled(int scrollY) {
        if (scrollY >= this.controller.anchorView.getHeight() - this.controller.activity.mainScrollView.getHeight()) {
            this.controller.finishHint.setVisibility(View.VISIBLE);
            this.controller.scrolling = false;
        }
    }

    @Override
    public void onScrollStopped() {
    }
}
