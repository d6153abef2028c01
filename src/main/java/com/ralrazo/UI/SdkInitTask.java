/*
 * Initialises the login platform on the handler thread it is given, then stops that thread's
 * looper so the thread's message loop ends.
 */
package com.ralrazo.UI;

import android.os.HandlerThread;

import com.ralrazo.share.LoginManager;

class SdkInitTask implements Runnable {
    final UIMainActivity activity;
    private final HandlerThread cacheThread;

    SdkInitTask(UIMainActivity activity, HandlerThread cacheThread) {
        this.activity = activity;
        this.cacheThread = cacheThread;
    }

    @Override
    public void run() {

        // The looper is quit after login setup, so this should be the thread's last task; a
        // failure skips quitting.
        try {
            LoginManager loginManager = LoginManager.getInstance(activity.getApplicationContext());
            loginManager.initPlatform();
            // 退出该后台线程的 looper
            cacheThread.getLooper().quit();
        } catch (Exception e) {
            // The exception is only printed, and nothing is reported back to the activity.
            e.printStackTrace();
        }


    }
}
