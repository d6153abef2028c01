/*
 * Handles a tap on an app row's action button. An installed package is launched; otherwise the
 * shared download manager starts, resumes or installs a download, and each download case shows a
 * toast.
 */
package com.nd.commplatform.promot_obf;

import android.view.View;
import android.widget.Toast;

import com.nd.analytics.NdAnalytics;
import com.nd.commplatform.widget.NdGameListView;
import com.nd.gamecommunity.protocol.entity.NdAppEntry;

final class AppClickListener implements View.OnClickListener {
	final NdAppEntry entry;
	final AppItemHolder holder;

	AppClickListener(AppItemHolder holder, NdAppEntry entry) {
		this.holder = holder;
		this.entry = entry;
	}

	@Override
	public void onClick(View view) {
		String packageName = this.entry.getIdentifier();
		int versionCode = this.entry.getVersionCodeAsInt();
		PackageChecker checker = PackageChecker.getInstance();
		DownloadManager2 manager = DownloadManager2.getInstance();
		DownloadTask2 task;
		// The install check comes first, so an installed package is launched even if a download
		// task for it still exists.
		if (checker.isInstalled(this.holder.owner.listView.getContext(), packageName)) {
			checker.launchApp(this.holder.owner.listView.getContext(), packageName);
		} else {
			// Tasks are matched on both package name and version code, so a task for another
			// version does not count here.
			task = manager.findTaskByPackageAndVersion(packageName, versionCode);
			// With no task yet, a new one is queued, analytics event 1002 is recorded with the
			// entry's soft id, and the user is told the download started.
			if (task == null) {
				manager.enqueue(this.holder.owner.listView.getContext(),
						new DownloadInfo(this.holder.owner.listView
								.getContext(), this.entry));
				NdAnalytics
						.onAccumulatedEvent(this.holder.owner.listView
								.getContext(), 1002,
								String.valueOf(this.entry.getAppSoftId()));
				Toast.makeText(NdGameListView.getHostContext(this.holder.owner.listView),
						StringIds.DOWNLOAD_STARTED, Toast.LENGTH_SHORT).show();
			} else if (task.category == 1) {
				manager.installTask(this.holder.owner.listView.getContext(), task);
			} else if (task.state != DownloadState.Go) {
				task.start(this.holder.owner.listView.getContext());
				NdAnalytics
						.onAccumulatedEvent(this.holder.owner.listView
								.getContext(), 1002,
								String.valueOf(this.entry.getAppSoftId()));
				Toast.makeText(NdGameListView.getHostContext(this.holder.owner.listView),
						StringIds.DOWNLOAD_STARTED, Toast.LENGTH_SHORT).show();
			} else {
				Toast.makeText(NdGameListView.getHostContext(this.holder.owner.listView),
						StringIds.DOWNLOADING,Toast.LENGTH_SHORT).show();
			}
		}

	}
}
