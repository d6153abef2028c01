/*
 * Shares the popup's content through the tapped channel and dismisses the popup; it is the last
 * step once SSOClickListener's checks pass.
 */
package com.nd.android.snsshare;

class SSOShareAction implements ShareAction{
    final SSOClickListener outer;
    
    private final ShareChannelByShareSDK channel;
    
    SSOShareAction(SSOClickListener text, ShareChannelByShareSDK chan){
        outer = text;
        channel = chan;
    }
    
    public void execute() {
        channel.share(outer.popup.content, null);
        outer.popup.dismissSelf();
    }
}
