/*
 * Starts downloading the app shown in a list row when that row's button is clicked. The
 * SoftTypeInfo comes from the button tag set in SoftListAdapter.getView. Without a network
 * connection, only a toast is shown.
 */
package com.ralrazo.Control;

import android.view.View;
import android.widget.Toast;

import com.ralrazo.CommData.SoftTypeInfo;
import com.nd.android.update.DowningTaskItem;
import com.nd.android.update.DownloadService;
import com.nd.calendar.communication.http.HttpToolKit;

class SoftDownloadClickListener implements android.view.View.OnClickListener {

	final SoftListAdapter	adapter;

	SoftDownloadClickListener(SoftListAdapter softListAdapter) {
		adapter = softListAdapter;
	}

	@Override
	public void onClick(View v) {
			if (HttpToolKit.isNetworkAvailable(adapter.appContext)) {
				SoftTypeInfo info = (SoftTypeInfo)v.getTag();
				if (info != null) {				
					DowningTaskItem item = new DowningTaskItem();
					item.setSoftName(info.getSoftName());
					item.setDownloadDirPath("/91Calendar/soft");
					item.setDownloadFileName(info.getSoftName() + ".apk");
					item.setSoftUrl(info.getSoftUrl());
					// The task id is the item's sort order plus 4000, so ids follow the rows' sort
					// orders.
					item.setSoftUid(info.getSortOrder() + 4000);
					DownloadService.addDownTask(adapter.appContext, item);
				}
			} else {
				Toast.makeText(adapter.appContext, "请连接网络后再尝试！", Toast.LENGTH_SHORT).show();
			}
	}
}
