/*
 * Handles taps on channels that share through an installed client app. It checks the network, then
 * the client app, and only then runs an SSOShareAction through performShareAction, which may fetch
 * content first.
 */
package com.nd.android.snsshare;

import android.view.View;

import com.nd.calendar.communication.http.HttpToolKit;

class SSOClickListener implements View.OnClickListener {
    final SharePopupWindow popup;
    
    SSOClickListener(SharePopupWindow sharepopup){
        popup = sharepopup;
    }
    
    public void onClick(View view) {
        // -1. test network stat
        if (!HttpToolKit.isNetworkAvailable(popup.mCtx)) {
            popup.showNoNetworkToast();
        }
        else{
            // 0. validate if client installed
            ShareChannelByShareSDK channel = (ShareChannelByShareSDK)view.getTag();
            // A missing client only shows the channel's own hint, and nothing is shared.
            if(!channel.isClientInstalled()){
                channel.showClientNotInstalledHint();
            }
            else{
                // 1. get result, 2. share
                popup.performShareAction(channel.channelId, new SSOShareAction(this, channel));
            }
        }
    }
}
