/*
 * Takes the location lookup result for the post screen and writes it into the activity's fields. A
 * non-null result stops the refresh animation, stores the result and shows its address as the
 * title. If activity.hasLocation is still false after that, the weather's location name and city
 * name are used instead.
 */
package com.ralrazo.scenelib.activity;

import android.text.TextUtils;
import android.view.View;

import com.nd.calendar.module.gps.LocManager;
import com.nd.calendar.module.gps.MyLocation;

class PostLocationResult extends MyLocation.LocationResult {
	final ScenePostActivity activity;
	private final View view;

	PostLocationResult(ScenePostActivity activity, View view) {
		this.activity = activity;
		this.view = view;
	}

	@Override
	public void gotLocation(LocManager.Result result) {
		view.setEnabled(true);
		if (result != null) {
			activity.refreshIcon.clearAnimation();
			activity.locationDone = true;
			activity.locationResult = result;
			if (!TextUtils.isEmpty(result.address)) {
				activity.hasLocation = true;
			} else {
				activity.hasLocation = false;
			}
			activity.titleText.setText(result.address);
		}
		if (!activity.hasLocation) {
			activity.locationName = activity.weather.getLocationName();
			activity.titleText.setText(activity.weather.getCityName());
		}
	}
}
