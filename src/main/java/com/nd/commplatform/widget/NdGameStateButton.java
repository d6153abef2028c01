/*
 * A download-state button for one app. It shows a status text and swaps its own click listener to
 * match whether the app is installed, downloaded, downloading or paused. bindPackage sets the app
 * and runs refreshState, which asks PackageChecker and DownloadManager2 for the current state. As
 * a DownloadListener3, the button then receives onDownloadChanged calls and moves to the matching
 * view. The five click listeners are built once per instance with this button, and the static
 * getAppEntry exposes the bound app outside the class.
 */
package com.nd.commplatform.widget;

import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commplatform.promot_obf.DownloadClickListener;
import com.nd.commplatform.promot_obf.DownloadListener3;
import com.nd.commplatform.promot_obf.DownloadManager2;
import com.nd.commplatform.promot_obf.DownloadState;
import com.nd.commplatform.promot_obf.DownloadTask2;
import com.nd.commplatform.promot_obf.InstallClickListener;
import com.nd.commplatform.promot_obf.LaunchClickListener;
import com.nd.commplatform.promot_obf.Logger;
import com.nd.commplatform.promot_obf.PackageChecker;
import com.nd.commplatform.promot_obf.PauseClickListener;
import com.nd.commplatform.promot_obf.SdcardDownloadListener;
import com.nd.commplatform.promot_obf.StringIds;
import com.nd.commplatform.promot_obf.ViewIds;
import com.nd.gamecommunity.protocol.entity.NdAppEntry;

public class NdGameStateButton extends LinearLayout implements DownloadListener3 {

	/**
	 * Found in onFinishInflate, so the button must come from a layout that has a gameStateText
	 * child; every show method writes to it.
	 */
	private TextView statusText;
	
	private NdAppEntry appEntry;
	
	private PauseClickListener pauseClick;
	
	private InstallClickListener installClick;
	
	private DownloadClickListener continueClick;
	
	private LaunchClickListener startClick;
	
	private SdcardDownloadListener downloadClick;
	
	public NdGameStateButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		pauseClick = new PauseClickListener(this);
		installClick = new InstallClickListener(this);
		continueClick = new DownloadClickListener(this);
		startClick = new LaunchClickListener(this);
		downloadClick = new SdcardDownloadListener(this);
	}
	
	public NdGameStateButton(Context context) {
		super(context);
		pauseClick = new PauseClickListener(this);
		installClick = new InstallClickListener(this);
		continueClick = new DownloadClickListener(this);
		startClick = new LaunchClickListener(this);
		downloadClick = new SdcardDownloadListener(this);
	}
	
	private void showContinue(DownloadTask2 task) {
		// A queued task reads as waiting, and any other state reaching here reads as continue.
		// Both attach the continue listener.
		if (task.state != DownloadState.Queue) {
			statusText.setText(StringIds.continueDownload);
		} else {
			statusText.setText(StringIds.waiting);
		}
		setOnClickListener(continueClick);
	}
	
	/**
	 * The progress comes from the download callback and is capped at 100.
	 */
	private void showProgress(DownloadTask2 task, int progress) {
		progress = progress > 100 ? 100 : progress;
		statusText.setText(getResources().getString(StringIds.progressFormat, progress));
		setOnClickListener(pauseClick);
	}
	
	private void showPause(DownloadTask2 task, boolean nowait) {
		// Computed in long arithmetic so large files do not overflow before the division. For
		// 3,000,000 of 12,000,000 bytes this gives 25, and a size of 0 gives 0. Like showProgress,
		// it attaches the pause listener.
		int progress = task.sizeBytes > 0L ? (int)(task.downloadedBytes * 100L / task.sizeBytes) : 0;
		progress = progress > 100 ? 100 : progress;
		statusText.setText(getResources().getString(StringIds.progressFormat, progress));
		setOnClickListener(pauseClick);
	}
	
	private void showInstall() {
		statusText.setText(StringIds.install);
		setOnClickListener(installClick);
	}
	
	private void showStart() {
		statusText.setText(StringIds.startGame);
		setOnClickListener(startClick);
	}
	
	private void showDownload() {
		statusText.setText(StringIds.download);
		setOnClickListener(downloadClick);
	}
	
	/**
	 * Checks run in this order. An installed app wins over any task. Otherwise no task means
	 * download, category 1 means install, a task in state Go shows paused-style progress, and
	 * anything else shows continue or waiting.
	 */
	private void refreshState() {
		String packageName = appEntry.getIdentifier();
		int versionCode = appEntry.getVersionCodeAsInt();
		PackageChecker checker = PackageChecker.getInstance();
		DownloadManager2 manager = DownloadManager2.getInstance();

		if (checker.isInstalled(getContext(), packageName)) {
			Logger.logError("NdFileDownloadView, ensureIcon showStartGame");
			showStart();
		} else {
			DownloadTask2 task = manager.findTaskByPackageAndVersion(packageName, versionCode);
			if (task == null) {
				Logger.logError("NdFileDownloadView, ensureIcon showDownload");
				showDownload();
			} else if (task.category == 1) {
				// status 1: the package has been fully downloaded
				Logger.logError("NdFileDownloadView, ensureIcon showInstall");
				showInstall();
			} else if (task.state == DownloadState.Go) {
				Logger.logError("NdFileDownloadView, ensureIcon showPause");
				showPause(task, true);
			} else {
				Logger.logError("NdFileDownloadView, ensureIcon showContinue");
				showContinue(task);
			}
		}
	}
	
	/**
	 * True only when external storage reports MEDIA_MOUNTED.
	 */
	public static boolean existSdcard() {
		return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
	}
	
	public void bindPackage(NdAppEntry appEntry) {
	    this.appEntry = appEntry;
	    refreshState();
	  }
	
	/**
	 * Requires a bound app, since its identifier is read first. For a category 1 task, an
	 * installed app switches to start, stops listening and passes the task to failTask; otherwise
	 * the button offers install. A running task shows the reported progress, and other states show
	 * continue. Without a task, the button falls back to start or download and stops listening.
	 */
	@Override
	public void onDownloadChanged(DownloadTask2 task, int result, int progress, long progressBytes, long totalBytes) {
		Logger.logError("NdFileDownloadView, onDownloadChanged ");
		String packageName = appEntry.getIdentifier();
		int versionCode = appEntry.getVersionCodeAsInt();
		
		if (task != null) {
			if (task.category == 1) {
				if (PackageChecker.getInstance().isInstalled(getContext(), packageName)) {
					showStart();
					DownloadManager2.getInstance().unregisterListener(packageName, versionCode, this);
					DownloadManager2.getInstance().failTask(getContext(), task);
				} else {
					Logger.logError("NdFileDownloadView, state: install");
					showInstall();
				}
			} else if (task.state == DownloadState.Go) {
				Logger.logError("NdFileDownloadView, onDownloadChanged showPause:" + String.valueOf(progress));
				showProgress(task, progress);
			} else {
				Logger.logError("NdFileDownloadView, onDownloadChanged Continue");
				showContinue(task);
			}
		} else {
			if (PackageChecker.getInstance().isInstalled(getContext(), packageName)) {
				Logger.logError("NdFileDownloadView, onDownloadChanged showDownload");
				showStart();
			} else {
				Logger.logError("NdFileDownloadView, onDownloadChanged showDownload");
				showDownload();
			}
			
			if (appEntry != null) {
				DownloadManager2.getInstance().unregisterListener(packageName, versionCode, this);
			}
		}
	}
	
	/**
	 * Children exist only after inflation, so the status text is looked up here rather than in the
	 * constructors.
	 */
	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
		statusText = (TextView) findViewById(ViewIds.gameStateText);
	}
	
	public static NdAppEntry getAppEntry(NdGameStateButton button) {
		return button.appEntry;
	}
	
}
