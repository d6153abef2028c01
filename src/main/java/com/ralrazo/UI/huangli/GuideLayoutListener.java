/*
 * Responds to global layout of the main scroll view by calling showGuide only on alternate passes.
 * layoutPending is set before showGuide runs; the pass its layout changes trigger only clears the
 * flag, so the guide does not reposition itself endlessly.
 */
package com.ralrazo.UI.huangli;

import android.view.ViewTreeObserver;

class GuideLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final GuideOverlayController controller;

    GuideLayoutListener(GuideOverlayController controller) {
        this.controller = controller;
    }

    @Override
    public void onGlobalLayout() {
        this.controller.logger.log("hl_guide  OnGlobalLayoutListener");
        if (this.controller.layoutPending) {
            this.controller.layoutPending = false;
            return;
        }
        this.controller.layoutPending = true;
        this.controller.showGuide();
    }
}
