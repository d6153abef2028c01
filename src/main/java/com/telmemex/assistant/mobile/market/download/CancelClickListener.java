/*
 * Dialog button handler that only dismisses the dialog it was clicked in; onClick does not use the
 * stored task reference.
 */
package com.telmemex.assistant.mobile.market.download;

import android.content.DialogInterface;

class CancelClickListener implements DialogInterface.OnClickListener {
    final WifiDownloadTask owner;

    CancelClickListener(WifiDownloadTask newDownloadTask) {
        this.owner = newDownloadTask;
    }

    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
