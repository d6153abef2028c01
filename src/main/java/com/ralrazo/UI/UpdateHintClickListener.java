/*
 * Dialog button handler that dismisses the dialog and, when built with shouldSaveHintDate true,
 * stores the current time in milliseconds under "updateHintDate" in the given ConfigHelper.
 */
package com.ralrazo.UI;

import android.content.DialogInterface;

import com.nd.calendar.common.ConfigHelper;

class UpdateHintClickListener implements DialogInterface.OnClickListener{
	private final boolean shouldSaveHintDate;
	private final ConfigHelper config;
	UpdateHintClickListener(boolean shouldSaveHintDate, ConfigHelper config){
		this.shouldSaveHintDate = shouldSaveHintDate;
		this.config = config;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		// When false, the click only dismisses and leaves any stored date unchanged.
		if (shouldSaveHintDate){
			//保存提示日期
			config.saveLongKey("updateHintDate", System.currentTimeMillis());
			config.commit();
		}
	}
}
