/*
 * Wraps an NdUserInfo result in a new NdMyUserInfoDetail and passes it, with the unchanged code,
 * to the listener. With a null listener the result is dropped. The user info is set on the wrapper
 * even when the code reports failure.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdMyUserInfoDetail;
import com.nd.commplatform.entry.NdUserInfo;

final class UserInfoDetailCallback extends NdCallbackListener {
    final PlatformManager2 manager;
    final NdCallbackListener listener;

    UserInfoDetailCallback(PlatformManager2 manager,
            NdCallbackListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    public void onUserInfoResult(int code, NdUserInfo userInfo) {
        if (null != listener) {
            NdMyUserInfoDetail detailInfo = new NdMyUserInfoDetail();
            detailInfo.setUserInfo(userInfo);
            listener.callback(code, detailInfo);
        }
    }

    @Override
    public void callback(int code, Object value) {
        onUserInfoResult(code, (NdUserInfo)value);
    }
}
