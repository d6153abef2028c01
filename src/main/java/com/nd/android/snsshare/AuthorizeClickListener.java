/*
 * Handles taps on channels that need authorization. Without a network it only shows a toast.
 * Otherwise it reads the channel from the view tag and starts authorization, or opens the edit
 * screen if the channel is already authorized.
 */
package com.nd.android.snsshare;

import android.view.View;

import com.nd.calendar.communication.http.HttpToolKit;

class AuthorizeClickListener implements View.OnClickListener {
    final SharePopupWindow popup;
    AuthorizeClickListener(SharePopupWindow sharePopup){
        popup = sharePopup;
    }
    
    public void onClick(View view) {
        if (!HttpToolKit.isNetworkAvailable(popup.mCtx)) {
            popup.showNoNetworkToast();
        }
        else{
            // The tag holds the channel object set by SharePopupWindow.addShareChannelsView; the
            // cast depends on that.
            ShareChannelByShareSDK channel = (ShareChannelByShareSDK)view.getTag();
            if(!channel.isAuthorized()){
                channel.authorize(new AuthorizeCompleteCallback(this, channel));
            }
            else{
                popup.shareInEditActivity(popup.mCtx, channel);
            }
        }
    }
}
