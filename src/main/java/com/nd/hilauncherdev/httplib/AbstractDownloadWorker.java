/*
 * run does the whole transfer on the calling thread. It resumes from the temp file's length when
 * the server honours the Range request, writes blocks until the stream ends or stop is called, and
 * then renames the temp file onto the final path. State changes go into the shared
 * BaseDownloadInfo and are broadcast, and onWorkerEnd runs last on every path. A stopped run
 * leaves the partial temp file for the next run and sends no final state.
 */
package com.nd.hilauncherdev.httplib;

import android.content.Context;
import android.content.Intent;

import com.nd.hilauncherdev.util.FileUtil;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;

import java.io.File;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads one task's file (into NAME.temp, renamed when whole; a paused task goes on from where
 * it stopped) and tells the screens its state through the download state broadcast.
 */
public abstract class AbstractDownloadWorker implements Runnable {

	public static final String ACTION_DOWNLOAD_STATE = "com.nd.android.pandahome2_APK_DOWNLOAD_STATE";

	protected final Context context;
	protected final BaseDownloadInfo info;
	/**
	 * Volatile, so a stop from another thread is seen by the read loop.
	 */
	private volatile boolean stopped = false;

	protected AbstractDownloadWorker(Context context, BaseDownloadInfo info) {
		this.context = context;
		this.info = info;
	}

	public static void sendStateBroadcast(Context context, BaseDownloadInfo info, int state) {
		if (info == null) {
			return;
		}
		Intent intent = new Intent(ACTION_DOWNLOAD_STATE);
		intent.putExtra("identification", info.getIdentification());
		intent.putExtra("state", state);
		intent.putExtra("progress", info.progress);
		intent.putExtra("filePath", info.getFilePath());
		context.sendBroadcast(intent);
	}

	/** Stops the transfer after the current block; the task keeps the state the caller set. */
	public void stop() {
		stopped = true;
	}

	/** Called once the worker ends, whatever the outcome. */
	protected abstract void onWorkerEnd(BaseDownloadInfo info);

	@Override
	public void run() {
		String filePath = info.getFilePath();
		String tempPath = filePath + ".temp";
		HttpURLConnection conn = null;
		RandomAccessFile out = null;
		try {
			FileUtil.createFile(filePath);
			File temp = new File(tempPath);
			long done = temp.exists() ? temp.length() : 0;
			conn = (HttpURLConnection) new URL(info.getDownloadUrl()).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(30000);
			if (done > 0) {
				conn.setRequestProperty("Range", "bytes=" + done + "-");
			}
			int code = conn.getResponseCode();
			// A 200 means the whole file is coming, so the kept bytes are dropped (setLength
			// truncates them below). A 206 continues after them, and any other code fails.
			if (code == HttpURLConnection.HTTP_OK) {
				done = 0;
			} else if (code != HttpURLConnection.HTTP_PARTIAL) {
				throw new java.io.IOException("HTTP " + code);
			}
			long length = conn.getContentLength();
			// The total is the kept bytes plus what remains: 3,000,000 kept and a 5,000,000-byte
			// body give 8,000,000. An unknown length gives -1, and progress is then left
			// unchanged.
			info.totalSize = length < 0 ? -1 : done + length;
			info.setState(BaseDownloadInfo.STATE_DOWNLOADING);
			sendStateBroadcast(context, info, BaseDownloadInfo.STATE_DOWNLOADING);
			out = new RandomAccessFile(temp, "rw");
			out.setLength(done);
			out.seek(done);
			InputStream in = conn.getInputStream();
			byte[] buffer = new byte[8192];
			int count;
			long lastBroadcast = 0;
			while (!stopped && (count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
				done += count;
				if (info.totalSize > 0) {
					info.progress = (int) (done * 100 / info.totalSize);
				}
				// Broadcasts at most every half second. lastBroadcast starts at 0, so the first
				// block is always reported.
				if (System.currentTimeMillis() - lastBroadcast > 500) {
					lastBroadcast = System.currentTimeMillis();
					sendStateBroadcast(context, info, BaseDownloadInfo.STATE_DOWNLOADING);
				}
			}
			out.close();
			out = null;
			if (!stopped) {
				File target = new File(filePath);
				// The final path is cleared so the rename puts the finished file there.
				target.delete();
				if (!temp.renameTo(target)) {
					throw new java.io.IOException("rename " + tempPath);
				}
				info.progress = 100;
				info.setState(BaseDownloadInfo.STATE_FINISHED);
				sendStateBroadcast(context, info, BaseDownloadInfo.STATE_FINISHED);
			}
		} catch (Exception e) {
			// Errors after a stop are not reported.
			if (!stopped) {
				info.setState(BaseDownloadInfo.STATE_FAILED);
				sendStateBroadcast(context, info, BaseDownloadInfo.STATE_FAILED);
			}
		} finally {
			try {
				if (out != null)
					out.close();
			} catch (Exception e) {
			}
			if (conn != null) {
				conn.disconnect();
			}
			onWorkerEnd(info);
		}
	}
}
