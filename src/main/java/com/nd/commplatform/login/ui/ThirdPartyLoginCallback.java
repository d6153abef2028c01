/*
 * Runs a third-party login after an earlier request. On success it calls loginThirdParty with the
 * platform's type, openId and token, and passes the same listener on, so that listener gets the
 * login's result. On failure the listener gets the code with a null payload.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdThirdPartyPlatform;

final class ThirdPartyLoginCallback extends NdCallbackListener {
    final PlatformManager2 owner;
    final NdThirdPartyPlatform platform;
    final String openId;
    final String token;
    final Context context;
    final NdCallbackListener listener;

    ThirdPartyLoginCallback(PlatformManager2 owner, NdThirdPartyPlatform platform, String openId,
            String token, Context context, NdCallbackListener listener) {
        this.owner = owner;
        this.platform = platform;
        this.openId = openId;
        this.token = token;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void callback(int code, Object obj) {
        if (code == 0) {
            PlatformManager.getInstance().loginThirdParty(platform.getType(), openId, token,
                    context, listener);
        } else {
            // listener must be non-null here, since it is called without a check.
            listener.callback(code, null);
        }
    }
}
