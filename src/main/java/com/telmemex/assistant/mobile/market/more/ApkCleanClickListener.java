/*
 * Reacts to a tap on the APK-clean entry of the settings screen by building and showing a
 * confirmation dialog.
 */
package com.telmemex.assistant.mobile.market.more;

import android.view.View;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.activity.customdialog.DialogBuilder;

class ApkCleanClickListener implements View.OnClickListener
{
    final SettingsActivity activity;

    ApkCleanClickListener(SettingsActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(View view)
    {
        DialogBuilder builder = new DialogBuilder(activity.context);
        // Confirm starts the cleanup through ApkCleanConfirmListener. Both button listeners
        // receive this listener, so later steps can reach the activity through it.
        builder.setMessage(R.string.market_setting_apk_clean_label).setTitle(R.string.market_setting_apk_clean_tip).setPositiveButton(R.string.market_common_confirm, new ApkCleanConfirmListener(this)).setNegativeButton(R.string.market_common_cancel, new ApkCleanCancelListener(this)).create().show();
    }
}
