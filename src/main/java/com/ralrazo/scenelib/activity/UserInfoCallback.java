/*
 * Platform callback for the user-info request made by UserSceneActivity. A flag of -4 starts a
 * login through the activity's account manager. Otherwise, with non-null info, it joins the
 * province and city names without a separator, shows them in the city view, and hides the login
 * hint.
 */
package com.ralrazo.scenelib.activity;

import com.ralrazo.scenelib.R;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdUserInfo;

class UserInfoCallback extends NdCallbackListener {
	final UserSceneActivity activity;
	UserInfoCallback(UserSceneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void callback(int flag, Object data) {
		// data is cast to NdUserInfo, so any other non-null type throws ClassCastException here.
		onUserInfo(flag, (NdUserInfo) data);
	}

	public void onUserInfo(int flag, NdUserInfo userInfo) {
		// -4: the user is not logged in
		if (flag == -4) {
			activity.accountManager.login(activity.activityContext, activity, true);
		} else if (userInfo != null) {
			String cityName = userInfo.getProvinceName(activity.activityContext);
			final String countyName = userInfo
					.getCityName(activity.activityContext);
			StringBuilder strBuilder = new StringBuilder();
			// An empty or null name is skipped, so with only a city name the view shows just that
			// name.
			if (!TextUtils.isEmpty(cityName)) {
				strBuilder.append(cityName);
			}
			if (!TextUtils.isEmpty(countyName)) {
				strBuilder.append(countyName);
			}
			TextView city = (TextView) activity.findViewById(R.id.city);
			// The null checks let this run on layouts that lack a city view or a login hint.
			if (city != null) {
				city.setText(strBuilder.toString());
			}
			if (activity.loginHintView != null) {
				activity.loginHintView.setVisibility(View.GONE);
			}
		}
	}
}
