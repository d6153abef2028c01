/*
 * Static core of the update flow. The query path fills a Response on a background task from the
 * server reply, plus the local install state of the assistant package. The update path either
 * binds the assistant's update service and starts a download through it, or opens a download page.
 * The install path downloads the assistant itself. The channel set by setUpdateChannel gates these
 * entry points, and the bound service proxy lives in the shared updateService field, which
 * UpdateServiceConnection sets and clears.
 */
package com.nd.android.smartupdate;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.nd.android.smartupdate.aidl.IUpdateService;
import com.nd.android.smartupdate.util.DeviceUtil;
import com.nd.android.smartupdate.util.HttpUtil;
import com.nd.android.smartupdate.util.LogUtil;
import com.nd.android.smartupdate.util.PackageUtil;
import com.nd.android.smartupdate.util.ResourceUtil;

import java.io.File;
import java.util.List;
import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONObject;

public class UpdateHelper {

	private static final String UPDATE_SERVICE_ACTION = "com.nd.android.smartupdate.aidl.UpdateService";
	private static final String ASSISTANT_PACKAGE = "com.dragon.android.pandaspace";
	
	static PackageAddedReceiver task = null;
	
    /**
     * While this is null or empty, the query, bind, download-page and assistant-install entry
     * points return without doing anything.
     */
    private static String updateChannel = null;//更新渠道号
	
	/**
	 * Set when the binding connects and cleared on disconnect. bindUpdateService calls bindService
	 * only while this is null.
	 */
	static IUpdateService updateService = null;

	/**
	 * Passed to createNotifyHandler as the notification id, and also used there to choose the
	 * ticker text.
	 */
	static int NOTIFY_DOWNLOAD = 0;
	static int NOTIFY_INSTALL = 1;
	
	/**
	 * Builds a notification from the host app's resources, looked up by name. Returns null when
	 * any of the four ids is 0, so every consumer of the returned handler must tolerate null, as
	 * the download runnables do.
	 */
	private static Handler createNotifyHandler(Context context, int notificationId) {
		NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        int iconId = ResourceUtil.getDrawableId(context, "nd_icon_notify");
        int layoutId = ResourceUtil.getLayoutId(context, "nd_assistant_noitifyview");
        int textViewId = ResourceUtil.getId(context, "nd_assistant_textview");
        int progressId = ResourceUtil.getId(context, "nd_assistant_progress");
        if (iconId == 0 || layoutId == 0 || textViewId == 0 || progressId == 0) {
            return null;
        }
        PendingIntent pi = PendingIntent.getActivity(context, 0, new Intent(), PendingIntent.FLAG_UPDATE_CURRENT);

        Notification notification = new Notification();
        notification.icon = iconId;
        String tickerText = "";
        if (notificationId == NOTIFY_DOWNLOAD) {
            tickerText = "";
        } else if (notificationId == NOTIFY_INSTALL) {
            tickerText = "";
        }
        notification.tickerText = tickerText;
        notification.contentView = new RemoteViews(context.getPackageName(), layoutId);
        notification.contentIntent = pi;

        return new NotificationHandler(notificationId, notification, textViewId, tickerText, progressId, nm, layoutId);
	}

    /**
     * Uses external storage when it is mounted, otherwise the app's private files directory. The
     * returned path has no trailing separator, so callers append one before the file name.
     */
    private static String getDownloadDir(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return Environment.getExternalStorageDirectory() + "";
        } else {
            return context.getFilesDir() + "";
        }
    }

    /**
     * 当前应用更新检查，返回是否可以无界面升级
     * @param context
     * @param callBackListener
     */
    protected static void queryUpdateInfo(Context context, CallbackListener callBackListener){
        // Without a channel no task starts and the listener is never called.
        if (!TextUtils.isEmpty(updateChannel)) {
            Response response = new Response();
            new PostInstallTask(context,response,callBackListener).execute(new String[0]);
        }
    }

    /**
     * 指定应用的更新检查，返回是否可以无界面升级
     * @param context
     * @param callBackListener
     * 
     * @param packageName 包名
     * @param versionName 版本名
     * @param versionCode 版本号
     */
    protected static void queryUpdateInfoFor(Context context,CallbackListener callBackListener,String packageName, String versionName,int versionCode){
        if (!TextUtils.isEmpty(updateChannel)) {
            Response response = new Response();
            // UpdateInfoTask fetches with the given package identity off the main thread, then
            // applies the assistant install state.
            new UpdateInfoTask(context,response,packageName,versionName,versionCode,callBackListener).execute(new String[0]);
        }
    }
	
	protected static void updateCurrentApp (Context context, IUpdateCallback callback) {
		UpdateHelper.updateApp(context, context.getPackageName(), callback);
	}
	protected static void installAndUpdate91(Context context, IUpdateCallback uiCallback, IUpdateCallback silentCallback) {
	    UpdateHelper.install91AndUpdateApp(context, context.getPackageName(), uiCallback, silentCallback);
	}
	/**
	 * Maps the flags from checkAssistantInstalled to a level. Not installed gives 0; installed
	 * with version below 45 gives 1; version 45 or above without the service gives 2; with the
	 * service it gives 3. It then sets the tip and hands the response to the listener, if there is
	 * one.
	 */
	static void applyResponse(Context context, Response response, CallbackListener callBackListener){
		boolean[] chs = UpdateHelper.checkAssistantInstalled(context);
		if(chs[0]){
			if(chs[1]){
				if(chs[2]){
					response.code_installed = Response.CODE_INSTALLED_WIHTSMART_BACKGROUND;
				}else{
					response.code_installed = Response.CODE_INSTALLED_WIHTSMART;
				}
			}else{
				response.code_installed = Response.CODE_INSTALLED;
			}
		}else{
			response.code_installed = Response.CODE_NOT_INSTALLED;
		}
		response.setTip();
        if(callBackListener!=null)callBackListener.callback(response);
	}
	/**
	 * Fills code_update and the sizes from the first Result entry of the server reply. A null
	 * packageName means the current app, whose version is then read from PackageManager. Any
	 * exception is printed and leaves the response fields as they already were.
	 */
	static void fetchUpdateInfo(Context context, Response response, String packageName, String versionName, int versionCode) {
        try {
        	String url = "http://update.appstore.example/service.ashx?act=208" 
	        		+"&iv=7"
	        		+"&increment=2"
	        		+"&mt=4"
	        		+"&osv="+DeviceUtil.getAndroidVersion()
	        		+"&imei="+DeviceUtil.getImei(context)
	        		+"&imsi="+DeviceUtil.getImsi(context)
	        		+"&updateChannel="+updateChannel;
            // The versionName and versionCode passed in are ignored in this case.
            if (packageName == null) {
                packageName = context.getPackageName();
                versionName = "";
                PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                if (info != null) {
                    versionCode = info.versionCode;
                    versionName = info.versionName;
                } else {
                    versionCode = 1;
                }
            }
            StringBuffer buffer = new StringBuffer();
            buffer.append(packageName + ",");
            buffer.append(versionCode + ",");
            buffer.append(versionName + ",");
            buffer.append(PackageUtil.getPackageHash(context, packageName) + ";");
            // Drops the trailing semicolon, so app,12,1.2,H; is sent as app,12,1.2,H.
            String param = "installedSofts=" + buffer.substring(0, buffer.length() - 1);
            JSONObject json = HttpUtil.postForJson(context, url, param);
        	 // A null reply leaves code_update at its default of 0, which is CODE_NOT_UPDATE.
        	 if (json != null) {
        		 JSONArray resultArray = json.optJSONArray("Result");
        		 if ((resultArray != null) && resultArray.length() != 0) {
                     JSONObject result = resultArray.getJSONObject(0);
                     response. incSize = result.optLong("fincSize");
                     response. size = result.optLong("fsize");
                     // A zero increment means only a full update is offered. Otherwise the saving
                     // is the full size minus the increment; for example, size 10000000 and
                     // incSize 3000000 save 7000000.
                     if (response. incSize == 0) {
                    	 response.code_update = Response.CODE_UPDATE;
                     } else {
                    	 response.code_update = Response.CODE_SMARTUPDATE;
                    	 response. saveSize = response. size - response. incSize;
                     }
        		 }else{
        			 response.code_update = Response.CODE_NOT_UPDATE;
        		 }
        	 }
        } catch (Exception e) {
            e.printStackTrace();
        }
	}
    /**
     * Polls first after 2 seconds, then every second. The decision goes to an UpdateMessageHandler
     * created here, which needs a Looper on the calling thread.
     */
    protected static void scheduleInstallCheck(Context context, String packageName, IUpdateCallback callback) {
    	
        Handler handler = new UpdateMessageHandler(context, packageName, callback);
        Timer timer = new Timer();
        timer.schedule(new InstallCheckTask(context, timer, handler), 2000, 1000);
    }
    
    /**
     * An empty argument falls back to a value read from the application's meta-data. Returns true
     * only when the resulting channel is non-empty, and false when any exception is thrown, such
     * as when the meta-data is missing.
     */
    protected static boolean setUpdateChannel(Context context, String updateChannelString){
    	try {
    		if (TextUtils.isEmpty(updateChannelString)) {
    	    		PackageManager packageManager = context.getPackageManager();
    	    		String packageName = context.getPackageName();
    	    		ApplicationInfo appInfo = packageManager.getApplicationInfo(packageName, PackageManager.GET_META_DATA);
    	    		Object updateChannelobject = appInfo.metaData.get("");
    	        	updateChannel = String.valueOf(updateChannelobject);
    		}else {
    			updateChannel = updateChannelString;
    		}
    		if(!TextUtils.isEmpty(updateChannel)){
    			return true;
    		}
		} catch (Exception e) {
			e.printStackTrace();
		}
    	return false;
    }
	/**
	 * Returns flags for installed, version at least 45, and update service resolvable. A lookup
	 * failure, including the package not being installed, leaves all three false.
	 */
	private static boolean[] checkAssistantInstalled(Context context) {
		boolean[] chList = new boolean[3];
		PackageManager pm = context.getPackageManager();
		try {
			PackageInfo pi = pm.getPackageInfo(ASSISTANT_PACKAGE, PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				chList[0] = true; // 是否安装
				if(pi.versionCode >= 45){
					chList[1] = true; // 是否大于可无界面升级版本号
					if (isServiceAvailable(context, UPDATE_SERVICE_ACTION)) {
						chList[2] = true; // 是否包含无界面升级文件
					}
				}else{
					chList[1] = false;
				}
			} else {
				chList[0] = false;
				chList[1] = false;
			}
		} catch (Exception e) {
			// ignore exception
		}
		return chList;
	}
	// 检查是否有响应该action的服务
	public static boolean isServiceAvailable(Context context, String action) {
		PackageManager pm = context.getPackageManager();
		try {
			// Any installed service that declares this action counts here, whichever package it
			// belongs to.
			List<ResolveInfo> servicesList = pm.queryIntentServices(new Intent(action), 0);
			if (!servicesList.isEmpty()) {
				return true;
			}
		} catch (Exception e) {
			// ignore exception
		}

		return false;
	}
	
	private static ServiceConnection serviceConnection = new UpdateServiceConnection();
	
	/**
	 * Binds the assistant's update service if no proxy is held yet, and opens the download page
	 * instead when bindService returns false. Otherwise, one second later on a Handler bound to
	 * the calling thread's Looper, it runs DownloadStarter. DownloadStarter gets an
	 * UpdateCallbackStub that reposts service events to that same handler.
	 */
	static void bindUpdateService(Context context, String packageName, IUpdateCallback callback){
		if (!TextUtils.isEmpty(updateChannel)) {
			Handler handler = new Handler();
			Handler notificationHandler = createNotifyHandler(context, NOTIFY_INSTALL);
			Intent intent = new Intent(UPDATE_SERVICE_ACTION);
			intent.setPackage(ASSISTANT_PACKAGE);
			if (updateService == null) {
				if (context.bindService(intent, serviceConnection, Context.BIND_AUTO_CREATE)) {
					LogUtil.d("");
				} else {
					LogUtil.d("绑定失败，进入有界面升级");
					openDownloadPage(context, packageName);
					return;
				}
			} else {
				LogUtil.d("");
			}
			UpdateCallbackStub cb = new UpdateCallbackStub(handler, notificationHandler, callback, context, packageName);
			handler.postDelayed(new DownloadStarter(packageName, cb, callback), 1000);

		}
	}
	public static boolean isAppInForeground(Context context, String packageName) {
		ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		// Only the top task is examined, so the check is whether packageName owns the top
		// activity.
		List<ActivityManager.RunningTaskInfo> taskInfos = am.getRunningTasks(1);
		if (!taskInfos.isEmpty()) {
			ComponentName topActivity = taskInfos.get(0).topActivity;
			if (topActivity.getPackageName().equals(packageName)) {
				return true;
			}
		}
		return false;
	}
	/**
	 * Returns false when the package has no launch intent or when starting it throws.
	 */
	public static boolean launchApp(Context context, String packageName) {
		try {
			PackageManager packageManager = context.getPackageManager();
			Intent intent = packageManager.getLaunchIntentForPackage(packageName);
			if (intent != null) {
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(intent);
				return true;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return false;
	}
	/**
	 * Starts a view intent for packageName that carries the AUTODOWNLOAD and FROMUPDATE extras, in
	 * a new task.
	 */
	static void openDownloadPage(Context context, String packageName) {
		//打开应用市场下载页面
		if (!TextUtils.isEmpty(updateChannel)) {
			Uri uri = Uri.parse("" + packageName);
			Intent intent = new Intent(Intent.ACTION_VIEW, uri);
			intent.putExtra("AUTODOWNLOAD", true);
			intent.putExtra("FROMUPDATE", true);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}
	static boolean isInFilesDir(Context context, String apkFile) {
        if (apkFile != null) {
            String filesDir = context.getFilesDir().getAbsolutePath();
            return apkFile.startsWith(filesDir);
        }
        return false;
    }
	/**
	 * Opens the package-installer view for an existing file. A missing file does nothing, and
	 * exceptions are printed.
	 */
	static void installApk(Context context, String apkFile) {
		try {
			File file = new File(apkFile);
			if (file.exists()) {
				Uri uri = Uri.fromFile(file);
				Intent install = new Intent(Intent.ACTION_VIEW);
				install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				install.setDataAndType(uri, "application/vnd.android.package-archive");
				install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				context.startActivity(install);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Acts only on paths inside the files directory. It walks from downloadFile up through its
	 * parents, running chmod 755 on each, until it reaches the parent of the files directory. For
	 * example, with files dir /data/data/p/files and file /data/data/p/files/a.apk, it changes
	 * a.apk, then files, and stops at /data/data/p.
	 */
	public static void cleanDownloadDir(Context context, String downloadFile) {
        try {
            if (isInFilesDir(context, downloadFile)) {
                String filesDirs = context.getFilesDir().getAbsolutePath();
                File file = new File(filesDirs);
                String parentFiles = file.getParent();
                while (!downloadFile.equals(parentFiles)) {
                    setFileExecutable(downloadFile);
                    file = new File(downloadFile);
                    downloadFile = file.getParent();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

	/**
	 * Binds when any service answers the update action, otherwise opens the download page.
	 */
	protected static void updateApp(Context context, String packageName, IUpdateCallback callback) {

		// 先检测无界面升级Service
		if (isServiceAvailable(context, UPDATE_SERVICE_ACTION)) {
			LogUtil.d("");
			bindUpdateService(context, packageName, callback);
		} else {
			LogUtil.d("");
			openDownloadPage(context, packageName);
		}
	}
	
	/**
	 * Starts an AssistantDownloadTask that saves the assistant's APK under getDownloadDir. It
	 * receives a download notification handler, which may be null, and a CallbackHandler wrapping
	 * silentCallback. Nothing happens without a channel.
	 */
	protected static void install91AndUpdateApp(Context context, String packageName, IUpdateCallback uiCallback, IUpdateCallback silentCallback) {
	    if (!TextUtils.isEmpty(updateChannel)) {
            String saveDir = getDownloadDir(context) + "/com.dragon.android.pandaspace.apk";
            String url = "http://stats.appstore.example/stat.ashx?act=110&appid=YOUR_APP_ID" 
                + "&appchl=" + updateChannel;
    
            Handler notificationHandler = createNotifyHandler(context, NOTIFY_DOWNLOAD);
            CallbackHandler handler = new CallbackHandler(silentCallback);
            new AssistantDownloadTask(context, url, saveDir, notificationHandler, handler, packageName, uiCallback, silentCallback).execute(new String[0]);
	    }
	}
	
	/**
	 * Runs chmod as a separate process and does not wait for it to finish. A failure to start the
	 * process is printed.
	 */
	public static void setFileExecutable(String filePath) {
        try {
            Runtime.getRuntime().exec(new String[] { "chmod", "755", filePath });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
