/*
 * Negative-button handler for the download prompt. It does nothing, so choosing it only closes the
 * dialog and no download starts.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

final class DownloadCancelListener implements DialogInterface.OnClickListener {
    final PageWebViewClient owner;

    DownloadCancelListener(PageWebViewClient owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

    }
}
