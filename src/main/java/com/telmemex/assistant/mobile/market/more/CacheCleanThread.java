/*
 * Deletes the HTTP cache directory and the image directory on a worker thread, reporting progress
 * to the activity's handler.
 */
package com.telmemex.assistant.mobile.market.more;

import com.telmemex.assistant.mobile.market.config.MarketConfig;
import com.telmemex.assistant.mobile.market.util.FileUtil2;

class CacheCleanThread extends Thread
{
    final CacheCleanConfirmListener parent;

    CacheCleanThread(CacheCleanConfirmListener parent)
    {
        this.parent = parent;
    }

    public void run()
    {
        // Message 3 is sent only if both deletions return normally. An exception from either one
        // skips it and sends 4, which also re-enables the button.
        try
        {
            parent.activity.handler.sendEmptyMessage(2);
            FileUtil2.deletePath(MarketConfig.httpCacheDir);
            FileUtil2.deletePath(MarketConfig.imageDir);
            parent.activity.handler.sendEmptyMessage(3);
        }
        catch (Exception e)
        {
            parent.activity.handler.sendEmptyMessage(4);
        }
    }
}
