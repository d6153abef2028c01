/*
 * Holds the values for one save until the user confirms the dialog, then passes name, value, extra
 * and mode unchanged to the helper's save method. The values are fixed at construction, so each
 * dialog needs its own listener.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

final class ConfirmSaveClickListener implements DialogInterface.OnClickListener {
    final ConfirmDialogHelper owner;
    final String name;
    final String value;
    final String extra;
    final int mode;

    ConfirmSaveClickListener(ConfirmDialogHelper helper, String name, String value, String extra, int mode) {
        owner = helper;
        this.name = name;
        this.value = value;
        this.extra = extra;
        this.mode = mode;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.save(name, value, extra, mode);
    }
}
