/*
 * Dialog click handler with two choices. Item 0 opens the platform's personal-info settings when
 * an account is logged in, and SceneUserSettingAty otherwise. Item 1 opens SceneUserSettingAty
 * directly. Any other index does nothing.
 */
package com.ralrazo.scenelib.activity;

import android.content.DialogInterface;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.entry.NdSetEnum;

class SettingsDialogListener implements DialogInterface.OnClickListener {
	final UserSceneActivity activity;
	SettingsDialogListener(UserSceneActivity activity) {
		this.activity = activity;
	}
	public void onClick(DialogInterface dialog, int which) {
		switch(which) {
		case 0:
			if (activity.accountManager.isAccountLogin()) {
				NdCommplatform.getInstance().ndEnterSetting(NdSetEnum.SET_PERSON_INFO, activity.activityContext);
			} else {
				SceneUserSettingAty.openSettings(activity);
			}
			break;
		case 1:
			SceneUserSettingAty.openSettings(activity);
			break;
		}
	}
}
