/*
 * Handles the confirm button of the APK-clean dialog by starting an ApkCleanThread, so the cleanup
 * runs off the UI thread.
 */
package com.telmemex.assistant.mobile.market.more;

import android.content.DialogInterface;

class ApkCleanConfirmListener
        implements DialogInterface.OnClickListener
{
    final ApkCleanClickListener parent;

    ApkCleanConfirmListener(ApkCleanClickListener parent)
    {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        new ApkCleanThread(this).start();
    }
}
