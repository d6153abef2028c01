/*
 * Keeps the login, backup and redirect URLs for third-party login and builds login request URLs
 * from them. getUrl picks the login URL, or the backup URL if the login URL is empty. makeUrl then
 * appends the platform id and type as UTF-8, URL-encoded query parameters.
 */
package com.nd.commplatform.entry;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;

/**
 * 第三方平台登录相关配置
 */
public class NdThirdPlatformConfig {
	
	private String mLoginUrl;
	private String mBackupUrl;
	private String mRedirectUrl;

	public NdThirdPlatformConfig(String login, String backup, String redirect) {
		mLoginUrl = login;
		mBackupUrl = backup;
		mRedirectUrl = redirect;
	}
	
    /**
     * Produces key=value pairs joined by '&', with each part form-encoded; for example, a type of
     * "a b" becomes "a+b".
     */
    private static String getParamString(Map<String, String> params) {
        final List<BasicNameValuePair> paramsList = getParamsList(params);
        return URLEncodedUtils.format(paramsList, "utf-8");
    }
	
    private static List<BasicNameValuePair> getParamsList(Map<String, String> params) {
        List<BasicNameValuePair> lparams = new LinkedList<BasicNameValuePair>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            lparams.add(new BasicNameValuePair(entry.getKey(), entry.getValue()));
        }
        return lparams;
    }
    
    private String makeUrl(final String url, final String platformId, final String platformType) {
		StringBuilder sb = new StringBuilder(128);
		// HashMap iteration order is unspecified, so the two parameters may appear in either
		// order.
		Map<String, String> params = new HashMap<String, String>();
		params.put("ThirdplatformId", platformId);
		params.put("ThirdplatformType", platformType);
		sb.append(url);
		String paramString = getParamString(params);
		// Chooses the separator. For example, "base?a=1" with id "7" and type "qq" becomes
		// "base?a=1&ThirdplatformId=7&ThirdplatformType=qq", while "base" would get "?" instead of
		// "&".
		if (url.indexOf('?') >= 0) {
			sb.append("&");
		} else {
			sb.append("?");
		}
		sb.append(paramString);
		return sb.toString();
    }
    
    /**
     * @return 返回重定向url
     */
    public String getRedirectUrl() {
    	return mRedirectUrl;
    }
    
    /**
     * 根据第三方帐号类型和id构造登录请求url
     * @param platformType
     * @param platformId
     * @return 第三方帐号登录请求url
     */
    public String getUrl(final String platformType, final String platformId) {
    	// A non-empty login URL is used as the base and gets the platform parameters appended.
    	if (!TextUtils.isEmpty(mLoginUrl)) {
    		// makeUrl takes the id before the type, which is the reverse of getUrl's parameter
    		// order, so take care when changing either signature.
    		return makeUrl(mLoginUrl, platformId, platformType);
    	} else {
    		// no login url configured: build one from the backup url
    		return makeUrl(mBackupUrl, platformId, platformType);
    	}
    }
}
