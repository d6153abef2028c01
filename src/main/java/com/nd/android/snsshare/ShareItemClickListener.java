/*
 * Bound to the SMS entry: reads the channel from the view tag and runs a ChannelShareAction
 * through performShareAction, with no network or client check of its own.
 */
package com.nd.android.snsshare;

import android.view.View;

class ShareItemClickListener implements View.OnClickListener {
    final SharePopupWindow popup;
    
    ShareItemClickListener(SharePopupWindow sharepopup){
        popup = sharepopup;
    }
    
    public void onClick(View v) {
        ShareChannelByShareSDK channel = (ShareChannelByShareSDK)v.getTag();
        popup.performShareAction(channel.channelId, 
                        new ChannelShareAction(this, channel));
    }
}
