/*
 * Sets the activity's compass angle to its unusedCount field, reaching the activity through the
 * animation runnable's listener.
 */
package com.ralrazo.UI.tools;

class DelayedCompassUpdate implements Runnable {
    final DirectionAnimationRunnable animation;

    DelayedCompassUpdate(DirectionAnimationRunnable animationRunnable) {
        this.animation = animationRunnable;
    }

    @Override
    public void run() {
        animation.listener.activity.compassView.setAngle(animation.listener.activity.unusedCount);
    }
}
