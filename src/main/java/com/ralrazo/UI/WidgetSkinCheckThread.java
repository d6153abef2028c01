/*
 * Checks in the background whether widget skin updates exist. It loads the local skins and
 * compares them only if any exist. The result is saved under "widget_skin_new" with today's date
 * under "widget_skin_check", and then message 200 is posted so the new-item badge refreshes.
 */
package com.ralrazo.UI;

import android.os.Message;

import com.ralrazo.Widget.skin.SkinList;
import com.ralrazo.skincache.SkinManager;
import com.nd.calendar.util.ComfunHelp;

class WidgetSkinCheckThread extends Thread {

    final UIMainActivity activity;

    WidgetSkinCheckThread(UIMainActivity activity) {
        this.activity = activity;
    }

    public void run() {
        boolean hasNewSkin = false;
        SkinList localSkins = new SkinList();
        SkinManager.loadAllSkins(localSkins);
        // With no local skins the flag is saved as false.
        if (localSkins.size() > 0) {
            hasNewSkin = SkinManager.getInstance(activity.getApplicationContext()).checkSkinUpdates(localSkins);
        }
        activity.configHelper.saveBooleanKey("widget_skin_new", hasNewSkin);
        activity.configHelper.saveKey("widget_skin_check", ComfunHelp.getSystemDate());
        activity.configHelper.commit();
        // arg1 mirrors the result, but the handler reads the saved flags instead.
        Message msg = activity.handler.obtainMessage(200, (hasNewSkin ? 1 : 0), 0);
        activity.handler.sendMessage(msg);
        super.run();
    }
}
