/*
 * Splits the scroll view's measured height once between the header and refresh views and the
 * bottom view.
 */
package com.ralrazo.UI.detail.index;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class PreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final DetailIndexAty aty;

    PreDrawListener(DetailIndexAty aty) {
        this.aty = aty;
    }

    @Override
    public boolean onPreDraw() {
        // Unregistering first makes the sizing run on the first pre-draw pass only; returning true
        // lets that frame draw. A scroll height of 1000 gives 715 to the header and the refresh
        // view and 285 to the bottom view.
        aty.scrollView.getViewTreeObserver().removeOnPreDrawListener(this);

        // Header and refresh view take 71.5% of the scroll height, the bottom view the rest
        int scrollHeight = aty.scrollView.getHeight();
        ViewGroup.LayoutParams params = aty.headerView.getLayoutParams();
        params.height = (int) (0.715 * scrollHeight);
        aty.headerView.setLayoutParams(params);
        aty.refreshView.setViewHeight((int) (0.715 * scrollHeight));
        aty.bottomView.setViewHeight((int) (0.285 * scrollHeight));

        return true;
    }
}
