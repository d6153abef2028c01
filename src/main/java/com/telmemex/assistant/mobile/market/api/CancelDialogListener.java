/*
 * Cancel-button handler for the download dialogs: it dismisses the dialog, then uses reflection to
 * set the private mShowing field declared on the dialog's superclass to true.
 */
package com.telmemex.assistant.mobile.market.api;

import android.content.DialogInterface;

import java.lang.reflect.Field;

class CancelDialogListener
    implements DialogInterface.OnClickListener
{

    CancelDialogListener()
    {
    }

    @Override
    public void onClick(DialogInterface dialog, int which)
    {
        try
        {
            dialog.dismiss();
            // Reflection failures, such as a missing field, are printed and swallowed after
            // dismiss has run.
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
