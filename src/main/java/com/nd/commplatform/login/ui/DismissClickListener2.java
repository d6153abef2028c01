/*
 * Dialog click handler for the confirm helper whose click does nothing, so choosing its button
 * performs no save.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

final class DismissClickListener2 implements DialogInterface.OnClickListener {
    final ConfirmDialogHelper owner;

    DismissClickListener2(ConfirmDialogHelper helper) {
        owner = helper;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }
}
