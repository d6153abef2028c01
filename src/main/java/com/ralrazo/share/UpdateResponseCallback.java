package com.ralrazo.share;

import android.content.Context;

import com.nd.android.smartupdate.CallbackListener;
import com.nd.android.smartupdate.Response;
import com.nd.android.smartupdate.UpdateManager;

/**
 * Maps update response codes onto the checker's dialogs. code_update decides whether anything is
 * offered, code_installed decides which dialog appears, and response.tip supplies the dialog text.
 */
class UpdateResponseCallback implements CallbackListener {
	final UpdateChecker owner;
	private final boolean showIfLatest;
	private final Context context;
	
	UpdateResponseCallback(UpdateChecker owner, boolean showIfLatest, Context context) { 
		this.owner = owner;
		this.showIfLatest = showIfLatest;
		this.context = context; 
	}
	

	@Override
	public void callback(Response response) {

		// Code 0 shows a message only when the check asked for one. Any code_update other than 0,
		// 1 or 2 does nothing.
		if (response.code_update == 0) {
			if (showIfLatest) {
				UpdateChecker.displayMessage(owner, context, "已经是最新版本");
			}

		} else if (response.code_update == 1) {
			// With code 1, any nonzero code_installed starts update directly, with no dialog.
			if (response.code_installed == 0) {
				// 需要去下载
				owner.showDownloadDialog(context, response.tip);
			} else {
				// 智能升级
				UpdateManager
						.getInstance()
						.update(context, "com.torlenor.weather", owner.updateListener);
			}

		} else if (response.code_update == 2) {

			// code_installed values outside 0 to 3 show nothing.
			if (response.code_installed == 0) {
				// 需要去下载
				owner.showDownloadDialog(context, response.tip);
			} else if (response.code_installed == 1) {
				owner.showUpgradeDialog(context, response.tip);
			} else if (response.code_installed == 2
					|| response.code_installed == 3) {

				owner.showSmartUpgradeDialog(context, response.tip);
			}

		}

	}
}
