/*
 * Handles the confirm button of the cache-clean dialog by starting a CacheCleanThread, which keeps
 * file deletion off the UI thread.
 */
package com.telmemex.assistant.mobile.market.more;

import android.content.DialogInterface;

class CacheCleanConfirmListener
        implements DialogInterface.OnClickListener
{
    final SettingsActivity activity;

    CacheCleanConfirmListener(SettingsActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        new CacheCleanThread(this).start();
    }
}
