/*
 * A one-shot pre-draw hook that switches the page's controller to the week view and sets its flag,
 * so showDate stops adding hooks.
 */
package com.ralrazo.UI.huangli;

import android.view.ViewTreeObserver;

class WeekPreDrawListener implements ViewTreeObserver.OnPreDrawListener
{
    final HuangliPage page;
    
    WeekPreDrawListener(final HuangliPage page) {
        super();
        this.page = page;
    }
    
    @Override
    public boolean onPreDraw() {
        this.page.weekGrid.getViewTreeObserver().removeOnPreDrawListener((ViewTreeObserver.OnPreDrawListener)this);
        this.page.pageState.gotoWeekView();
        this.page.pageState.flag = true;
        // Returning false cancels this frame's draw.
        return false;
    }
}
