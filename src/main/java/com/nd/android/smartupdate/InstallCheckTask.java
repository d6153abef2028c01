/*
 * Timer task that, on each tick, checks whether this app or the assistant package is in the
 * foreground. Once one of them is, or the polling limit is reached, it cancels its own Timer and
 * sends one decision to the handler. That decision is what 0 when the update service resolves and
 * this app is in front, otherwise what 1.
 */
package com.nd.android.smartupdate;

import android.content.Context;
import android.os.Handler;

import com.nd.android.smartupdate.util.LogUtil;

import java.util.Timer;
import java.util.TimerTask;

class InstallCheckTask extends TimerTask {
	
	private final Context context;
	private final Handler handler;
	private final Timer timer;
	private int pollCount = 0;
	
	InstallCheckTask(Context context, Timer timer, Handler handler) {
		this.context = context;
		this.timer = timer;
		this.handler = handler;
	}
	
	@Override
	public void run() {
		try {
			boolean isInForeground = UpdateHelper.isAppInForeground(context, context.getPackageName());
			boolean isAssistantInFront = UpdateHelper.isAppInForeground(context, "com.dragon.android.pandaspace");
			LogUtil.d("" + (pollCount + 1) + "次判断应用是否在前台:" + isInForeground + ",91助手是否在前台:" + isAssistantInFront);
			// Stops waiting once pollCount reaches 5, that is on the sixth tick, so a decision is
			// still sent when neither app comes to the front.
			if ((isInForeground || isAssistantInFront) || pollCount >= 5) {
				this.timer.cancel();
				boolean isSupport = UpdateHelper.isServiceAvailable(context, "com.nd.android.smartupdate.aidl.UpdateService");
	            LogUtil.d("程序是否在前台：" + isInForeground + ",是否在支持无界面升级：" + isSupport);
				if (isSupport && isInForeground) {
					LogUtil.d("");
					handler.sendEmptyMessage(0);
				} else {
					LogUtil.d("");
					handler.sendEmptyMessage(1);
				}
			}
			pollCount++;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
