/*
 * Click handler bound to one third-party platform. Any click asks the owning page to open the bind
 * page for that platform, whichever view was clicked.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

import com.nd.commplatform.entry.NdThirdPartyPlatform;

final class PlatformClickListener implements View.OnClickListener {
    final ThirdAccountContent page;
    final NdThirdPartyPlatform platform;

    PlatformClickListener(ThirdAccountContent thirdAccountContent, NdThirdPartyPlatform ndThirdPartyPlatform) {
        page = thirdAccountContent;
        platform = ndThirdPartyPlatform;
    }

    @Override
    public void onClick(View v) {
        page.openBindPage(platform);
    }
}
