/*
 * Receives content from the server, stores it on the popup and then runs the pending share action;
 * on failure neither happens, so the action is dropped.
 */
package com.nd.android.snsshare;

class ServerContentCallback implements ShareContentListener {
    final SharePopupWindow popup;
    private final ShareAction readyCallback;
    
    ServerContentCallback(SharePopupWindow sharePopup, ShareAction callback){
        popup = sharePopup;
        readyCallback = callback;
    }
    
    public void onContentReady(boolean fSuccess, ShareContent result) {
        if(fSuccess){
            popup.content = result;
            readyCallback.execute();
        }
    }
}
