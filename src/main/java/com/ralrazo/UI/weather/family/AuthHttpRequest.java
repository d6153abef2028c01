/*
 * Adds a bearer Authorization header to each request the inherited HttpRequest prepares, as long
 * as a non-empty token has been set. One shared instance carries the token between callers.
 */
package com.ralrazo.UI.weather.family;

import android.content.Context;
import android.text.TextUtils;

import com.nd.rj.common.util.http.HttpRequest;

import org.apache.http.client.methods.HttpRequestBase;

/**
 * 带权限验证的HttpRequest，单例。
 */
public class AuthHttpRequest extends HttpRequest {
    private static AuthHttpRequest mInstance;
    private String token; // 权限验证，需要提供
    
    private AuthHttpRequest(Context context) {
        super(context);
    }
    
    /**
     * Lazily creates the single instance. Only the context passed on the first call is kept; later
     * contexts are ignored.
     */
    public static AuthHttpRequest getInstance2(Context context) {
        if (null == mInstance) {
            mInstance = new AuthHttpRequest(context);
        }
        return mInstance;
    }
    
    public void setToken(String _token) {
        this.token = _token;
    }

    
    @Override
    public void setHttpHeader(HttpRequestBase request) {
        super.setHttpHeader(request);
        
        // A null or empty token adds no Authorization header, so requests go out without one until
        // setToken is given a value.
        if (! TextUtils.isEmpty(token)) {
            request.addHeader("Authorization", "Bearer " + token);    
        }
    }
}
