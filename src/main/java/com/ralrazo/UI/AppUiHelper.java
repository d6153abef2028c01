/*
 * Static helpers shared by the app's screens: tinting and cropping bitmaps, showing the
 * no-network, update, settings and download dialogs, launching companion apps or offering to
 * download them, finding the user's city, and small view sizing and tab animation utilities.
 * Update handling has two entry points. A caller that already holds an UpdateInfo calls
 * checkAppUpdate. Otherwise checkForcedUpdate starts UpdateCheckTask on a new thread together with
 * an UpdateCheckHandler, whose handleMessage calls checkAppUpdateAndShow on the handler's thread.
 * Update and server state persists through ConfigHelper keys, and each batch of saves ends with
 * commit().
 */
package com.ralrazo.UI;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.ralrazo.CommData.UpdateInfo;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.Widget.WidgetHelper;
import com.ralrazo.CommData.AppConfig;
import com.ralrazo.CommData.LocationInfo;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.common.SystemVal;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.module.IHttpModle;
import com.nd.calendar.module.WeatherModule;
import com.nd.calendar.util.ComfunHelp;
import com.nd.calendar.util.FileHelp;
import com.nd.calendar.util.SysHelpFun;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

public class AppUiHelper {

	public static HashMap cache = new HashMap();

	/**
	 * 获取图片
	 * 
	 * @param c
	 *            上下文
	 * @param id
	 *            资源id
	 * @param clr
	 *            图片颜色
	 * @return
	 */
	public static Bitmap loadTintedBitmap(Context c, int id, int clr) {
		Bitmap zt;
		// Decode as RGB_565 with purgeable input to keep the temporary source small; it is only
		// read pixel by pixel and then recycled.
		BitmapFactory.Options optsgl = new BitmapFactory.Options();
		optsgl.inPreferredConfig = Bitmap.Config.RGB_565;
		optsgl.inPurgeable = true;
		optsgl.inInputShareable = true;
		InputStream is = null;
		Bitmap b = null;
		// Any decode failure is swallowed, leaving b null so the method returns null instead of
		// throwing.
		try {
			is = c.getResources().openRawResource(id);
			b = BitmapFactory.decodeStream(is, null, optsgl);

		} catch (Exception e) {

		} finally {
			// The stream is closed whether or not decoding succeeded.
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {
				}
			}
		}
		if (b != null) {
			int w = b.getWidth();
			int h = b.getHeight();
			int[] pix = new int[w * h];
			int p = 0;
			// Rows outer, columns inner, so p equals y*w+x, the row-major order that createBitmap
			// expects for pix.
			for (int y = 0; y < h; y++) {
				for (int x = 0; x < w; x++) {
					int a = b.getPixel(x, y);
					// Keeps the source pixel's alpha byte and takes RGB from clr, so the resource
					// acts as a shape mask; e.g. clr 0x3366CC and a pixel with alpha 0x80 give
					// 0x803366CC.
					int argb = 0xffffff & clr | (0xff000000 & a);
					// A pixel that is entirely zero stays 0 rather than carrying the tint's RGB
					// with zero alpha.
					if (a == 0)
						argb = 0;
					pix[p++] = argb;
				}
			}
			// The source is recycled once its pixels are copied and must not be touched
			// afterwards.
			b.recycle();
			// ARGB_4444 keeps the alpha channel needed for the mask at half the memory of
			// ARGB_8888, with 4 bits per channel.
			zt = Bitmap.createBitmap(pix, w, h, Bitmap.Config.ARGB_4444);
		} else {
			zt = null;
		}
		return zt;
	}

	/**
	 * 按屏幕高度裁图片
	 * 
	 * @param imgSrc
	 * @return
	 */
	public static Bitmap cropToScreenHeight(Bitmap imgSrc) {
		Bitmap bitmap = null;
		// Smaller of the screen height in SystemVal.resolutionXY[1] and the image height; e.g. a
		// 480x1200 image on an 800-high screen gives a 480x800 copy of its top part.
		int height = SystemVal.resolutionXY[1] > imgSrc.getHeight() ? imgSrc.getHeight() : SystemVal.resolutionXY[1];

		if (imgSrc != null && height > 0) {
			// RGB_565 output drops any alpha the source had.
			bitmap = Bitmap.createBitmap(imgSrc.getWidth(), height, Bitmap.Config.RGB_565);
			Canvas canvas = new Canvas(bitmap);
			// Identical source and destination rects copy the top rows 1:1 with no scaling.
			canvas.drawBitmap(imgSrc, new Rect(0, 0, imgSrc.getWidth(), height), new Rect(0, 0, imgSrc.getWidth(), height), new Paint());
		}
		return bitmap;
	}

	/**
	 * 显示网络设置提示对话框
	 * 
	 * @param activity 当前Activity
	 */
	public static void showNoNetworkDialog(Activity activity) {
		AlertDialog.Builder builder = new AlertDialog.Builder(activity);
		// The positive button opens network settings through NetworkSettingsClickListener; the
		// neutral button only cancels.
		builder.setTitle("没有可用的网络").setMessage("是否对网络进行设置？").setPositiveButton(R.string.tiaojituisong_sendsms_queding, new NetworkSettingsClickListener(activity)).setNeutralButton(R.string.wnl29214_wldy_quxiao, new CancelDialogListener()).show();
	}

	/*
	 * 用于检测新的版本信息，默认每周检查一次新版本
	 */
	public static void checkAppUpdate(Context context, final UpdateInfo update, final boolean isShowinfo, final boolean showHint) {
		// Passes isShow true, so the current version comes from the installed package rather than
		// SystemVal.versionCode.
		checkAppUpdateAndShow(context, update, isShowinfo, showHint, true);
	}

	/**
	 * isShow picks the current-version source: the installed package version when true,
	 * SystemVal.versionCode when false.
	 */
	public static void checkAppUpdateAndShow(Context context, final UpdateInfo update, final boolean isShowinfo, final boolean showHint, Boolean isShow) {
		ConfigHelper configHelper = ConfigHelper.getInstance(context);
		// 更新强制更新配置
		configHelper.saveIntKey("force_update", update.forceUpdate);
		// The force flag is saved before any comparison, so checkForcedUpdate sees the server's
		// latest value on later runs even if no dialog appears.
		configHelper.commit();
		// 最近是否需要更新
		boolean isNeedUpdate = isShow ? update.versionCode > SysHelpFun.getAppVersionValue(context) : update.versionCode > com.nd.calendar.common.SystemVal.versionCode;
		// When the forced dialog is shown it replaces the optional one; otherwise the optional
		// dialog is built below.
		if (isNeedUpdate && !showForcedUpdateDialog(context, update)) {
			if (showHint) {
				// With showHint, a time stored under updateHintDate suppresses the dialog for 7
				// whole days; e.g. 3 days ago gives day 3 and returns, 7 or more shows it again,
				// and 0 means nothing is stored.
				long time = configHelper.loadLongKey("updateHintDate", 0);
				if (time > 0) {
					long day = (System.currentTimeMillis() - time) / (24 * 60 * 60 * 1000);
					if (day < 7) {
						return;
					}
				}
			}
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			builder.setMessage(R.string.wnl48214_update_message);
			builder.setTitle(R.string.wnl48214_update_title);
			// The background-update button appears only when the server sets silentFlag to 1.
			if (update.silentFlag == 1) {
				builder.setPositiveButton(R.string.wnl48214_update_background, new ConditionalStartClickListener(context, isShowinfo));
			}
			builder.setNeutralButton(R.string.wnl48214_update_new, new UpdateApkDownloadClickListener(context, update));
			builder.setNegativeButton(R.string.wnl48214_update_quit, new UpdateHintClickListener(showHint, configHelper));
			builder.create().show();
		} else if (!isNeedUpdate) {
			if (isShowinfo) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage(R.string.wnl48215_update_search_latest_version_info);
				builder.setTitle(R.string.wnl48214_update_title);
				builder.setPositiveButton(R.string.ok, new DismissClickListener());
				builder.create().show();
			}
			// The installed version is current, so a downloaded update.apk left in the update
			// directory on external storage is stale and is deleted.
			File apk = new File(new File(FileHelp.getSDPath(), "nd/91weather/update"), "update.apk");
			if (apk.exists()) {
				apk.delete();
			}
		}
	}

	/**
	 * 说明: 启运势程序或安装	不需要获取城市信息
	 * @param context  上下文
	 */
	public static void launchOrDownloadApp(Context context, String destPackage) {
		// Launches the fixed companion package if it is installed, otherwise offers the download
		// when online or shows a no-network toast; any exception, such as a failed launch, is
		// swallowed.
		try {
			if (ComfunHelp.checkApkExist(context, "com.Astro.UI")) {
				context.startActivity(context.getPackageManager().getLaunchIntentForPackage("com.Astro.UI"));
			} else {
				if (HttpToolKit.isNetworkAvailable(context)) {
					showDownloadDialog("龙易运势", context,new LongyiDownloadCallback(context));
				} else {
					Toast.makeText(context, R.string.wnl48214_no_internet_access, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 显示如何进行程序更新对话框
	 * @param context 上下文
	 * @return true 显示对话框成功 false 显示对话框失败
	 */
	private static boolean showForcedUpdateDialog(Context context, final UpdateInfo update) {
		boolean tag = false;
		int version = SysHelpFun.getAppVersionValue(context);
		// Forced only when forceUpdate is 1 and the installed version is below update.status; e.g.
		// installed 120 with status 125 forces, status 120 does not.
		if (update.forceUpdate == 1 && version < update.status) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context);
			// Not cancelable, so back or outside taps cannot dismiss it and one of the buttons
			// must be chosen.
			builder.setCancelable(false);
			// With updateLevel 1 the server-supplied text in channel becomes the message;
			// otherwise a fixed string is used.
			if (update.updateLevel == 1 && !TextUtils.isEmpty(update.channel)) {
				builder.setMessage(update.channel);
			} else {
				builder.setMessage(R.string.wnl48214_update_force_update_info);
			}
			builder.setTitle(R.string.wnl48214_update_title);
			if (update.silentFlag == 1) {
				builder.setPositiveButton(R.string.wnl48214_update_background, new DismissAndStartClickListener(context));
			}
			builder.setNeutralButton(R.string.wnl48214_update_new, new UpdateDownloadClickListener(context, update));
			// Quit goes to ExitAppClickListener.
			builder.setNegativeButton(R.string.wnl48214_update_quit, new ExitAppClickListener());
			builder.create().show();
			// True tells checkAppUpdateAndShow to skip its normal update dialog.
			tag = true;
		}
		return tag;
	}

	/**
	 * 启动或安装桌面
	 * @param context	上下文 
	 */
	public static void launchPandaHome(Context context) {
		// The installed test here is checkWidgetPermission, WidgetHelper's version check with
		// 3000, not checkApkExist as in the other launchers.
		try {
			if (checkWidgetPermission(context)) {
				context.startActivity(context.getPackageManager().getLaunchIntentForPackage("com.nd.android.pandahome2"));
			} else {
				if (HttpToolKit.isNetworkAvailable(context)) {
					showDownloadDialog("91桌面",context, new DesktopAppDownloader(context));
				} else {
					Toast.makeText(context, R.string.wnl48214_no_internet_access, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 说明: 启动待办程序或安装
	 * @param context  上下文
	 */
	public static void launchTodoApp(Context context) {
		try {
			if (ComfunHelp.checkApkExist(context, "com.nd.android.todo")) {
				context.startActivity(context.getPackageManager().getLaunchIntentForPackage("com.nd.android.todo"));
			} else {
				if (HttpToolKit.isNetworkAvailable(context)) {
					showDownloadDialog("91Todo",context, new TodoDownloadCallback(context));
				} else {
					Toast.makeText(context, R.string.wnl48214_no_internet_access, Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
		}

	}

	/**
	 * 显示选项提示框
	 * 
	 * @param context 上下文
	 */
	public static void showOptionsDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.wnl48214_set_title);
		builder.setMessage( R.string.wnl48215_set_desktop_api_message );
		// Enter opens settings, cancel closes, and the neutral button shows a receiver hint; each
		// action lives in its listener.
		builder.setPositiveButton(R.string.wnl36036_dialog_enter, new ShowSettingsClickListener(context));
		builder.setNegativeButton(R.string.wnl36036_dialog_cancle, new CancelClickListener());
		builder.setNeutralButton(R.string.wnl48214_set_desktop_api_hint, new ReceiverHintClickListener(context));
		builder.show();
	}

	/**
	 * 显示提示框
	 * 
	 * @param context 上下文
	 */
	public static void showPromptDialog(Context context) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle(R.string.wnl48214_set_title);
		builder.setMessage(R.string.wnl48214_set_desktop_api_hint_message_sd_card);
		// The positive button opens app details and the neutral one the SD-card install hint, both
		// through their listeners.
		builder.setPositiveButton( R.string.wnl48214_set_system_or_hardware_details, new AppDetailsClickListener(context) );
		builder.setNeutralButton( R.string.wnl48214_set_desktop_api_hint, new InstallSdcardHintClickListener(context) );
		builder.show();
	}

	/**
	 * @param context 上下文
	 * @return String 城市code
	 */
	public static String getLocationCityCode(Context context) {
		String areacode = null;
		ModuleController mc = ModuleController.getInstance(context);
		// Tries the user module's location city first, then the first city in the weather module's
		// list; returns null when neither gives a usable code.
		LocationInfo phoneAreaInfo = mc.getUserModule().getLocationCity(context, -1);

		// 判断是否 为用户选择的地区
		if (phoneAreaInfo != null && !phoneAreaInfo.equals("000000000")) {
			areacode = phoneAreaInfo.getCityCode();
		} else {
			WeatherModule wm = mc.getWeatherModule();
			int id = wm.getFirstCityID(context);
			// Ids of 0 or below are skipped, leaving the result null.
			if (id > 0) {
				// 当用户未选择 地区 即自动获取时，采用第一个加入的城市获取
				areacode = wm.getCityCodeByID(context, id);
				// The code 000000000 is mapped to null, so callers never receive it.
				if (!TextUtils.isEmpty(areacode) && areacode.equals("000000000")) {
					areacode = null;
				}
			}
		}
		return areacode;
	}

	/**
	 * @param context 上下文
	 * @return String 地区名称
	 */
	public static String getLocationCityName(Context context) {
		String areaName = null;
		ModuleController mc = ModuleController.getInstance(context);
		// Mirrors getLocationCityCode but returns a name; the fallback checks the name against the
		// same 000000000 value.
		LocationInfo phoneAreaInfo = mc.getUserModule().getLocationCity(context, -1);

		// 判断是否 为用户选择的地区
		if (phoneAreaInfo != null && !phoneAreaInfo.equals("000000000")) {
			areaName = phoneAreaInfo.getCityName();
		} else {
			WeatherModule wm = mc.getWeatherModule();
			int id = wm.getFirstCityID(context);
			if ( id > 0 ) {
				// 当用户未选择 地区 即自动获取时，采用第一个加入的城市获取
				areaName = wm.getCityNameByID(context, id);
				if (!TextUtils.isEmpty(areaName) && areaName.equals("000000000")) {
					areaName = null;
				}
			}
		}
		return areaName;
	}

	public static final boolean checkWidgetPermission(Context context) {
		// True exactly when WidgetHelper's version check with 3000 passes.
		return WidgetHelper.isPandaHomeVersionAtLeast(context, 3000);
	}
	
	/**
	 * 有强制更新标记且网络可用时，在后台检查新版本
	 * @param context 上下文
	 */
	public synchronized static void checkForcedUpdate(final Context context){
		// Does nothing offline.
		if(!HttpToolKit.isNetworkAvailable(context)) {
			return;
		}
		ConfigHelper loadConfig = ConfigHelper.getInstance(context);
		// Reads the flag saved by checkAppUpdateAndShow; only the value 1 starts a background
		// check.
		int force = loadConfig.loadIntKey("force_update", 0);
		if (force == 1) {
			// 检查新版本信息
			UpdateCheckHandler handler = new UpdateCheckHandler(context);
			new Thread(new UpdateCheckTask(context, handler)).start();
		}
	}

	/**
	 * 判断是否需要更新
	 */
	public static boolean checkNewVersionAvailable(Context context, UpdateInfo updateInfo){
		// Sends the app id and the current city name to DownverInfoNew, which fills updateInfo;
		// any exception yields false.
		try {
			ModuleController moduleController = ModuleController.getInstance(context);
			IHttpModle httpModule = moduleController.getHttpModule();
			String cityName = getLocationCityName(context);
			boolean isDownload = httpModule.DownverInfoNew(AppConfig.getAppId(), cityName, updateInfo);
			return isDownload; 
		} catch (Exception e) {
		}
		return false;
	}
	
	/**
	 * 下载服务器更新信息
	 */
	public static boolean downloadServerInfo(Context context, UpdateInfo updateInfo){
		try {
			ModuleController moduleController = ModuleController.getInstance( context );
			IHttpModle httpModule = moduleController.getHttpModule();
			// This call uses the city code, not the name used by checkNewVersionAvailable.
			String cityName = getLocationCityCode(context);
			boolean isDownload = httpModule.DownverInfo( AppConfig.getAppId(), cityName, updateInfo );
			// On success, the server values are copied into config keys and updateCheckDate
			// records when this check ran.
			if ( isDownload ) {//节日更新
				ConfigHelper configHelper = ConfigHelper.getInstance( context );
				configHelper.saveIntKey("serverHolidayMaxVer", updateInfo.notifyType);
				
				//更新指数备注信息
				int clientMaxIndexCommentVer = configHelper.loadIntKey("clientIndexCommentMaxVer", -1);
				// Index comments download only when the server version exceeds the saved one (-1
				// when absent, so any version of 0 or more triggers). The saved version advances
				// only after a successful download, so a failure retries next time.
				if ((updateInfo.downloadState > clientMaxIndexCommentVer)
						&& moduleController.getWeatherModule().downLoadIndexCommentInfos()) {
					configHelper.saveIntKey("clientIndexCommentMaxVer", updateInfo.downloadState);
				}
				configHelper.saveIntKey("gamesoft_stop", updateInfo.patchState);
				configHelper.saveIntKey("scene_image_flag", updateInfo.incrementFlag );
				configHelper.saveIntKey("data_source", updateInfo.autoInstall );
				configHelper.saveLongKey("updateCheckDate", System.currentTimeMillis());
				
				// A single commit covers every save above.
				configHelper.commit();
				return true;
			}
		} catch ( Exception e ) {}
		return false;
	}
	
	public static boolean isImageFile(File f) {
		// Case-insensitive suffix test for .jpg and .png only; .jpeg or a null file return false.
		if(f != null) {
			String fileName = f.getName().toLowerCase();
			return fileName.endsWith(".jpg") || fileName.endsWith(".png");
		}
		return false;
	}
	
	/**
	 * 复制 view 的宽和高
	 * @param src 原view
	 * @param dest 新view
	 */
	public static void copySize(View src,View dest) {
		// dest must already have layout params, and src must have been laid out, since getWidth
		// and getHeight are 0 before layout.
		ViewGroup.LayoutParams lp = dest.getLayoutParams();
		lp.width = src.getWidth();
		lp.height = src.getHeight();
		dest.setLayoutParams(lp);
	}
	
	/**
	 * @param src 移动view
	 * @param tabs tab控件
	 * @param to 目标moveView移动到tabs的位置
	 * @param l  移动动画完成事件响应
	 */
	public static void slideToTab(final View src, final View[] tabs, final int to, Animation.AnimationListener l) {
		// An out-of-range index is caught, leaving destView null so nothing happens.
		View destView = null;
		try {
			destView = tabs[to];
		} catch (Exception e) {
		}
		if(destView != null) {
			// Half the width difference centres src over the tab; e.g. a 120-wide tab and a
			// 40-wide indicator give 40, and a wider indicator clamps to 0.
			int off = ( destView.getMeasuredWidth() - src.getMeasuredWidth() ) >> 1;
			if ( off <= 0 ) {
				off = 0;
			} 
			// The tag holds the last target x, so each slide starts where the previous one ended;
			// the first call starts at off.
			int from = src.getTag() == null ? off : (Integer)src.getTag();
			int to_te = off + destView.getLeft();
			src.setTag( to_te );
			// Translation is relative to src's laid-out position, and fill-after keeps it at the
			// target once the animation ends.
			TranslateAnimation animation = new TranslateAnimation( from, to_te, 0, 0);
			animation.setFillEnabled(true);
			animation.setFillBefore(true);
			animation.setFillAfter(true);
			// With no listener the move is instant; with one it animates over 250 ms and reports
			// to it.
			if(l == null) {
				animation.setDuration(0);
			} else {
				animation.setDuration(250);
				animation.setAnimationListener(l);
			}
			src.startAnimation(animation);
			
			// Only the destination tab is disabled; every other tab is re-enabled.
			for(View tv : tabs){
				tv.setEnabled(!(tv == destView));
			}
		}
	}
	
	/**
	 * isDowning measures every row; otherwise the first row's height is multiplied by the count,
	 * which matches only when rows are equal in height.
	 */
	public static void resizeListViewHeight( ListView listView, boolean isDowning ) {   
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return; 
		}   
		int totallHeight = 0;
		try {
			int size = adapter.getCount();
			if ( isDowning ) {
				for ( int i = 0 ; i < size ; i++) {
					// measure(0, 0) passes UNSPECIFIED specs, so each row reports its
					// unconstrained height regardless of the list's width.
					View listItem = adapter.getView(i, null, listView);
					//根据子项的布局参数来设定自己的宽、高
					listItem.measure( 0, 0 );
					//此时就可以为我们的子项累加高度了
					totallHeight += listItem.getMeasuredHeight();   
				}
			} else {
				if ( size > 0 ) {
					//仅显示一个item的高度即可
					View listItem = adapter.getView(0, null, listView);
					//根据子项的布局参数来设定自己的宽、高
					listItem.measure( 0, 0 );
					//此时就可以为我们的子项累加高度了
					totallHeight = listItem.getMeasuredHeight() * size; 
				}
			}
			//获得了整个ListView控件的布局参数
			ViewGroup.LayoutParams params = listView.getLayoutParams();
			// Adds one divider between each pair of rows; e.g. 5 rows of 60 px with 1 px dividers
			// give 300 + 4 = 304.
			if ( size > 0 ) {
				//设置了ListView控件的总高度为所有子项相加的高度
				params.height = totallHeight + listView.getDividerHeight() * ( size - 1 );
			} else {
				params.height = 0;
			}
			
			
			listView.setLayoutParams(params);   

		} catch ( Exception e ) {
			// On failure the layout params stay unchanged.
			e.printStackTrace();
		}
		
	}    

	/**
	 * Confirming runs downloader.download() through DownloadConfirmListener; the neutral button
	 * only cancels.
	 */
	public static void showDownloadDialog(String name, Context context, Downloader downloader) {
		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle( R.string.wnl36038_net_downlaod_title ).setMessage("未安装“"+name+"”，是否立即下载？").setPositiveButton(R.string.tiaojituisong_sendsms_queding, new DownloadConfirmListener( downloader )).setNeutralButton(R.string.wnl29214_wldy_quxiao, new DismissDialogListener()).show();
	}
}
