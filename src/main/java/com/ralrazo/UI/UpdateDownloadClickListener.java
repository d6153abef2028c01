/*
 * Dialog button handler that dismisses the dialog, then queues a download of the update APK, named
 * after the app_name string, into the update directory as update.apk.
 */
package com.ralrazo.UI;

import android.content.Context;
import android.content.DialogInterface;

import com.ralrazo.CommData.UpdateInfo;
import com.nd.android.update.DowningTaskItem;
import com.nd.android.update.DownloadService;

class UpdateDownloadClickListener implements DialogInterface.OnClickListener{
	private final Context context;
	private final UpdateInfo updateInfo;
	UpdateDownloadClickListener(Context context,UpdateInfo updateInfo){
		this.context = context;
		this.updateInfo = updateInfo;
	}
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
		DowningTaskItem downTask = new DowningTaskItem(); 
		downTask.setSoftName(context.getString(R.string.app_name));
		downTask.setDownloadDirPath("nd/91weather/update");
	    downTask.setDownloadFileName("update.apk");
	    // The URL comes from the stored UpdateInfo; a null updateInfo would throw here after the
	    // dialog is already dismissed.
	    downTask.setSoftUrl(updateInfo.fileUrl);
	    downTask.setSoftUid(3002);
	    DownloadService.addDownTask(context, downTask);
	   }
}
