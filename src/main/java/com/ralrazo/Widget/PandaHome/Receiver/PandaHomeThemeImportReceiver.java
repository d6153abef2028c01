/*
 * Routes theme broadcasts that carry a non-empty themeid to background threads. An import action
 * with a skinPath records the theme's skin path through ThemeImportTask, and a delete action runs
 * ThemeDeleteTask. Actions are compared ignoring case, and any other action does nothing.
 */
package com.ralrazo.Widget.PandaHome.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

/**
 * 启动程序接收切换主题皮肤请求
 */
public class PandaHomeThemeImportReceiver extends BroadcastReceiver {

    private static final String TAG = PandaHomeThemeImportReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {

        if (intent == null) {
            return;
        }

        String action = intent.getAction();
        String themeId = intent.getStringExtra("themeid");

        Log.d(TAG, "Import themeid = " + themeId);

        if (TextUtils.isEmpty(themeId)) {
            return;
        }

        if ("nd.pandahome.theme.THEME_91CALENDAR_IMPORT".equalsIgnoreCase(action)) {
            String skinPath = intent.getStringExtra("skinPath");
            // An import without a skinPath is dropped, since there is no path to record.
            if (!TextUtils.isEmpty(skinPath)) {
                new Thread(new ThemeImportTask(this, themeId, skinPath)).start(); // 导入主题皮肤
            }
        } else if ("nd.pandahome.request.theme.delete.downlog".equalsIgnoreCase(action)) {
            new Thread(new ThemeDeleteTask(this, themeId, context)).start(); // 主屏的主题删除
        }
    }

}
