/*
 * Static entry point for applying a theme APK through the PandaHome2 launcher package. init stores
 * a settings object that the accessors read, with a default one created if none is set.
 * appPandaTheme checks that the launcher is installed; if not, it shows a dialog whose buttons
 * start ApkDownTread or close the dialog. If it is installed, it either starts the launcher
 * activity with the APK path or sends an install broadcast, as applyToLauncher decides. It also
 * keeps a preference flag for the download prompt and can open an app page in Baidu app search or
 * a market.
 */
package com.nd.hilauncherdev.shop.api6;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.util.Log;
import android.widget.Toast;

import com.nd.hilauncherdev.commonview.CommonDialog;
import com.nd.hilauncherdev.hitheme.R;
import com.nd.hilauncherdev.shop.api6.net.ThemeNetOptApi;
import com.nd.hilauncherdev.util.ApkTools;

/**
 * 和PandaHome2启动器交互接口类
 */
public class BdLauncherExThemeApi {
	
	/**
	 * Shared with DownLauncherClickListener and DismissDialogClickListener, which dismiss it; each
	 * call to downPandaHit replaces it.
	 */
	static CommonDialog dialog; 
	/**
	 * Stays null until init is called or an accessor creates the defaults.
	 */
	private static BdLauncherExAppSkinSetting ndAppSkinSetting = null;
	
	/**
	* <br>功能简述:初始化配置信息
	* <br>功能详细描述: 
	* <br>注意: 
	* @param ctx
	* @param setting 配置信息
	 */
	public static void init(Context ctx, BdLauncherExAppSkinSetting setting){
		// Replaces the settings that every accessor reads; passing null makes the next accessor
		// install defaults.
		ndAppSkinSetting = setting;
	}
	
	/**
	* <br>功能简述:是否为收费应用
	* <br>功能详细描述: 
	* <br>注意: 
	* @return
	 */
	public static boolean isFree() {
		checkSetting();
		return ndAppSkinSetting.isFree();
	}
	
	/**
	* <br>功能简述:CUID
	* <br>功能详细描述: 
	* <br>注意: 
	* @return
	 */
	public static String getCUID() {
		checkSetting();
		return ndAppSkinSetting.getCUID();
	}
	
	/**
	* <br>功能简述:是否是开发版本
	* <br>功能详细描述: 
	* <br>注意: 
	* @return
	 */
	public static boolean isDebug() {
		checkSetting();
		return ndAppSkinSetting.isDebug();
	}
	
	/**
	* <br>功能简述:启动器皮肤是否应用我们的桌面，此属性决定应用皮肤时是直接启动我们的启动器，
	* 还是只发送安装皮肤的广播
	* <br>功能详细描述: 
	* <br>注意: 此接口只针对如下接口：{@link #appPandaTheme(Context, String, String)}
	* @return
	 */
	public static boolean isApplyToLauncher() {
		checkSetting();
		return ndAppSkinSetting.isApplyToLauncher();
	}
	
	/**
	 * Lazily installs a default settings object so the accessors never read a null.
	 */
	private static void checkSetting(){
		if(ndAppSkinSetting==null){
			ndAppSkinSetting = new BdLauncherExAppSkinSetting();
			Log.e(TAG, "未设置配置信息启用默认调试配置");
		}
	}
	
	/**
	* <br>功能简述:应用PandaHome2桌面皮肤
	* <br>功能详细描述: 
	* <br>注意: PandaHome2未安装时将提示安装PandaHome2
	* 
	* @param ctx
	*            上下文对象，外部传入
	* @param apkPath
	*            皮肤文件路径
	* @param themeId
	*            PandaShop后台主题ID
	 */
	public static void appPandaTheme(Context ctx,
			String apkPath, String themeId) {
		// Every failure here is caught and only printed.
		try {
			if (downPandaHit(ctx)) {
				if(isApplyToLauncher()){
					installAndApplyAPT(ctx, apkPath, themeId);
				}else{
					Toast.makeText(ctx, "桌面主题切换中", Toast.LENGTH_SHORT).show();
					// The broadcast carries the path and type "1" only; the theme id is not put
					// into this intent.
					Intent intent = getIntentForInstallAndApplyAPT(apkPath, "");
					ctx.sendBroadcast(intent);
				}				
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Returns true if the launcher package is installed; otherwise it shows the install prompt and
	 * returns false, so callers do nothing more.
	 */
	public static boolean downPandaHit(Context ctx) {
		if (!ApkTools.isApkInstalled(ctx, THEME_MANAGE_PACKAGE_NAME)) {
			// PandaHome2未安装，提示安装PandaHome2.
			dialog = new CommonDialog(ctx, ctx.getString(R.string.common_dialog_install_91launcher_tips),
					new DownLauncherClickListener(ctx), new DismissDialogClickListener());
			dialog.show();
			return false;
		}
		return true;
	}

	/**
	 * Prefers Baidu app search's handler with AUTODOWNLOAD set; without that app it sends a plain
	 * market VIEW intent; failures are only printed.
	 */
	public static void startAppInBaiduAppSearch(Context context, String appId) {
		try {
			//跳转百度应用搜索
			if (ApkTools.isApkInstalled(context, "com.baidu.appsearch")) {
				Intent intent = new Intent(Intent.ACTION_VIEW,
						Uri.parse("market://details?id=" + appId));
				//  package name   activity name
				intent.setClassName("com.baidu.appsearch",
						"com.baidu.appsearch.UrlHandlerActivity");
				intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				intent.putExtra("AUTODOWNLOAD", true);
				// 启动百度应用搜索
				context.startActivity(intent);

			} else {
				//跳转市场
				String fullUrl = "market://details?id=" + appId;
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setData(Uri.parse(fullUrl));
				context.startActivity(intent);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/*** 下载Launcher- 用于安装PandaHome2去更换桌面主题的 */
	public static void startDownLauncher(Context ctx, boolean isWifiAutoDown) {
		// Set even when a download is already running, so it also changes that running thread's
		// notifications and install step.
		ApkDownTread.isWifiAutoDown = isWifiAutoDown;

		// Only one download at a time: the running ApkDownTread keeps this true until it finishes.
		if (ApkDownTread.beginDown) {
			return;
		}

		new ApkDownTread(ctx, ThemeNetOptApi.LAUNCHER_DOWN_URL).start();
	}
	
	public static final String TAG = "BdLauncherExThemeApi";
	public static final String THEME_MANAGE_PACKAGE_NAME = "com.nd.android.pandahome2";
	public static final String THEME_MANAGE_CLASS_NAME = "com.nd.hilauncherdev.launcher.Launcher";
	public static final String ISDOWNTHEMEHIT_KEYNAME = "isdownthemehit";
	public static final String PREFS_NAME = "themeshopdataprefs";
	/**
	 * Not final, so it can be reassigned at runtime.
	 */
	public static String INTENT_PANDASPACE_INSTALL_THEME = "com.nd.android.pandadesktop2.install_theme";

	/**
	 * 安装并切换到具体主题
	 * 
	 */
	private static void installAndApplyAPT(Context ctx, String apkPath,
			String themeID) {
		Intent intent = new Intent();
		// Targets the launcher's activity by explicit class name; the APK path is passed with the
		// prefix "aptpath:" in the "from" extra.
		intent.setClassName(THEME_MANAGE_PACKAGE_NAME, THEME_MANAGE_CLASS_NAME);
		intent.putExtra("from", "aptpath:" + apkPath);
		intent.putExtra("serverThemeID", themeID);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		ctx.startActivity(intent);
	}

	/**
	 * 安装并切换到具体主题
	 * 
	 */
	private static Intent getIntentForInstallAndApplyAPT(String apkPath,
			String themeID) {
		Intent intent = new Intent();
		intent.setAction(INTENT_PANDASPACE_INSTALL_THEME);
		intent.putExtra("path", apkPath);
		intent.putExtra("type", "1");
		// Lets the broadcast reach receivers in apps that are stopped.
		intent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
		return intent;
	}
	
	/**
	 * 是否显示过下载主题提示框
	 * 
	 */
	public static boolean isDownThemeHit(Context ctx) {
		// Defaults to true when the key was never written.
		SharedPreferences prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		return prefs.getBoolean(ISDOWNTHEMEHIT_KEYNAME, true);
	}

	public static void setDownThemeHit(Context ctx, boolean hit) {
		SharedPreferences prefs = ctx.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		editor.putBoolean(ISDOWNTHEMEHIT_KEYNAME, hit);
		// commit writes synchronously and returns only when the write is done.
		editor.commit();
	}	
}
