/*
 * Manage-space button of the no-space dialog: it dismisses the dialog and opens the system
 * settings screen for managing applications. It then sets the private mShowing field of the
 * dialog's superclass to false by reflection.
 */
package com.telmemex.assistant.mobile.market.api;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import java.lang.reflect.Field;

class OpenAppManagerListener
    implements DialogInterface.OnClickListener
{

    private final Context context;

    OpenAppManagerListener(Context context)
    {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        try
        {
            dialog.dismiss();
            Intent intent = new Intent();
            intent.setAction("android.intent.action.MAIN");
            intent.setClassName("com.android.settings", "com.android.settings.ManageApplications");
            // NEW_TASK lets the activity start from a Context that is not an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        // This is a separate try block, so the field is still set when the settings screen cannot
        // be started.
        try
        {
            Field field = dialog.getClass().getSuperclass().getDeclaredField("mShowing");
            field.setAccessible(true);
            field.set(dialog, Boolean.valueOf(false));
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
