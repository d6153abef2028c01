/*
 * Base for widget services that keeps them in the foreground and can ask widgets to refresh.
 * enableForeground must run first: it looks up a public setForeground(boolean) by reflection and
 * then calls startForegroundCompat. Both compat methods then use the reflective call or the
 * platform start/stopForeground, depending on what was found. onStartCommand returns 1, which is
 * START_STICKY, so the system recreates the service after killing it.
 */
package com.ralrazo.Widget;

import android.app.Notification;
import android.app.Service;
import android.content.Intent;

import java.io.IOException;
import java.lang.reflect.Method;
import com.torlenor.weather.R;

public abstract class WidgetBaseService extends Service {
	private static final Class<?>[] SET_FOREGROUND_SIGNATURE = new Class[] { Boolean.TYPE };
	private Method setForegroundMethod;
	private Object[] setForegroundArgs = new Object[1];

	/**
	 * Sends the refresh action by running the am shell command rather than Context.sendBroadcast,
	 * so static code can use it without a Context. If the process fails to launch, the error is
	 * only printed.
	 */
	protected static void broadcastRefresh() {
		Runtime runtime = Runtime.getRuntime();
		try {
			runtime.exec("am broadcast -a com.ralrazo.appwidget.refresh");
		} catch (IOException e) {
			e.printStackTrace();
		} 
	}
	
	// 有setForeground时通过反射调用它，否则使用stopForeground/startForeground
	protected void stopForegroundCompat(int notifyId) {
		if (setForegroundMethod != null) {
			setForegroundArgs[0] = Boolean.FALSE;
			try {
				setForegroundMethod.invoke(this, setForegroundArgs);
			} catch (Exception e) {
			}
		} else {
			this.stopForeground(true);
		}
	}

	void startForegroundCompat(int notifyId, Notification notification) {
		if (setForegroundMethod != null) {
			setForegroundArgs[0] = Boolean.TRUE;
			try {
				setForegroundMethod.invoke(this, setForegroundArgs);
			} catch (Exception e) {
			}
		} else {
			this.startForeground(1, notification);
		}
	}

	protected void enableForeground() {
		try {
			setForegroundMethod = getClass().getMethod("setForeground", SET_FOREGROUND_SIGNATURE);
		} catch (NoSuchMethodException e) {
			setForegroundMethod = null;
		}
		Notification notification = new Notification();
		notification.flags = Notification.FLAG_FOREGROUND_SERVICE;
		notification.icon = R.drawable.icon;
		startForegroundCompat(1, notification);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		return 1;
	}
}
