/*
 * Extends HttpRequest so that every request carries a PHPSESSID cookie holding the last session id
 * that was set. Because one instance is shared, that id persists across calls until it is
 * replaced.
 */
package com.nd.rj.common.login.communication;

import android.content.Context;
import android.text.TextUtils;

import com.nd.rj.common.util.http.HttpRequest;
import com.nd.rj.common.util.http.IHttpRequest;

import org.apache.http.Header;
import org.apache.http.client.methods.HttpRequestBase;
import org.apache.http.message.BasicHeader;

public class OapHttpRequest  extends HttpRequest{
	private static OapHttpRequest mHttp = null;
	private String mSessionId;
	private OapHttpRequest(Context context) {	
		super(context);		
		TAG = "OapHttpRequest";
	}
	
	/**
	 * Returns the same shared instance as getInstance_2, typed as the interface.
	 */
	public static IHttpRequest getInstance(Context context){
		return getInstance_2(context);
	}
	
	public static OapHttpRequest getInstance_2(Context context) {
		if (mHttp == null) {
			mHttp = new OapHttpRequest(context);
		}
		return mHttp;
	}
	
	/**
	 * Adds the cookie after the base headers and skips it when the id is null or empty, so passing
	 * an empty string to setSessionId stops the cookie from being sent.
	 */
	@Override
	protected void setHttpHeader(HttpRequestBase httpRequest){
		super.setHttpHeader(httpRequest);
		if (!TextUtils.isEmpty(mSessionId)){
			Header header = new BasicHeader("COOKIE","PHPSESSID="+mSessionId);		    
			httpRequest.addHeader(header);
		}
	}
	
	public void setSessionId(String sessionId){
		mSessionId = sessionId;
	}
}
