/*
 * Downloads one file from softUrl into a directory on the SD card, and can mirror its progress in
 * a status-bar notification built from a RemoteViews layout. Callers configure paths, URL, name,
 * icon and notification id through the setters, then call Start for a background download or
 * StartSync to block. InitDownload resolves the target paths and builds the notification.
 * PreDownload prepares the directory and file, downloadFile streams the body through a .temp file,
 * and CompleteDownload rewrites the notification with the outcome.
 */
package com.nd.android.update;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;
import android.widget.RemoteViews;
import android.widget.Toast;

import com.ralrazo.UI.UIMainActivity;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.util.FileHelp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.Proxy;
import java.net.URL;

public class DownloadModule {
	private String downloadFileName;
	private boolean isShowNotify = true;
	protected static final int DOWNLOAD_COMPLETE = 0;
	protected static final int DOWNLOAD_FAIL = 1;
	private boolean isIgnoreIfExist = false;
	Context mContext = null;
	String softUrl;
	private String softName = null;
	private String downloadDirPath = null;
	private int downloadIco = 0;
	private int notificationId = 0;
	private File downloadDir = null;
	File downloadFile = null;
	private NotificationManager notificationManager = null;
	private Notification notification = null;
	private Intent downloadIntent = null;
	PendingIntent downloadPendingIntent = null;
	Handler downloadHandler = null;

	/**
	 * Does nothing when notifications are off or InitDownload never built them. On success the
	 * entry clears itself when tapped, and a non-null intent replaces the default tap target.
	 */
	final void CompleteDownload(boolean result, PendingIntent intent) {
		if (notification == null || notificationManager == null
				|| !isShowNotify)
			return;
		// 隐藏container的view
		notification.contentView.setViewVisibility(R.id.updatemodule_donwload_container,View.GONE);
		if (result) {
			// 下载完成
			notification.contentView.setTextViewText(R.id.updatemodule_donwload_status, "下载完成，点击安装。");
			notification.tickerText = this.softName + " 下载完成";
			notification.flags |= Notification.FLAG_AUTO_CANCEL;
			if (intent != null)
				notification.contentIntent = intent;
			notificationManager.notify(notificationId, notification);
		} else {
			// 下载失败
			notification.contentView.setTextViewText(R.id.updatemodule_donwload_status, "下载失败，请重新下载。");
			notificationManager.notify(notificationId, notification);
		}
	}

	public DownloadModule(Context context) {
		mContext = context;
	}

	/**
	 * 初始化下载
	 * 
	 * @return 是否准备好
	 */
	private boolean InitDownload() {
		// An empty SD path means no card, so nothing is prepared and false is returned. With
		// notifications off, only the two File objects are set.
		boolean returnvalue = false;
		String sdpath = FileHelp.getSDPath();
		if (sdpath.length() > 0) {
			returnvalue = true;
			downloadDir = new File(sdpath, downloadDirPath);
			downloadFile = new File(downloadDir.getPath(), downloadFileName);
			if(isShowNotify){
				downloadIntent = new Intent(mContext,UIMainActivity.class);
				downloadIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_CLEAR_TOP);
			downloadPendingIntent = PendingIntent.getActivity(mContext,
					1, downloadIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			notificationManager = (NotificationManager) mContext
					.getSystemService(Context.NOTIFICATION_SERVICE);
			notification = new Notification(downloadIco,
					this.softName + " 开始下载",
					System.currentTimeMillis());
			notification.contentView = new RemoteViews(
					mContext.getPackageName(),
					R.layout.update_notification_download);
			UpdateNotificationView();
			}
		} else {
			if(isShowNotify)
				Toast.makeText(mContext, "未检测到SD存储卡，无法下载", Toast.LENGTH_LONG)
					.show();
		}
		return returnvalue;
	}

	/**
	 * Returns false only when creating the directory or file throws, or when the ignore flag is on
	 * and a non-empty file already exists; an existing empty file is reused. InitDownload must
	 * have succeeded first, since downloadDir is null until then.
	 */
	final boolean PreDownload() {
		boolean returnvalue = false;
		try{
			if (!downloadDir.exists()) {
				downloadDir.mkdirs();
			}
			if (!downloadFile.exists()) {
				downloadFile.createNewFile();
			}else{
				if(isIgnoreIfExist &&  downloadFile.length()>0)
					return returnvalue;
			}
			
			returnvalue = true;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return returnvalue;
	}
	/**
	 *更新状态条
	 */
	private void UpdateNotificationView() {
		// Resets the bar to 0 of 100 and shows again the container that CompleteDownload hides. It
		// needs the notification built in InitDownload.
		notification.contentView.setProgressBar(R.id.updatemodule_donwload_progress,
				100, 0, false);
		notification.contentView.setTextViewText(R.id.updatemodule_donwload_status,
				"0%");
		notification.contentView.setTextViewText(R.id.updatemodule_donwload_title,
				this.softName);
		notification.contentView.setViewVisibility(R.id.updatemodule_donwload_container,View.VISIBLE);
		notification.contentIntent = downloadPendingIntent;
		notificationManager.notify(notificationId, notification);
	}

	/**
	 * Returns the number of bytes written, or 0 when anything inside the try fails, including a
	 * 404 reply; errors from close in finally still escape as IOException. The body goes to a
	 * sibling .temp file, so the target name gets the content only after the read loop ends.
	 */
	final long downloadFile(String DownloadUrl, File DownloadFile) throws IOException {
		long bytesCopied = 0;
		InputStream input = null;
		FileOutputStream output = null;
		String DownloadFile_temp_filename = DownloadFile.getAbsolutePath() + ".temp";
		File DownloadFile_temp = new File(DownloadFile_temp_filename);
		if(isShowNotify)
		UpdateNotificationView();
		HttpURLConnection urlConn = null;
		try {
			URL url = new URL(DownloadUrl);
			// Connects through the proxy HttpToolKit returns for the context, or directly when it
			// returns null.
			Proxy proxy = HttpToolKit.getProxy(this.mContext);
			if (proxy != null)
				urlConn = (HttpURLConnection) url.openConnection(proxy);
			else
				urlConn = (HttpURLConnection) url.openConnection();
			bytesCopied = 0;
			// 设置连接属性
			urlConn.setConnectTimeout(10000); // 建立连接的超时时间为10秒钟
			urlConn.setReadTimeout(20000); // 获得数据的超时时间为20秒钟
			// 获得可更新文件大小
			int totalBytes = urlConn.getContentLength();
			// 判断当前文件是否可以连接访问
			int response_code = urlConn.getResponseCode();
			// Throwing here sends a 404 into the catch below, so the method returns 0.
			if (response_code == 404) {
				throw new Exception("fail!");
			}

			input = urlConn.getInputStream();
			output = new FileOutputStream(DownloadFile_temp, false);
			byte[] buffer = new byte[4096];
			// 进度每增加10%发送一次通知
			int highprognum = 0;
			int readLength = -1;
			while ((readLength = input.read(buffer)) > 0) {
				output.write(buffer, 0, readLength);
				bytesCopied += readLength;
				
				// Percent of Content-Length read so far: 2048 of 8192 bytes gives 25. An unknown
				// length of -1 gives a negative quotient, Math.abs flips it, and the cap below
				// pins it at 100.
				int progress = Math.abs((int) (bytesCopied * 100 / totalBytes));
				if (progress <= 100) {
				} else {
					progress = 100;
				}
				if(isShowNotify){
					// The first chunk always posts an update and raises highprognum to 10. After
					// that, an update posts only when progress exceeds highprognum by more than
					// 10, and each one raises highprognum by 10. At highprognum 10, the next
					// update needs 21%.
					if (highprognum ==0
							|| progress - 10 > highprognum) {
						highprognum += 10;
						notification.contentView.setProgressBar(
								R.id.updatemodule_donwload_progress, 100,
								progress, false);
						notification.contentView.setTextViewText(
								R.id.updatemodule_donwload_status, progress + "%");
						notificationManager.notify(notificationId, notification);
					}
				}
			}
			DownloadFile_temp.renameTo(DownloadFile);
		} catch (Exception e) {
			e.printStackTrace();
			bytesCopied = 0;
		} finally {
			if (urlConn != null) {
				urlConn.disconnect();
			}
			if (input != null)
				input.close();
			if (output != null) {
				output.flush();
				output.close();
			}
		}
		return bytesCopied;
	}

	/**
	 * 清除升级状态条信息
	 */
	public void ClearNotification() {
		// Removes whatever notification holds notificationId, finished or failed.
		if (notificationManager != null) {
			notificationManager.cancel(notificationId);
		}
	}
	/**
	 * 执行下载操作，异步的
	 */
	public void Start(){
		// The handler is created on the calling thread before InitDownload runs, so it exists even
		// when init fails and no thread starts.
		downloadHandler = new DownloadHandler(this);
		if (!InitDownload())
			return;
		Thread t = new Thread(new DownloadRunnable(this));
		t.start();
	}
	/**
	 * 执行同步操作
	 */
	public boolean StartSync(PendingIntent okIntent){
		boolean downloadReturn = false;
		// Blocks the caller for the whole download. An empty body counts as failure, and so does
		// an existing non-empty file when the ignore flag is on.
		if (InitDownload() && PreDownload()) {
			try {
				if (downloadFile(softUrl, downloadFile) > 0) {
					downloadReturn = true;
				}
				
			} catch (Exception ioe) {
				ioe.printStackTrace();
			}
		}
		// The notification is updated on both outcomes, and okIntent becomes the tap target only
		// on success.
		CompleteDownload(downloadReturn, okIntent);
		return downloadReturn;
	}
	/**
	 * 设置下载目录
	 * @param downloadDirPath 如/AA/BB/CC
	 */
	public void setDownloadDirPath(String downloadDirPath) {
		this.downloadDirPath = downloadDirPath;
	}

	/**
	 * 设置存储文件名
	 * @param downloadFileName 如AA.xml
	 */
	public void setDownloadFileName(String downloadFileName) {
		this.downloadFileName = downloadFileName;
	}

	/**
	 * 设置前端图标
	 * @param downloadIco
	 */
	public void setDownloadIco(int downloadIco) {
		this.downloadIco = downloadIco;
	}

	/**
	 * 是否忽略已经存在且尺寸大于0的文件。慎用啊
	 * @param isIgnoreIfExist
	 */
	public void setIgonreIfExist(boolean isIgnoreIfExist) {
		this.isIgnoreIfExist = isIgnoreIfExist;
	}

	/**
	 * 是否显示通知栏进度
	 * @param isShowNotify
	 */
	public void setShowNotify(boolean isShowNotify) {
		this.isShowNotify = isShowNotify;
	}
	/**
	 * 下载名称
	 * @param softName
	 */
	public void setSoftName(String softName) {
		this.softName = softName;
	}
	/**
	 * 设置notificaitonid
	 * @param notificationId
	 */
	public void setSoftUid(int notificationId) {
		// Every notify and cancel call uses this id, so each update replaces the previous one in a
		// single notification slot.
		this.notificationId = notificationId;
	}

	/**
	 * 下载地址
	 * @param softUrl
	 */
	public void setSoftUrl(String softUrl) {
		this.softUrl = softUrl;
	}
}
