/*
 * Passed as the Downloader to the download dialog. download() turns the bound AdInfo into a task
 * item and queues it with DownloadService, using the adapter's context.
 */
package com.ralrazo.Control;

import com.ralrazo.CommData.AdInfo;
import com.ralrazo.UI.Downloader;
import com.nd.android.update.DowningTaskItem;
import com.nd.android.update.DownloadService;

class DownloadConfirmCallback implements Downloader {
	final SoftActionClickListener parent;
	private final AdInfo soft;

	DownloadConfirmCallback(SoftActionClickListener _parent,
			AdInfo soft1) {
		parent = _parent;
		soft = soft1;
	}

	@Override
	public void download() {
		DowningTaskItem item = new DowningTaskItem();
		item.setSoftName(soft.adName);
		item.setDownloadDirPath("/91Calendar/soft");
		// The saved file is the ad name plus .apk, so adName "Foo" gives "Foo.apk" in the fixed
		// directory set above.
		item.setDownloadFileName(soft.adName + ".apk");
		item.setSoftUrl(soft.adUrl);
		item.setSoftUid(soft.adId);
		DownloadService.addDownTask(parent.adapter.context, item);
	}

}
