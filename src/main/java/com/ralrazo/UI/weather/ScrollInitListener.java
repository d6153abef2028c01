/*
 * One-shot pre-draw hook. After layout it stores the scroll view's height as scrollOffset, sizes
 * the cards to that width and height, and restores scrollPosition.
 */
package com.ralrazo.UI.weather;

import android.view.ViewTreeObserver;

class ScrollInitListener implements ViewTreeObserver.OnPreDrawListener {
    final WeatherPageView activity;

    ScrollInitListener(WeatherPageView activity) {
        this.activity = activity;
    }

    public boolean onPreDraw() {
        // Unregistering first means this body runs only on the first draw pass.
        this.activity.mainScrollView.getViewTreeObserver().removeOnPreDrawListener(this);
        this.activity.scrollOffset = this.activity.mainScrollView.getHeight();
        this.activity.applyCardHeights(this.activity.mainScrollView.getWidth(), this.activity.mainScrollView.getHeight());
        this.activity.mainScrollView.scrollTo(0, this.activity.scrollPosition);
        return true;
    }
}
