/*
 * AsyncTask that runs fetchUpdateInfo for one package on a background thread. Back on the main
 * thread, it completes the Response with the assistant install state and passes it to the
 * listener. The raw Object overrides only cast to and from the typed helper methods.
 */
package com.nd.android.smartupdate;

import android.content.Context;
import android.os.AsyncTask;

class UpdateInfoTask extends AsyncTask {
	
	private final String packageName;
	private final String versionName;
	private final int versionCode;
	private final Context context;
	private final Response response;
	private final CallbackListener listener;
	
	UpdateInfoTask(Context context, Response response, String packageName ,String versionName, int versionCode, CallbackListener listener) {
		this.context = context;
		this.response = response;
		this.packageName = packageName;
		this.versionName = versionName;
		this.versionCode = versionCode;

		this.listener = listener;
	}
	
	protected Boolean fetchInBackground(String... params) {
	    UpdateHelper.fetchUpdateInfo(context, response, packageName, versionName, versionCode);
		// Always true; onPostResult ignores the value.
		return true;
	}

	protected void onPostResult(Boolean returnObject) {
	    UpdateHelper.applyResponse(context, response, listener);
	}

	@Override
	protected Object doInBackground(Object... params) {
		return fetchInBackground((String[]) params);
	}

	@Override
	protected void onPostExecute(Object result) {
		onPostResult((Boolean) result);
	}

}
