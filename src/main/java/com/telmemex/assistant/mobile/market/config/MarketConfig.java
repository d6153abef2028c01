/*
 * Global static settings: service base urls, package name and partner id, the root and cache
 * directories, and time constants in milliseconds.
 */
package com.telmemex.assistant.mobile.market.config;

import android.os.Environment;

/**
 * 项目的全局静态常量设置
 */
public class MarketConfig {
	
	public static String apiUrl    = "http://t.appstore.example";
	/**
	 * 推荐
	 */
	public static String recommendUrl    = "http://recommend.appstore.example";
	public static String bbxUrl    = "http://bbx2.appstore.example";
	public static String bbxDataUrl    = "http://bbxdata.appstore.example";
	public static String appUpdateUrl    = "http://appupdate.appstore.example";
	public static String sjUpdateUrl    = "http://phoneupdate.appstore.example";
	public static String resSearchUrl    = "http://ressearch.appstore.example";
	public static String suggestionUrl    = "http://suggestion.appstore.example";
	
	/**
	 * 包名
	 */
	public static String packageName = "com.nd.android.pandahome2";
	public static String partnerId = "000000000000";
    /**
     * 程序根目录
     */
    public static String rootDir = Environment.getExternalStorageDirectory() + "/appmarket";
    
    /**
     * The directory fields were computed once from the initial rootDir, so they are rebuilt here.
     * Assigning rootDir alone would leave them on the old root.
     */
    public static void setRootDir(String dir) {
    	rootDir = dir;
    	jsonDir = rootDir + "/json/";
    	imageDir = rootDir + "/image/";
    	hotkeyDir = rootDir + "/hotkey/";
    	httpCacheDir = rootDir + "/cachehttp/";
    	tempDir = rootDir + "/temp/";
    	userImageDir = rootDir + "/image/user/";
    	tempImageDir = rootDir + "/image/temp/";
    	
    }
    /**
     * JSON 缓存目录
     */
    public static String jsonDir = rootDir + "/json/";
    
    /**
     * 图片缓存目录
     */
    public static String imageDir = rootDir + "/image/";
    
    /**
     * 热搜关键字缓存目录
     */
    public static String hotkeyDir = rootDir + "/hotkey/";
    
    /**
     * HTTP缓存目录
     */
    public static String httpCacheDir = rootDir + "/cachehttp/";
    
    /**
     * 临时目录
     */
    public static String tempDir = rootDir + "/temp/";
    
    /**
     * Static initializers run in textual order, so these see rootDir's initial value.
     */
    public static String userImageDir = rootDir + "/image/user/";
    public static String tempImageDir = rootDir + "/image/temp/";
    
    /**
     * Declared long, so each product below is computed in long arithmetic.
     */
    public static long secondMillis = 1000L;
    public static long minuteMillis = 60 * secondMillis;
    public static long hourMillis = 60 * minuteMillis;
    public static long dayMillis = 24 * hourMillis;
    public static long weekMillis = 7 * dayMillis;
    public static long halfDayMillis = 12 * hourMillis;
    /**
     * A month is taken as 30 days, so yearMillis is 360 days, 31,104,000,000 ms, which is beyond
     * int range.
     */
    public static long monthMillis = 30 * dayMillis;
    public static long yearMillis = 12 * monthMillis;
}
