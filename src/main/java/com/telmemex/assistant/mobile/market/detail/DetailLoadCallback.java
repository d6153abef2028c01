/*
 * Handles the outcome of a detail request. parseJson turns the response into a SoftInfo, and
 * onSuccess passes it to onSoftInfoLoaded, which fills in the activity. onFailure chooses between
 * a retry prompt, a toast and closing the page later. The URL is kept so a retry can ask for the
 * same data.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.content.Context;
import android.os.Handler;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.bean.SoftInfo;
import com.telmemex.assistant.mobile.market.net.JsonCallback;
import com.telmemex.assistant.mobile.market.net.RequestException;
import com.telmemex.assistant.mobile.market.receiver.PackageChangeReceiver;
import com.telmemex.assistant.mobile.market.util.ToastUtil2;
import com.telmemex.assistant.mobile.market.widget.WaitDialog;

import org.json.JSONException;
import org.json.JSONObject;

class DetailLoadCallback extends JsonCallback {
	final DetailActivity activity;
	private final String url;

	DetailLoadCallback(DetailActivity detailActivity, String urll) {
		activity = detailActivity;
		url = urll;
	}

	protected SoftInfo parseSoftInfo(JSONObject json) throws JSONException {
		SoftInfo softInfo = new SoftInfo();
		softInfo.parse(json);
		return softInfo;
	}

	protected void onSoftInfoLoaded(SoftInfo softInfo) {
		// The order matters: appInfo must be set before setUninstalling and registration, and
		// fillResourceBean must run before initButtons, which tags the button with
		// resourceBean.resId.
		activity.contentLayout.removeView(activity.loadingView.getContainer());
		activity.appInfo = softInfo;
		activity.appInfo.tag = activity.referrer;
		activity.setUninstalling(activity.appInfo.uninstalling);
		PackageChangeReceiver.registerHandler(activity.appInfo.packageName,
				activity.handler);

		activity.fillResourceBean();
		activity.initButtons();
		activity.addDetailView();
		activity.autoDownload = activity.getIntent().getBooleanExtra("AUTODOWNLOAD", false);
		// The download button is only clicked automatically when AUTODOWNLOAD is set and the
		// bean's rank is 4 or 1.
		if (activity.autoDownload && (activity.resourceBean.rank == 4 || activity.resourceBean.rank == 1)) {
			activity.downloadButton.performClick();
		}

	}

	@Override
	protected void onFailure(int status, Throwable error) {
		WaitDialog.hideWait();
		// Statuses -100 and -98 show a retry prompt for the same URL; for -99 the error has to be
		// a RequestException, and its code picks the message; any other status only hides the wait
		// dialog.
		switch (status) {
		case -100:
		case -98:
			activity.loadingView.showRetry(new RetryClickListener(this, url));
			break;
		case -99: {
			Context context = activity.context;
			final String msg;
			switch (((RequestException) error).getCode()) {
			case -100:
				msg = context.getString(R.string.market_detail_network_unkown);
				break;

			case 1001:
				// Code 1001 shows no toast here: one second later FinishRunnable closes the page
				// and shows its own message.
				new Handler().postDelayed(new FinishRunnable(this), 1000);
				return;

			default:
				msg = context
						.getString(R.string.market_stop_status_net_link_error);
				break;
			}

			ToastUtil2.show(context, msg);
		}
			break;
		}
	}

	@Override
	protected void onSuccess(Object model) {
		SoftInfo softInfo = (SoftInfo) model;
		onSoftInfoLoaded(softInfo);
	}

	@Override
	protected Object parseJson(JSONObject json) throws JSONException {
		return parseSoftInfo(json);
	}
}
