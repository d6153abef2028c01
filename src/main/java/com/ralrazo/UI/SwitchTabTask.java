/*
 * Runs on the UI thread after a login callback and moves the activity to the Weather tab unless
 * that tab is already showing.
 */
package com.ralrazo.UI;

class SwitchTabTask implements Runnable {
    final LoginCallbackTask task;

    SwitchTabTask(LoginCallbackTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (!task.activity.tabHost.getCurrentTabTag().equals("Weather")) {
            task.activity.setCurrentTab("Weather");
        }
    }
}
