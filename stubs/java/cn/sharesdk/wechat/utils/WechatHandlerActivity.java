// Stand-in for ShareSDK's WechatHandlerActivity, the screen WeChat opens in the app (wxapi
// WXEntryActivity). No WeChat client exists here: the starting Intent says the request -- extra
// "wx_request" = "get" (WeChat asks the app for data) or "show" (WeChat shows the app's message,
// whose app info is the extra "ext_info") -- and the activity hands it on, then finishes.
package cn.sharesdk.wechat.utils;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class WechatHandlerActivity extends Activity {
    public static final String EXTRA_REQUEST = "wx_request";
    public static final String EXTRA_EXT_INFO = "ext_info";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        String request = intent != null ? intent.getStringExtra(EXTRA_REQUEST) : null;
        if (request != null) {
            String extInfo = intent.getStringExtra(EXTRA_EXT_INFO);
            WXMediaMessage msg = new WXMediaMessage(
                    extInfo != null ? new WXAppExtendObject(extInfo, null) : null);
            if ("get".equals(request)) {
                onGetMessageFromWXReq(msg);
            } else if ("show".equals(request)) {
                onShowMessageFromWXReq(msg);
            }
        }
        finish();
    }

    public void onGetMessageFromWXReq(WXMediaMessage msg) {
    }

    public void onShowMessageFromWXReq(WXMediaMessage msg) {
    }
}
