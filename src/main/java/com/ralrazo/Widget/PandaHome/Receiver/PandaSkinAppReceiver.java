/*
 * Lets another app set the widget skin by broadcast. After checking the action, it requires a
 * skinAppID equal to the theme API's app id and a non-empty skinPath. It then saves the path and
 * shows a success toast.
 */
package com.ralrazo.Widget.PandaHome.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.ralrazo.Widget.WidgetHelper;
import com.nd.hilauncherdev.lib.theme.NdLauncherExThemeApi;

/**
 * 供其他应用配置皮肤
 * adb 命令：通知设置
 * <p>
 * adb shell am broadcast -a nd.pandahome.external.request.skin.apply --es skinPath /sdcard/test/a/ --es skinAppID YOUR_APP_ID
 */
public class PandaSkinAppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null || !"nd.pandahome.external.request.skin.apply".equals(intent.getAction())) {
            return;
        }

        String skinApId = intent.getStringExtra("skinAppID"); // 必传appid
        // A missing or different app id ends the call quietly, with no toast.
        if (TextUtils.isEmpty(skinApId) || !skinApId.equals(NdLauncherExThemeApi.getAppId())) {
            return;
        }

        String skinPath = intent.getStringExtra("skinPath");
        if (TextUtils.isEmpty(skinPath)) {
            return;
        }

        Log.v("PandaSkinAppReceiver", "onReceive skinPath = " + skinPath);
        WidgetHelper.savePandaSkin(context, skinPath, true);
        // Saves the with-theme flag as false; PandaHomeThemeChangeReceiver reads the matching flag
        // through isPandaSkinWithTheme before acting.
        WidgetHelper.savePandaSkinWithTheme(context, false);
        Toast.makeText(context, "插件皮肤设置成功！", android.widget.Toast.LENGTH_SHORT).show();
    }

}
