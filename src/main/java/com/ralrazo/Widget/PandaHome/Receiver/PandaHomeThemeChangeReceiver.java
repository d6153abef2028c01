/*
 * On a theme-change broadcast, when widget skins follow the theme, hands the themeid extra to a
 * new ThemeChangeThread so the work runs off the receiver's thread; empty ids are ignored.
 */
package com.ralrazo.Widget.PandaHome.Receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.ralrazo.Widget.WidgetHelper;

/**
 * 监听切换主题
 */
public class PandaHomeThemeChangeReceiver extends BroadcastReceiver {

    final static String TAG = PandaHomeThemeChangeReceiver.class.getSimpleName();

    @Override
    public void onReceive(final Context context, Intent intent) {

        // Skins set apart from the theme are left alone.
        if (!WidgetHelper.isPandaSkinWithTheme(context)) {
            return;
        }

        final String changeThemeId = intent.getStringExtra("themeid");
        Log.d(TAG, "change themeid = " + changeThemeId);
        if (!TextUtils.isEmpty(changeThemeId)) {
            ThemeChangeThread changeThemeThread = new ThemeChangeThread(this, changeThemeId, context);
            changeThemeThread.start();
        }
    }

}
