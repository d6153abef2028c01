/*
 * Pre-draw hook that waits until the view pager has a positive height. It then records that height
 * as maxOffset, sizes the city cards, clears the parent's blur and unregisters itself.
 */
package com.ralrazo.UI.weather;

import android.view.ViewTreeObserver;

import com.ralrazo.UI.UIMainActivity;

class WeatherPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final UIWeatherHomeAty activity;

    WeatherPreDrawListener(UIWeatherHomeAty activity) {
        this.activity = activity;
    }

    public boolean onPreDraw() {
        int height = this.activity.viewPager.getHeight();
        int width = this.activity.viewPager.getWidth();
        if (height > 0) {
            this.activity.preDrawAdded = true;
            this.activity.viewPager.getViewTreeObserver().removeOnPreDrawListener(this);
            this.activity.maxOffset = height;
            this.activity.cityAdapter.applyCardHeights(width, this.activity.maxOffset);
            ((UIMainActivity) this.activity.getParent()).setBlurAlpha(0.0f);
        }
        // Returning false cancels each draw pass while the listener is registered, including the
        // pass in which it unregisters.
        return false;
    }
}
