/*
 * Posts the city list to the family endpoint through one shared AuthHttpRequest that carries the
 * bearer token.
 */
package com.ralrazo.UI.weather.family;

import android.content.Context;

import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.communication.http.UrlParse;
import com.nd.rj.common.util.http.IHttpRequest;

import org.json.JSONObject;

/**
 * 原则上这里不是管理token的，而是本身应该是拿了一个给它。
 */
public class FamilyHttpSender {
    private static FamilyHttpSender mInstance;
    private IHttpRequest request;

    private FamilyHttpSender(Context context) {
        super();
        request = AuthHttpRequest.getInstance2(context);        
    }
    
    /**
     * Lazy singleton; only the first call's context reaches AuthHttpRequest.
     */
    public static FamilyHttpSender getInstance(Context context) {
        if (null == mInstance) {
            mInstance = new FamilyHttpSender(context);
        }
        
        return mInstance;
    }
    
    /**
     * Clears reason, builds the URL with act=212 plus the common parameters from HttpToolKit, sets
     * the token on the shared request and returns the post's result code. The token stays on that
     * request for later posts.
     */
    public int sendCityList(JSONObject cityList, 
            String token, StringBuilder reason) {
        
        reason.delete(0, reason.length());
        String url = "https://weather.example/api/" + String.format("?act=212");
        UrlParse param = new UrlParse(url);
        HttpToolKit.setCommonUrlParam(param);
        url = param.toString();
        
        ((AuthHttpRequest) request).setToken(token);
        
        int ret = request.doPost(url, cityList, reason);
        
        return ret;
    }
}
