/*
 * Moves the guide forward one stop on each tap on the overlay, or ends it once the main scroll
 * view is at the bottom. The bottom is reached when scrollY is at least the anchor view's height
 * minus the scroll view's height. For an anchor 3000 px tall in a 1200 px view, that means scrollY
 * of 1800 or more.
 */
package com.ralrazo.UI.huangli;

import android.view.View;

import com.nd.calendar.common.ConfigHelper;
import com.torlenor.weather.R;

class GuideScrollClickListener implements View.OnClickListener {
    final GuideOverlayController controller;

    GuideScrollClickListener(GuideOverlayController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        int middleScrollTop = this.controller.activity.middleFlipperController.lastTouchY;
        int scrollY = this.controller.activity.mainScrollView.getScrollY();
        View rl_jishen = this.controller.activity.findViewById(R.id.rl_jishen);
        // Ending removes the layout listener, hides the detail panel and the overlay, and commits
        // the guide flag as false. Because of that flag, later controllers stay disabled and month
        // flings work again.
        if (scrollY >= this.controller.anchorView.getHeight() - this.controller.activity.mainScrollView.getHeight()) {
            this.controller.activity.mainScrollView.getViewTreeObserver().removeGlobalOnLayoutListener(this.controller.layoutListener);
            this.controller.activity.hideDetailPanel();
            this.controller.overlay.setVisibility(View.GONE);
            ConfigHelper config = ConfigHelper.getInstance(this.controller.activity.getApplicationContext());
            config.saveBooleanKey("hl_guide_390", false);
            config.commit();
            this.controller.enabled = false;
        } else if (this.controller.yunshiHint.getVisibility() == View.VISIBLE && scrollY < this.controller.yunshiHint.getTop()) {
            this.controller.activity.mainScrollView.smoothScrollTo(0, this.controller.yunshiHint.getTop());
            this.controller.logger.log("hl_guide scroll to 运势");
        } else if (scrollY < middleScrollTop + rl_jishen.getTop()) {
            this.controller.activity.mainScrollView.smoothScrollTo(0, rl_jishen.getTop() + middleScrollTop);
            this.controller.logger.log("hl_guide scroll to 吉神");
        } else if (scrollY < this.controller.shichenHint.getTop() + middleScrollTop) {
            this.controller.activity.mainScrollView.smoothScrollTo(0, this.controller.shichenHint.getTop() + middleScrollTop);
            this.controller.logger.log("hl_guide scroll to 时辰");
            this.controller.finishHint.setVisibility(View.VISIBLE);
        }
    }
}
