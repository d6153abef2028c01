/*
 * Installs a process-wide uncaught-exception handler that turns each crash into a CrashInfo record
 * and stores it through CrashInfoSQLiteHelper. Each record is built from the stack trace, package
 * version, Build fields, locale and network type. init must run first: it stores the Context every
 * collector reads, keeps the previous default handler, and starts UploadCrashInfoService to send
 * stored records. When the crashing thread is the main thread, a toast thread starts, the handler
 * sleeps three seconds, then kills the process; crashes on other threads are only recorded. The
 * infos map is shared state, filled by collectDeviceInfo and read by getCrashInfo.
 */
package com.nd.crashcollection.lib;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Looper;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * UncaughtException处理类,当程序发生Uncaught异常的时候,有该类来接管程序,并记录发送错误报告.
 * 
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	public static final String					TAG				= "CrashHandler";

	/** 系统默认的UncaughtException处理类 */
	private Thread.UncaughtExceptionHandler		mDefaultHandler;
	/** CrashHandler实例 */
	private static CrashHandler					INSTANCE		= new CrashHandler();
	/** 程序的Context对象 */
	Context										mContext;
	/** 保存设备的信息 */
	private Map									infos			= new HashMap();;

	/** 保证只有一个CrashHandler实例 */
	private CrashHandler() {}

	/**
	 * 收集设备参数信息
	 */
	private void collectDeviceInfo() {
		// Version name and code go into infos so they appear in the text report; a missing package
		// is only logged, and collection goes on with the Build fields.
		try {
			PackageInfo pi = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), PackageManager.GET_ACTIVITIES);
			if (pi != null) {
				String versionName = pi.versionName == null ? "null" : pi.versionName;
				String versionCode = pi.versionCode + "";
				infos.put("versionName", versionName);
				infos.put("versionCode", versionCode);
			}
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			Log.e(TAG, "an error occured when collect package info", e);
		}
		// Every declared field of Build is read reflectively and stored under its own name; a
		// field that fails, for example one whose value is null so toString throws, is logged and
		// skipped without stopping the loop.
		Field[] fields = Build.class.getDeclaredFields();
		for (Field field : fields) {
			try {
				field.setAccessible(true);
				infos.put(field.getName(), field.get(null).toString());
				Log.d(TAG, field.getName() + " : " + field.get(null));
			} catch (Exception e) {
				e.printStackTrace();
				Log.e(TAG, "an error occured when collect crash info", e);
			}
		}
	}

	private String getCrashInfo(String crashStack) {
		// 使用StringBuffer来获取设备信息
		StringBuffer buffer = new StringBuffer();
		// Each entry becomes a "key=value" line in HashMap iteration order, e.g. "versionCode=12",
		// and the full stack text follows after a blank line.
		for (Object item : infos.entrySet()) {
			String key = (String) ((Map.Entry) item).getKey();
			String value = (String) ((Map.Entry) item).getValue();
			buffer.append(key + "=" + value + "\n");
		}
		buffer.append("\n" + crashStack);
		return buffer.toString();
	}

	/**
	 * @return CrashHandler instance
	 */
	public static CrashHandler getInstance() {
		return INSTANCE;
	}

	/**
	 * @return NetworkType
	 */
	private String getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ni = cm.getActiveNetworkInfo();

		// With no active network the type is "unknown"; otherwise it is the platform's type name,
		// such as WIFI or MOBILE.
		return ni == null ? "unknown" : ni.getTypeName();
	}

	/**
	 * 获取错误信息
	 * @param ex
	 * @return 错误内容
	 */
	private String getStack(Throwable ex) {
		// printStackTrace already writes the "Caused by" chain, and the loop below then prints
		// each cause again on its own into the same buffer.
		StringWriter writer = new StringWriter();
		PrintWriter printWriter = new PrintWriter(writer);
		ex.printStackTrace(printWriter);
		Throwable cause = ex.getCause();
		while (cause != null) {
			cause.printStackTrace(printWriter);
			cause = cause.getCause();
		}
		printWriter.close();
		return writer.toString();
	}

	/**
	 * 获取版本号
	 * @param ctx
	 * @return 版本号
	 */
	private int getVersionCode(Context ctx) {
		PackageManager pm = ctx.getPackageManager();
		PackageInfo pi = null;
		try {
			pi = pm.getPackageInfo(ctx.getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// -1 marks an unknown version when the package lookup fails; that value is also what gets
		// mixed into the MD5 key.
		if (pi == null) {
			return -1;
		} else {
			return pi.versionCode;
		}
	}

	/**
	 * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成.
	 * @param ex
	 * @return true:如果处理了该异常信息;否则返回false.
	 */
	private boolean handleException(Throwable ex, boolean isUi) {
		// A null throwable counts as unhandled, so the caller can fall back to the previous
		// default handler.
		if (ex == null) {
			return false;
		}
		// 主线程崩溃时显示提示
		if (isUi) {
			// The toast gets its own Looper thread because the crashing main thread will not
			// return to its message loop.
			new CrashToastThread(this).start();
		}
		// 收集设备参数信息
		collectDeviceInfo();
		// 保存错误信息到数据库
		saveCrashInfo2DB(ex);
		// Any non-null throwable that reaches this line yields true, so for a real crash
		// uncaughtException does not pass it to the saved default handler.
		return true;
	}

	private boolean isDebuggable(Context context) {
		return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
	}

	/**
	 * 保存错误信息到数据库
	 * @param ex
	 */
	private void saveCrashInfo2DB(Throwable ex) {
		// The first line of the printed trace, e.g. "java.lang.NullPointerException: msg", becomes
		// the crash type.
		String crashStack = getStack(ex);
		int line = crashStack.indexOf('\n');
		String crashTypeName = crashStack.substring(0, line);
		CrashInfo ci = new CrashInfo();
		ci.setAndroidSdk(Build.VERSION.SDK_INT);
		ci.setAndroidRelease(Build.VERSION.RELEASE);
		ci.setLanguage(Locale.getDefault().getLanguage());
		int vc = getVersionCode(mContext);
		ci.setAppVersion(vc);
		ci.setNetworkType(getNetworkType(mContext));
		ci.setCrashType(crashTypeName);
		ci.setCrashInfo(getCrashInfo(crashStack));
		// The dedup key mixes the app version with the full stack, so the same trace under a new
		// version produces a new record.
		ci.setCrashStackMd5(vc, crashStack);
		long currentTime = System.currentTimeMillis();
		// Stored in seconds, and the table uses this value as its primary key.
		ci.setCrashTime(TimeUnit.MILLISECONDS.toSeconds(currentTime));
		CrashInfoSQLiteHelper dbHelper = new CrashInfoSQLiteHelper(mContext);
		dbHelper.insertCrashInfo(ci);
	}

	public void init(Context context) {
		try {
			// Debuggable builds keep the platform's own crash behaviour: nothing is installed and
			// no upload service starts.
			if (isDebuggable(context)) {
				return;
			}
			mContext = context;
			// The previous handler is consulted only when handleException returns false.
			mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
			Thread.setDefaultUncaughtExceptionHandler(this);
			Intent intent = new Intent(context, UploadCrashInfoService.class);
			// Every init starts the upload service, which tries to send crashes stored earlier.
			context.startService(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * <pre>
	 * 错误处理逻辑:
	 * 1.收集并保存错误信息，未处理时交给系统默认的异常处理器
	 * 2.主线程崩溃时等待提示显示后kill进程
	 * </pre>
	 * 
	 * @param thread
	 * @param ex
	 */
	public void uncaughtException(Thread thread, Throwable ex) {
		// Comparing with the main Looper's thread decides whether the process must be torn down
		// after recording.
		boolean isUi = Looper.getMainLooper().getThread() == thread;
		if (!handleException(ex, isUi) && mDefaultHandler != null) {
			// 如果用户没有处理则让系统默认的异常处理器来处理
			mDefaultHandler.uncaughtException(thread, ex);
		} else if (isUi) {
			try {
				// Gives the toast thread about three seconds to appear before the process is
				// killed.
				Thread.sleep(3000);
			} catch (InterruptedException e) {
				e.printStackTrace();
				Log.e(TAG, "error : ", e);
			}
			// kill当前程序
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(1);
		}
	}
}
