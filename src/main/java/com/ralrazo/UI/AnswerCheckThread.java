/*
 * Checks in the background whether new answers exist, saves the result under "has_new_answer" and
 * then posts message 200 so the activity's handler refreshes the new-item badge.
 */
package com.ralrazo.UI;

import android.os.Message;

import com.ralrazo.CommData.AppConfig;

class AnswerCheckThread extends Thread {

    final UIMainActivity activity;

    AnswerCheckThread(UIMainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        boolean hasNewAnswer = activity.wallpaperController.getQaModule().GetListAnswer(AppConfig.getAppId());
        activity.configHelper.saveBooleanKey("has_new_answer", hasNewAnswer);
        // The handler's case 200 reads this saved key rather than arg1, so the save has to happen
        // before the message is sent.
        activity.configHelper.commit();
        Message msg = activity.handler.obtainMessage(200, (hasNewAnswer ? 1 : 0), 0);
        activity.handler.sendMessage(msg);
        super.run();
    }
}
