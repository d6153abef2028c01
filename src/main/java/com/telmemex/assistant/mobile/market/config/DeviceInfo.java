/*
 * Global holder of device and app facts in static fields. The fields start with defaults, and init
 * fills them from display metrics and DeviceUtils, so init must run before code relies on them.
 * init also derives channelId from the network and operator code. When external storage is not
 * mounted, it moves MarketConfig's storage root to internal files.
 */
package com.telmemex.assistant.mobile.market.config;

import android.content.Context;
import android.graphics.Rect;
import android.os.Environment;
import android.util.DisplayMetrics;

import com.telmemex.assistant.mobile.market.install.DeviceUtils;
import com.telmemex.assistant.mobile.market.install.ExternalStorageFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * 设备信息
 */
public class DeviceInfo {
    /**
     * 设备型号
     */
    public static String deviceModel = "";

    /**
     * 网络类型
     */
    public static int networkType = 2;

    /**
     * 应用程序版本号
     */
    public static String appVersion = "1.0";

    /**
     * 设备ID
     */
    public static String deviceId = "";

    /**
     * 运营商
     */
    public static String simOperator = "";

    /**
     * 渠道类型
     */
    public static String channelId = "0";
    
    /**
     * 厂商
     */
    public static String manufacturer = "";
    public static String brand = "";
    
    /**
     * MAC地址
     */
    public static String macAddress = "";

    /**
     * SDK等级
     */
    public static int sdkLevel = 7;

    /**
     * 屏幕尺寸
     */
    public static int[] screenSize = new int[2];

	/**
	 * Set by init to the path from ExternalStorageFinder.getExternalStoragePath.
	 */
	public static String channel = null;
	public static String serverName = "";
	
	public static float density = 0;
	public static int densityDpi = 0;
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static Rect screenRect = new Rect(0, 0, 0, 0);
	
	public static String extraInfo = "";
	
	/**
	 * Set once when the class is loaded, not by init.
	 */
	public static long startTime = System.currentTimeMillis();
	public static String userId = "";
	public static List sessionList = new ArrayList();
	public static String versionName = "";
	public static String uuid = "";
	public static boolean loggable = false;
	public static boolean isTestMode = false;
	public static boolean isOffline = false;
	public static String tag = "";
	public static String regionCode = "";
	public static String language = "";
	public static String cuid = "";
	
	/**
	 * Null until init runs.
	 */
	public static String filesDir;
	
	public static void init(Context mContext) {
		DisplayMetrics dm = mContext.getResources().getDisplayMetrics();
		density = dm.density;
		densityDpi = dm.densityDpi;
		screenWidth = dm.widthPixels;
		screenHeight = dm.heightPixels;
		
        deviceModel = DeviceUtils.getModel();
        macAddress = DeviceUtils.getMacAddress(mContext);
        screenSize = DeviceUtils.getScreenSize(mContext);
        deviceId = DeviceUtils.getDeviceId(mContext);
        // simOperator must be set before computeChannelType, which reads it.
        simOperator = DeviceUtils.getSimOperator(mContext);
        manufacturer = DeviceUtils.getManufacturer();
        sdkLevel = DeviceUtils.getSdkLevel();
        channelId = computeChannelType(mContext);
        brand = DeviceUtils.getBrand();
        channel = ExternalStorageFinder.getExternalStoragePath(mContext);
        
        filesDir = mContext.getFilesDir().getAbsolutePath();
        
		// "mounted" is the value of Environment.MEDIA_MOUNTED. In any other state, every cache
		// directory moves under the app's internal files dir.
		if(!"mounted".equals(Environment.getExternalStorageState())) {
	        MarketConfig.setRootDir(filesDir);
		}
	}
	
	/**
	 * Wi-Fi gives "10". Otherwise characters 3 and 4 of the operator code choose the channel, e.g.
	 * "460011" gives "01" and so "31". Codes of fewer than 5 characters, and unknown pairs, give
	 * "0".
	 */
	static String computeChannelType(Context context) {
        String channel = "0";
        if (DeviceUtils.isWifi(context)) {
            channel = "10";
        } else {
            // substring(3, 5) needs at least five characters.
            if (simOperator.length() >= 5) {
                String op = simOperator.substring(3, 5);
                // Codes "00" and "02" share the same channel.
                if (op.equals("00") || op.equals("02")) {
                    channel = "53";
                } else if (op.equals("01")) {
                    channel = "31";
                } else if (op.equals("03")) {
                    channel = "32";
                }

            } else {
                channel = "0";
            }
        }
        return channel;
	}
}
