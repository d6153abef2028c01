/*
 * Shares the popup's current content through one channel and then dismisses the popup;
 * performShareAction runs it once the content is ready.
 */
package com.nd.android.snsshare;

class ChannelShareAction implements ShareAction{
    final ShareItemClickListener outer;
    
    private final ShareChannelByShareSDK channel;
    
    ChannelShareAction(ShareItemClickListener text, ShareChannelByShareSDK chan){
        outer = text;
        channel = chan;
    }
    
    public void execute() {
        channel.share(outer.popup.content, null);
        outer.popup.dismissSelf();
    }
}
