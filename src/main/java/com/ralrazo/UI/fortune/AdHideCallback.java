/*
 * Hides the fortune screen's bottom ad container once the ad reports it was dismissed, reaching
 * the activity through the handler that attached this callback.
 */
package com.ralrazo.UI.fortune;

import android.view.View;
import com.ralrazo.UI.AD.AdDismissCallback;

class AdHideCallback implements AdDismissCallback {
   final FortuneMainHandler handler;

   AdHideCallback(FortuneMainHandler handler) {
      this.handler = handler;
   }

   @Override
   public void onDismiss() {
      this.handler.activity.loadingContainer.setVisibility(View.GONE);
   }
}
