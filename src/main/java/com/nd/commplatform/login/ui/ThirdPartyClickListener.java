/*
 * Click handler that holds one third-party platform and, on any click, asks the owning page to
 * open the bind page for it, whichever view was clicked.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

import com.nd.commplatform.entry.NdThirdPartyPlatform;

final class ThirdPartyClickListener implements View.OnClickListener {
    final ThirdAccountContent page;
    final NdThirdPartyPlatform platform;

    ThirdPartyClickListener(ThirdAccountContent thirdAccountContent, NdThirdPartyPlatform ndThirdPartyPlatform) {
        page = thirdAccountContent;
        platform = ndThirdPartyPlatform;
    }

    @Override
    public void onClick(View v) {
        page.openBindPage(platform);
    }
}
