/*
 * Runs ApkCleaner.clean on a worker thread, reaching the activity through the confirm and click
 * listeners it was built from.
 */
package com.telmemex.assistant.mobile.market.more;

import com.telmemex.assistant.mobile.market.download.ApkCleaner;

class ApkCleanThread extends Thread
{
    final ApkCleanConfirmListener parent;

    ApkCleanThread(ApkCleanConfirmListener parent)
    {
        this.parent = parent;
    }

    public void run()
    {
        // Messages 0 and 1 bracket the cleanup so the handler can show begin and done notices.
        parent.parent.activity.handler.sendEmptyMessage(0);
        ApkCleaner.clean(parent.parent.activity.context);
        parent.parent.activity.handler.sendEmptyMessage(1);
    }
}
