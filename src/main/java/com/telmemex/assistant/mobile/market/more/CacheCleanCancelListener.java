/*
 * Handles the cancel button of the cache-clean confirmation dialog; onClick takes no action, so
 * nothing is deleted.
 */
package com.telmemex.assistant.mobile.market.more;

import android.content.DialogInterface;

class CacheCleanCancelListener
        implements DialogInterface.OnClickListener
{
    final SettingsActivity activity;

    CacheCleanCancelListener(SettingsActivity activity)
    {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which)
    {
    }
}
