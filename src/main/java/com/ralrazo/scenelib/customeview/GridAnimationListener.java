/*
 * Listens to the fade-out of a TimeScrollGridView's time label. When it ends, it sets the grid's
 * timeView to GONE so the label stays hidden after the animation stops.
 */
package com.ralrazo.scenelib.customeview;

import android.view.View;
import android.view.animation.Animation;

/**
 * Hides the time label once its fade-out ends.
 */
class GridAnimationListener implements Animation.AnimationListener {
    final TimeScrollGridView view;

    GridAnimationListener(TimeScrollGridView view) {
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
