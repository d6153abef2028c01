package com.ralrazo.UI.fortune;

import android.view.animation.Animation;

/**
 * Tells the activity which position the switch animation was heading to once it ends.
 */
class FortuneAnimationListener implements Animation.AnimationListener {
   final UIFortuneMainAty activity;
   private final int position;

   FortuneAnimationListener(UIFortuneMainAty var1, int var2) {
      this.activity = var1;
      this.position = var2;
   }

   public void onAnimationEnd(Animation var1) {
      this.activity.onSwitchAnimationEnd(this.position);
   }

   public void onAnimationRepeat(Animation var1) {
   }

   public void onAnimationStart(Animation var1) {
   }
}
