/*
 * Dialog button listener whose onClick ignores the click, so pressing that button runs no code of
 * its own.
 */
package com.telmemex.assistant.mobile.market.manage.download;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final DownloadExpandableListAdapter adapter;

    CancelDialogListener(DownloadExpandableListAdapter downloadExpandableListAdapter) {
        this.adapter = downloadExpandableListAdapter;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
    }
}
