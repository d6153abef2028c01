/*
 * Shared constants for the login module: parameter keys such as USER, USERNAME, PASSWORD and
 * LOGIN_TYPE, the registration mode codes, the two login-type values, page addresses, and a key
 * modulus and exponent kept as strings.
 */
package com.nd.rj.common.login.DataDef;

public class NdLoginConst
{
	public static final String CLAUSE = "https://reg.portal.example/WebStaticPage/xieyi.html";// 条款页面地址
	public static final String FROM = "FROM"; // 别人调用登陆时的标识
	
	/**
	 * The three registration codes are distinct, so a caller can tell the standard, mobile and
	 * mobile-send-code flows apart by value alone.
	 */
	public final static int REGIST = 100; // 标准注册
	public final static int REGIST_MOBILE = 101;
	public final static int REGIST_MOBILE_SEND_CODE = 102;
	
	public static final String USER = "USER"; // 当前登录的用户，参数相关的用这个
	public static final String USERNAME = "USERNAME";
	public static final String PASSWORD = "PASSWORD";
	
	public static final String LOGIN_TYPE = "LOGIN_TYPE";
	/**
	 * These are the values stored under the LOGIN_TYPE key: 0 selects OAP login and 1 selects UAP
	 * login.
	 */
	public static final int LOGIN_TYPE_OAP = 0;
	public static final int LOGIN_TYPE_UAP = 1;
	
	
	public static final String CAN_SWITCH_USER = "CAN_SWITCH_USER";
	public static final String LOCAL_SWITCH_USER = "LOCAL_SWITCH_USER";

	public static final String URL_FORGET_MAIL = "https://reg.uap.portal.example/uaplogin/forget/email?appid=YOUR_APP_ID&returnurl=http://todo.portal.example/";
	public static final String URL_FORGET_PHONE = "https://reg.uap.portal.example/uaplogin/forget/phone?appid=YOUR_APP_ID&returnurl=http://todo.portal.example/";
	
	public final static String MOBILE_TYPE = "4";

    public static final String APPID = "APPID";
    
    /**
     * The modulus and exponent are plain strings, and nothing in this class converts them, so
     * callers must parse them before use.
     */
    public static final String MODULUS = "ECBC644F598318E42CA7ED92497BFB8019D4C166B62A60D0E83E73321FC6CE8596421F981545CAF93EE8231CA4D544BEBF0A6AEA3F9305A6ED675C96A4CA87A9";
    public static final String PUBEXP = "10001";
}
