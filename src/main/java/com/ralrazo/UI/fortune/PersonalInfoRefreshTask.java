/*
 * A runnable that reruns the profile screen's initData when posted or run.
 */
package com.ralrazo.UI.fortune;

class PersonalInfoRefreshTask implements Runnable {
   final UIPersonalInfoAty activity;

   PersonalInfoRefreshTask(UIPersonalInfoAty activity) {
      this.activity = activity;
   }

   public void run() {
      this.activity.initData();
   }
}
