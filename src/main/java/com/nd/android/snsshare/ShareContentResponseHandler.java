/*
 * Handles the asynchronous JSON reply for share content. It hides the popup's loading notice, then
 * builds a ShareContent from title, text, icon and url when code is 0. In every other case it
 * toasts a message, and it always reports the outcome to the listener when one is set.
 */
package com.nd.android.snsshare;

import android.widget.Toast;

import com.nd.calendar.communication.http.DefaultAsynTask;

import org.json.JSONObject;

class ShareContentResponseHandler implements DefaultAsynTask.AsynTaskCallback {

    final SharePopupWindow popupWindow;
    private final ShareContentListener callback;

    ShareContentResponseHandler(SharePopupWindow window, ShareContentListener listener) {
        popupWindow = window;
        callback = listener;
    }

    @Override
    public void onJsonDataReceived(boolean isSuccess, JSONObject result) {
        popupWindow.hideLoading();
        /** 是否获取分享内容成功 */
        boolean isContentAvailable = false;
        // This default is shown when the request fails, the result is null or parsing throws.
        String msg = "分享失败，重新发送试试";
        ShareContent content = null;
        if (isSuccess && null != result) {
            try {
                // A missing code counts as 0, so a reply without one is treated as success as long
                // as all four fields are present.
                int code = result.optInt("code", 0);
                if (0 == code) {
                    content = ShareContent.makeContent(result.getString("title"), result
                            .getString("text"), result.getString("icon"), result.getString("url"));
                    isContentAvailable = true;
                } else {
                    // The server's msg replaces the default. If msg is missing, getString throws
                    // and the default message stays.
                    msg = result.getString("msg");
                }
            } catch (Exception e) {
                // A missing field lands here with content still null and the flag still false.
                e.printStackTrace();
            }
        }
        if (!isContentAvailable) {
            Toast.makeText(popupWindow.mCtx, msg, Toast.LENGTH_SHORT).show();
        }
        // The listener is optional. When it is absent, the toast is the only feedback.
        if (null != callback) {
            callback.onContentReady(isContentAvailable, content);
        }
    }


}
