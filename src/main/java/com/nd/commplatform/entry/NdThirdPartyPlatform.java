/*
 * Describes a third-party login platform: its type, name, checksum, and whether login happens on
 * the client or the server. It converts to and from JSON using the same four keys, so the output
 * of toJson can be fed back into the JSON constructor.
 */
package com.nd.commplatform.entry;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 第三方登录信息
 */
public class NdThirdPartyPlatform {
	private String mPlatformType;
	private String mPlatformName;
	private String mCheckSum;
	private int mClientLogin;
	
	/**
	 * Leaves the strings null and the login type 0, which matches neither LOGIN_BY_CLIENT nor
	 * LOGIN_BY_SERVER.
	 */
	public NdThirdPartyPlatform() {
		
	}
	
	public NdThirdPartyPlatform(String type, String name, String check, int client) {
		mPlatformType = type;
		mPlatformName = name;
		mCheckSum = check;
		mClientLogin = client;
	}
	
	/**
	 * Missing strings become empty and a missing ClientLogin becomes LOGIN_BY_CLIENT (1). A null
	 * json throws NullPointerException.
	 */
	public NdThirdPartyPlatform(JSONObject json) {
		final String platformType = json.optString("PlatformType", "");
		final String platformName = json.optString("PlatformName", "");
		final String checkSum = json.optString("CheckSum", "");
		final int clientLogin = json.optInt("ClientLogin", NdThirdPartyPlatform.LOGIN_BY_CLIENT);
		mPlatformType = platformType;
		mPlatformName = platformName;
		mCheckSum = checkSum;
		mClientLogin = clientLogin;
	}
	
	static public final int LOGIN_BY_CLIENT = 1;
	static public final int LOGIN_BY_SERVER = 2;
	
	/**
	 * @return 获取校验和
	 */
	public String getCheckSum() {
		return mCheckSum;
	}
	
	/**
	 * @return 获取登录类型：NdThirdPartyPlatform.LOGIN_BY_CLIENT：表示客户端登录；NdThirdPartyPlatform.LOGIN_BY_SERVER：表示服务端登录
	 */
	public int getLoginType() {
		return mClientLogin;
	}
	
	/**
	 * @return 获取第三方平台名字
	 */
	public String getName() {
		return mPlatformName;
	}
	
	/*
	 * 获取第三方平台类型
	 */
	public String getType() {
		return mPlatformType;
	}
	
	/**
	 * org.json drops a key whose value is null, so an object built by the no-argument constructor
	 * produces JSON that holds only ClientLogin.
	 */
	public JSONObject toJson() throws JSONException {
		JSONObject json = new JSONObject();
		json.put("PlatformType", mPlatformType);
		json.put("PlatformName", mPlatformName);
		json.put("CheckSum", mCheckSum);
		json.put("ClientLogin", mClientLogin);
		return json;
	}
}
