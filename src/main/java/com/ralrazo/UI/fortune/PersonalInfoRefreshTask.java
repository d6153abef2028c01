package com.ralrazo.UI.fortune;

/**
 * Runnable that reloads the personal info screen's data when posted.
 */
class PersonalInfoRefreshTask implements Runnable {
   final UIPersonalInfoAty activity;

   PersonalInfoRefreshTask(UIPersonalInfoAty var1) {
      this.activity = var1;
   }

   public void run() {
      this.activity.initData();
   }
}
