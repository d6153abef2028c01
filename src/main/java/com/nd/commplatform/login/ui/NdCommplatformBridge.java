/*
 * A lazily created singleton NdCommplatform that delegates init to PlatformManager2.fetchData and
 * returns PlatformManager2's login token as session info. The first getInstance4 call also calls
 * PlatformManager2.getInstance once and discards the result.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.NdCommplatform;

public class NdCommplatformBridge extends NdCommplatform {

    private static  NdCommplatformBridge instance = null;
    
    private NdCommplatformBridge() {
        
    }
    
    public static  NdCommplatformBridge getInstance4() {
        if (instance == null) {
            instance = new NdCommplatformBridge();
            PlatformManager2.getInstance();
        }
        return instance;
    }
    
    public void init(Context context, String appKey, NdCallbackListener listener) {
        PlatformManager2.getInstance().fetchData(context, appKey, listener);
    }

    public String getSessionInfo() {
        return PlatformManager2.getInstance().getLoginToken();
    }
}
