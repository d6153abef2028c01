/*
 * Handles taps on a row's action label in the software list. The adapter tags each action view
 * with its ItemData, and this listener reads that item back. An item whose count is 2 becomes a
 * download task queued through DownloadService when the network is available. Any other count
 * opens the item's extra string as a URI with an ACTION_VIEW intent. The adapter is held only for
 * its context.
 */
package com.ralrazo.Control;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.ralrazo.CommData.ItemData;
import com.nd.android.update.DowningTaskItem;
import com.nd.android.update.DownloadService;
import com.nd.calendar.communication.http.HttpToolKit;

class ItemClickListener
    implements View.OnClickListener
{
    final SoftListAdapter3 adapter;
    
    ItemClickListener(SoftListAdapter3 adapter)
    {
        this.adapter = adapter;
    }
    
    public void onClick(View v)
    {
        // The tag is set by SoftListAdapter3.getView; a view with no tag makes the tap do nothing.
        ItemData item = (ItemData) v.getTag();
        if (item != null)
        {
            int commandId = item.getCount();
            if (commandId == 2)
            {
                // Without a network connection the tap is dropped silently, with no message shown.
                if (HttpToolKit.isNetworkAvailable(adapter.context))
                {
                    DowningTaskItem dt = new DowningTaskItem();
                    dt.setSoftName(item.getUrl());
                    dt.setDownloadDirPath("/91Calendar/soft");
                    dt.setSoftUrl(item.getExtra());
                    dt.setSoftUid(4500);
                    
                    String fileName = SoftListAdapter3.extractFileName(item.getExtra());
                    // Lowercasing lets ".APK" count too; the test only asks whether ".apk" appears
                    // anywhere in the name, not that it ends it.
                    if (fileName == null || fileName.toLowerCase().lastIndexOf(".apk")==-1) 
                    {
                        fileName = item.getUrl()+".apk";
                    }
                    dt.setDownloadFileName(fileName);
                    DownloadService.addDownTask(adapter.context, dt);
                }
            } else
            {
                // Every count other than 2 reaches here; a null or empty extra makes the tap a
                // no-op.
                String url = item.getExtra();
                if (url != null && url.length() > 0)
                {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    adapter.context.startActivity(intent);
                }
            }
        }
    }
}
