/*
 * Listens to the fade-out of a TimeScrollListView's time label. When it ends, it sets the list's
 * timeView to GONE so the label stays hidden afterwards.
 */
package com.ralrazo.scenelib.customeview;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the time label once its fade-out ends.
 */
class ListAnimationListener implements Animation.AnimationListener {
    final TimeScrollListView view;

    ListAnimationListener(TimeScrollListView view) {
        this.view = view;
    }

    /**
     * Start and repeat need no action.
     */
    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        view.timeView.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
