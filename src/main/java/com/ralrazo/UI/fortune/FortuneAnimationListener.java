/*
 * Reports the end of a tab-switch animation to the fortune activity with the tab position fixed at
 * construction; start and repeat events are ignored.
 */
package com.ralrazo.UI.fortune;

import android.view.animation.Animation;

class FortuneAnimationListener implements Animation.AnimationListener {
   final UIFortuneMainAty activity;
   /**
    * The tab index passed to onSwitchAnimationEnd.
    */
   private final int position;

   FortuneAnimationListener(UIFortuneMainAty activity, int position) {
      this.activity = activity;
      this.position = position;
   }

   public void onAnimationEnd(Animation animation) {
      this.activity.onSwitchAnimationEnd(this.position);
   }

   public void onAnimationRepeat(Animation animation) {
   }

   public void onAnimationStart(Animation animation) {
   }
}
