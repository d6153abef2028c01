package com.telmemex.assistant.mobile.market.more;

import android.content.DialogInterface;

class CacheCleanConfirmListener
        implements DialogInterface.OnClickListener
{
    final SettingsActivity activity;

    CacheCleanConfirmListener(SettingsActivity paramSettingsActivity)
    {
        activity = paramSettingsActivity;
    }

    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
        // Starts a new clean for each confirmation; nothing prevents two from running at once.
        new CacheCleanThread(this).start();
    }
}
