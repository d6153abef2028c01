/*
 * Forwards scroll events from one scroll source to two controllers on the activity: the touch
 * controller and the bottom flipper controller. Each controller receives an event only if it
 * exists and its flag (scrolling or ready) is set at that moment. Events that arrive before setup,
 * or after that flag clears, are dropped for that controller.
 */
package com.ralrazo.UI.huangli;

import com.ralrazo.Ctrl.ScrollListener;

class HuangLiScrollAdapter implements ScrollListener
{
    final UICalendarHuLiInfoAty activity;
    
    HuangLiScrollAdapter(final UICalendarHuLiInfoAty activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onScrollStopped() {
        if (this.activity.touchController != null && this.activity.touchController.scrolling) {
            this.activity.touchController.scrollCallback.onScrollStopped();
        }
        if (this.activity.bottomFlipperController != null && this.activity.bottomFlipperController.ready) {
            this.activity.bottomFlipperController.scrollListener.onScrollStopped();
        }
    }
    
    @Override
    public void onScrolled(final int scrollY) {
        if (this.activity.touchController != null && this.activity.touchController.scrolling) {
            this.activity.touchController.scrollCallback.onScrolled(scrollY);
        }
        if (this.activity.bottomFlipperController != null && this.activity.bottomFlipperController.ready) {
            this.activity.bottomFlipperController.scrollListener.onScrolled(scrollY);
        }
    }
}
