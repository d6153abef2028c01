/*
 * Action that opens the share edit screen for a channel. When the popup asks for a Sina Weibo
 * snapshot, it first stores a screen snapshot in the popup's content bitmap.
 */
package com.nd.android.snsshare;

import android.content.Context;

class ShareEditLauncher implements ShareAction {

    final SharePopupWindow popupWindow;
    private final ShareChannelByShareSDK shareChannel;
    private final Context context;

    ShareEditLauncher(SharePopupWindow window, ShareChannelByShareSDK sdk, Context ctx) {
        popupWindow = window;
        shareChannel = sdk;
        context = ctx;
    }

    @Override
    public void execute() {
        // A server fetch is requested only for the Sina Weibo channel, and only when the popup's
        // content is local.
        boolean fetchContentFromServer = shareChannel.channelId == ShareChannelConfigure.Channel
                .SinaWeibo.value && popupWindow.isShareContentFromLocal();
        if (popupWindow.shouldGetSnapshotForSinaWeibo()) {
            //只有新浪微博需要取截图
            popupWindow.content.bm = popupWindow.snapshotCapture.getScreenSnapshot();
        }
        popupWindow.showEditActivity(context, shareChannel, fetchContentFromServer);
    }
}
