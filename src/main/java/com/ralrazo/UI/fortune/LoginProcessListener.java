/*
 * Handles the end of a login flow on the fortune screen: it closes the login progress and, after a
 * successful login, hides the empty and locked views and reloads the current tab.
 */
package com.ralrazo.UI.fortune;

import android.view.View;
import com.ralrazo.share.LoginManager;
import com.nd.rj.common.login.NdMiscCallbackListener;
import com.nd.rj.common.login.entity.UserInfo;

class LoginProcessListener implements NdMiscCallbackListener.IProcessListener {
   final UIFortuneMainAty activity;
   private final LoginManager dataManager;

   LoginProcessListener(UIFortuneMainAty activity, LoginManager dataManager) {
      this.activity = activity;
      this.dataManager = dataManager;
   }

   public void onBeforeFinishLoginProcess(UserInfo userInfo) {
   }

   public void onFinishLoginProcess(UserInfo userInfo) {
      this.dataManager.dismissProgress();
      // A null user leaves the screen as it is, locked state included.
      if(userInfo != null) {
         this.activity.todayTabView.setVisibility(View.GONE);
         this.activity.setExtraPanelVisible(false);
         // fortuneType holds the tab from the last loader result, so the same tab is requested
         // again.
         this.activity.requestFortuneTab(this.activity.fortuneType, false);
      }

   }
}
