/*
 * Runnable that clears cached pictures through HiLauncherThemeGlobal with the flag true, printing
 * and swallowing any exception so the running thread is not ended by it.
 */
package com.nd.hilauncherdev.ui;

import com.nd.hilauncherdev.util.HiLauncherThemeGlobal;

class CachePicClearTask implements Runnable {
    final ThemeMainActivity activity;
    CachePicClearTask(ThemeMainActivity activity){
        this.activity = activity;
    }
    @Override
    public void run() {
        try {
            HiLauncherThemeGlobal.clearCachePic(true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
