/*
 * Opens the login view for the third-party platform stored in the clicked view's tag, passing it
 * under "platform" in a 4002 result.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

import com.nd.commplatform.entry.NdThirdPartyPlatform;

final class ThirdPartyLoginClickListener implements View.OnClickListener {
    final AccountLoginContent owner;

    ThirdPartyLoginClickListener(AccountLoginContent content) {
        owner = content;
    }

    @Override
    public void onClick(View v) {
        LoginResult callback = new LoginResult(4002);
        callback.put("platform", v.getTag());
        // The tag must be an NdThirdPartyPlatform or the cast throws; login type 1 picks view
        // 1008, and any other type picks 1012.
        NdThirdPartyPlatform thirdPartyPlatform = (NdThirdPartyPlatform) v.getTag();
        if(thirdPartyPlatform.getLoginType() == 1){
        	ContentManager.showView(1008, callback);
        }else{
            ContentManager.showView(1012, callback);
		}
    }
}
