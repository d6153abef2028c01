/*
 * Handles the cancel button of the APK-clean confirmation dialog; onClick takes no action, so
 * cancelling starts no cleanup.
 */
package com.telmemex.assistant.mobile.market.more;

import android.content.DialogInterface;

class ApkCleanCancelListener implements DialogInterface.OnClickListener
{
    final ApkCleanClickListener parent;

    ApkCleanCancelListener(ApkCleanClickListener parent)
    {
        this.parent = parent;
    }

    public void onClick(DialogInterface dialog, int which)
    {
        
    }
}
