/*
 * Background task that passes the user's three notification switches to the HTTP module's
 * pushSwitch and stores whether that call reported success. doInBackground first checks the
 * network: with none it returns false without calling anything. Otherwise it calls
 * PushManager.listTags, reads the warning, weather and family flags from ConfigHelper (each
 * defaulting to true), and encodes them as "1"/"0" strings. It sends them with the stored push
 * user id. onPostExecute then saves the returned value under notify_swich_post and commits it.
 */
package com.ralrazo.UI.setting;

import android.content.Context;
import android.os.AsyncTask;

import com.baidu.android.pushservice.PushManager;
import com.ralrazo.Control.ModuleController;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.communication.http.HttpToolKit;

/**
 * 同步接收数据开关设置
 */
public class PushSwitchTask extends AsyncTask<Void, String, Boolean> {
	Context context;
	private ConfigHelper config = null;
	boolean warningNotify = false;
	boolean weatherNotify = false;
	boolean familyNotify = false;

	public PushSwitchTask(Context con) {
		context = con;
		config = ConfigHelper.getInstance(context);
	}

	/**
	 * 同步接收数据开关设置
	 * 
	 * @param params
	 * @return 设置是否保存
	 */
	protected Boolean syncPushSwitches(Void... params) {
		boolean saved = false;

		if (!HttpToolKit.isNetworkAvailable(context)) {
			// 是否保存设置
			saved = false;
		} else {
			PushManager.listTags(context);

			// A key that was never saved counts as on, so a fresh install sends all three switches
			// as "1".
			if (config.loadBooleanKey("warning_notify", true)) {
				warningNotify = true;
			} else {
				warningNotify = false;
			}
			if (config.loadBooleanKey("weather_notify", true)) {
				weatherNotify = true;
			} else {
				weatherNotify = false;
			}
			if (config.loadBooleanKey("family_notify", true)) {
				familyNotify = true;
			} else {
				familyNotify = false;
			}
			// Order is warning, weather, family; e.g. warning off with the other two on gives
			// {"0","1","1"}.
			String[] switches = { (warningNotify ? "1" : "0"),
					(weatherNotify ? "1" : "0"), (familyNotify ? "1" : "0") };

			// Filled by pushSwitch if at all; this task only uses the boolean result.
			StringBuffer response = new StringBuffer();
			String userId = config.loadKey("push_userid", "");
			saved = ModuleController.getInstance(context).getHttpModule()
					.pushSwitch(switches, userId, response);
		}

		return saved;
	}

	protected void saveSwitchResult(Boolean saved) {
		// Runs on the UI thread after doInBackground, so a false from the offline branch is saved
		// too; the key name is used as spelled.
		config.saveBooleanKey("notify_swich_post", saved);
		config.commit();
	}

	@Override
	protected Boolean doInBackground(Void... params) {
		return syncPushSwitches(params);
	}

	@Override
	protected void onPostExecute(Boolean result) {
		saveSwitchResult(result);
	}
}
