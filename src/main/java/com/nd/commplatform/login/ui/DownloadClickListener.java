/*
 * Positive-button handler for the download prompt that PageWebViewClient builds. It holds the
 * values parsed from the DownApp URL and, on click, passes them unchanged to the
 * WebLoginController's onAppDownload.
 */
package com.nd.commplatform.login.ui;

import android.content.DialogInterface;

final class DownloadClickListener implements DialogInterface.OnClickListener {
    final PageWebViewClient owner;
    final String downUrl;
    final String gameName;
    final String packageName;
    final int downAppId;

    DownloadClickListener(PageWebViewClient owner, String downUrl, String gameName, String packageName, int downAppId) {
        this.owner = owner;
        this.downUrl = downUrl;
        this.gameName = gameName;
        this.packageName = packageName;
        this.downAppId = downAppId;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        owner.host.onAppDownload(downUrl, gameName, packageName, downAppId);
    }
}
