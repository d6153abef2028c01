package com.telmemex.assistant.mobile.market.more;

import android.content.DialogInterface;

class CacheCleanCancelListener
        implements DialogInterface.OnClickListener
{
    final SettingsActivity activity;

    CacheCleanCancelListener(SettingsActivity paramSettingsActivity)
    {
        activity = paramSettingsActivity;
    }

    /**
     * Cancel leaves the cache untouched.
     */
    public void onClick(DialogInterface paramDialogInterface, int paramInt)
    {
    }
}
