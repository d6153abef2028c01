/*
 * Stores the user's choice from the mobile-data size dialog in SystemSettings and updates the
 * summary text on the settings screen.
 */
package com.telmemex.assistant.mobile.market.more;

import android.content.DialogInterface;

import com.telmemex.assistant.mobile.market.install.SystemSettings;

class GprsSizeSelectListener
        implements DialogInterface.OnClickListener
{
    final SettingsActivity activity;

    GprsSizeSelectListener(SettingsActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        // an index past the size values turns the prompt off
        if (which >= activity.sizeValues.size())
            SystemSettings.putBoolean2(activity.context, "NOTIFY_LARGE_WITHOUT_WIFI", false);
        else {
            // With sizes 0, 5, 10 and 50, picking index 2 stores 10 and turns the prompt on.
            SystemSettings.putFloat2(activity.context, "GPRS_DOWNLOAD_MAXSIZE", ((Float)activity.sizeValues.get(which)).floatValue());
            SystemSettings.putBoolean2(activity.context, "NOTIFY_LARGE_WITHOUT_WIFI", true);
        }
        // largeTips is read with the same index, so it needs one more entry than sizeValues; with
        // four sizes, index 4 turns the prompt off and shows largeTips entry 4.
        activity.miniSizeView.setText((CharSequence)activity.largeTips.get(which));
        dialog.dismiss();
    }
}
