/*
 * Runs after an authorization attempt ends and goes on to the edit screen only if the channel now
 * reports itself authorized, so a failed or cancelled attempt ends silently.
 */
package com.nd.android.snsshare;

class AuthorizeCompleteCallback implements ShareChannelByShareSDK.ShareCallback {
    final AuthorizeClickListener outer;
    
    private final ShareChannelByShareSDK channel;
    
    AuthorizeCompleteCallback(AuthorizeClickListener listener, ShareChannelByShareSDK chan){
        outer = listener;
        channel = chan;
    }
    
    public void onComplete() {
        if(channel.isAuthorized()){
            outer.popup.shareInEditActivity(outer.popup.mCtx, channel);
        }
    }
}
