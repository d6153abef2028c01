/*
 * Pre-draw listener that makes the panel's circle view a square whose side equals the root view's
 * width, then removes itself so it runs once.
 */
package com.ralrazo.UI.huangli.hlAll;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class HuLiSquareLayoutListener implements ViewTreeObserver.OnPreDrawListener {

    final HLDayPageView panel;

    HuLiSquareLayoutListener(HLDayPageView panel) {
        this.panel = panel;
    }

    @Override
    public boolean onPreDraw() {
        int side = panel.rootView.getWidth();
        ViewGroup.LayoutParams lp = panel.circleView.getLayoutParams();
        lp.width = side;
        lp.height = side;
        panel.circleView.setLayoutParams(lp);
        // Removing itself here keeps later frames from resetting the layout params again, which
        // would request a new layout each time.
        panel.circleView.getViewTreeObserver().removeOnPreDrawListener(this);
        return true;
    }
}
