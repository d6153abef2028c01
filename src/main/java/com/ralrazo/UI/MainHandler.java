/*
 * Main-thread handler for UIMainActivity that acts on msg.what. 200 refreshes the new-item badge
 * from saved flags, 300 and 301 show an update prompt and notification, and 400 starts a
 * background refresh. 500 checks for a forced update, 600 sets a count badge and 700 sets the
 * scene dot. Every message, including unknown codes, is also passed to the base Handler.
 */
package com.ralrazo.UI;

import android.os.Handler;
import android.os.Message;

import com.ralrazo.CommData.UpdateInfo;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.scenelib.data.ScenePrefs;

class MainHandler extends Handler {

    final UIMainActivity mainActivity;

    MainHandler(UIMainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 200:
                boolean skinChanged = mainActivity.configHelper.loadBooleanKey("widget_skin_new", false);
                // Both flags are written by background checks before they send 200. The badge
                // shows when either flag is set.
                boolean answersChanged = mainActivity.configHelper.loadBooleanKey("has_new_answer", false);
                mainActivity.setNewBadge(answersChanged || skinChanged);

                break;
            case 300:
                // arg1 of 1 means obj holds an UpdateInfo. Any failure while casting or showing
                // the prompt is swallowed.
                if (msg.arg1 == 1) {
                    try {
                        UpdateInfo info = (UpdateInfo) msg.obj;
                        AppUiHelper.checkAppUpdate(mainActivity, info, false, true);
                        mainActivity.showUpdateNotification(info.retryCount, info.updateContent);
                    } catch (Exception e) {

                    }
                }
                break;
            case 400:
                // The update and e-commerce checks run off the main thread.
                new RefreshThread(this).start();
                break;
            case 500:
                AppUiHelper.checkForcedUpdate(mainActivity);

                break;
            case 600:
                mainActivity.setCountBadge(msg.arg1);
                break;
            case 700:
                // The stored scene time is text that holds a long. A value that is not a number
                // makes parseLong throw.
                long sceneTime = Long.parseLong(ScenePrefs.getInstance(mainActivity.appContext)
                        .getCityLastScene(ModuleController.getInstance(mainActivity.appContext).getCurrentCity().getCityCode()));
                boolean tag;
                long now = (Long) msg.obj;
                // The dot shows when the last scene time is earlier than the time in obj. For
                // example, 1000 < 2000 gives true.
                if (sceneTime < now) {
                    tag = true;
                } else {
                    tag = false;
                }
                mainActivity.setDotBadge(tag);
                break;
            case 301:
                if (msg.arg1 == 1) {
                    try {
                        UpdateInfo info = (UpdateInfo) msg.obj;
                        // Same as 300, but it goes through checkAppUpdateAndShow with an extra
                        // false flag.
                        AppUiHelper.checkAppUpdateAndShow(mainActivity, info, false, true, false);
                        mainActivity.showUpdateNotification(info.retryCount, info.updateContent);
                    } catch (Exception e) {

                    }
                }
                break;
        }
        super.handleMessage(msg);
    }
}
