/*
 * Continue-download button of the no-space dialog: it requeues the stored task, dismisses the
 * dialog, then sets the private mShowing field of the dialog's superclass to true by reflection.
 */
package com.telmemex.assistant.mobile.market.api;

import android.content.DialogInterface;

import com.telmemex.assistant.mobile.market.download.DownloadTask;

import java.lang.reflect.Field;

class ContinueDownloadListener
    implements android.content.DialogInterface.OnClickListener
{

    private final DownloadTask task;

    ContinueDownloadListener(DownloadTask downloadtask)
    {
        task = downloadtask;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        // The task is queued before anything else, so it restarts even if the reflection step
        // below fails.
        task.queue();
        dialog.dismiss();
        try
        {
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, Boolean.valueOf(true));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
