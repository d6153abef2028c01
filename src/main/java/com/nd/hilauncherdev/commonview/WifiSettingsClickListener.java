/*
 * Opens the system Wi-Fi settings screen, using the error view only for its context.
 */
package com.nd.hilauncherdev.commonview;

import android.content.Intent;
import android.view.View;

class WifiSettingsClickListener implements View.OnClickListener {
    final NetErrorAndSettingView view;

    WifiSettingsClickListener(NetErrorAndSettingView netErrorAndSettingView) {
        super();
        view = netErrorAndSettingView;
    }

    @Override
    public void onClick(View v) {
        try {
            // Failures such as no activity handling this settings action are caught and printed
            // instead of crashing the click.
            Intent intent = new Intent("android.settings.WIFI_SETTINGS");
            // The new-task flag is needed when the context is not an
            // Activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            view.getContext().startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
