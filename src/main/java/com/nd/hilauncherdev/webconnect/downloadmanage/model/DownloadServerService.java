/*
 * Keeps every download task in a map by identification and runs each on a fixed pool of two
 * threads, so extra tasks wait in the queue. Clients call the binder below; start registers a
 * worker and queues it, the worker's end callback unregisters it, and pause and cancel stop it.
 * One lock, the tasks map, guards both maps, while broadcasts and file work happen outside it.
 */
package com.nd.hilauncherdev.webconnect.downloadmanage.model;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.nd.hilauncherdev.httplib.AbstractDownloadWorker;
import com.nd.hilauncherdev.util.FileUtil;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The theme shop's download service: keeps the download tasks by their identification, runs
 * them two at a time, and pauses, continues and cancels them.
 */
public class DownloadServerService extends Service {

	/** Tasks stay known for the life of the process, across bindings. */
	private static final Map<String, BaseDownloadInfo> tasks = new LinkedHashMap<String, BaseDownloadInfo>();
	/**
	 * Workers by identification; a task without an entry has no worker started or queued.
	 */
	private static final Map<String, AbstractDownloadWorker> workers = new HashMap<String, AbstractDownloadWorker>();
	private static final ExecutorService executor = Executors.newFixedThreadPool(2);

	private final IDownloadManagerService.Stub binder = new IDownloadManagerService.Stub() {

		@Override
		public boolean addDownloadTask(BaseDownloadInfo info) {
			if (info == null) {
				return false;
			}
			synchronized (tasks) {
				BaseDownloadInfo known = tasks.get(info.getIdentification());
				// A known task is rejected unless it failed, was cancelled, or finished with its
				// file since deleted; a paused or running task must be resumed with
				// continueDownload instead.
				if (known != null && known.getState() != BaseDownloadInfo.STATE_FAILED
						&& known.getState() != BaseDownloadInfo.STATE_CANCEL
						&& !(known.getState() == BaseDownloadInfo.STATE_FINISHED && !FileUtil.isFileExits(known.getFilePath()))) {
					return false;
				}
				// Replaces any older entry for the same identification with the new object.
				tasks.put(info.getIdentification(), info);
			}
			start(info);
			return true;
		}

		@Override
		public boolean pause(String actId) {
			synchronized (tasks) {
				BaseDownloadInfo info = tasks.get(actId);
				AbstractDownloadWorker worker = workers.remove(actId);
				if (info == null || worker == null) {
					return false;
				}
				worker.stop();
				info.setState(BaseDownloadInfo.STATE_PAUSE);
			}
			AbstractDownloadWorker.sendStateBroadcast(DownloadServerService.this, tasks.get(actId), BaseDownloadInfo.STATE_PAUSE);
			return true;
		}

		@Override
		public boolean cancel(String actId) {
			BaseDownloadInfo info;
			synchronized (tasks) {
				// Cancelling removes the task from the map entirely, so it later counts as
				// unknown.
				info = tasks.remove(actId);
				AbstractDownloadWorker worker = workers.remove(actId);
				if (worker != null) {
					worker.stop();
				}
			}
			if (info == null) {
				return false;
			}
			info.setState(BaseDownloadInfo.STATE_CANCEL);
			// Deletes both the finished file and any partial .temp file.
			FileUtil.delFile(info.getFilePath());
			FileUtil.delFile(info.getFilePath() + ".temp");
			return true;
		}

		@Override
		public void clearAllDownloadTask() {
			// Iterates over a copy of the keys, since cancel removes entries while looping.
			for (String actId : new java.util.ArrayList<String>(getDownloadTasks().keySet())) {
				cancel(actId);
			}
		}

		@Override
		public Map getDownloadTasks() {
			synchronized (tasks) {
				// Returns a snapshot so callers never iterate the live map; the copy is a HashMap
				// and does not keep insertion order.
				return new HashMap<String, BaseDownloadInfo>(tasks);
			}
		}

		@Override
		public int getTaskCount() {
			synchronized (tasks) {
				return tasks.size();
			}
		}

		@Override
		public boolean isServiceAlive() {
			return true;
		}

		@Override
		public BaseDownloadInfo getDownloadState(String actId) {
			return getDownloadTask(actId);
		}

		@Override
		public boolean continueDownload(String actId) {
			BaseDownloadInfo info;
			synchronized (tasks) {
				info = tasks.get(actId);
				// Refuses when a worker is already registered or the task has finished.
				if (info == null || workers.containsKey(actId) || info.getState() == BaseDownloadInfo.STATE_FINISHED) {
					return false;
				}
			}
			start(info);
			return true;
		}

		@Override
		public BaseDownloadInfo getDownloadTask(String actId) {
			synchronized (tasks) {
				return actId == null ? null : tasks.get(actId);
			}
		}
	};

	private void start(BaseDownloadInfo info) {
		AbstractDownloadWorker worker = new AbstractDownloadWorker(getApplicationContext(), info) {
			@Override
			protected void onWorkerEnd(BaseDownloadInfo info) {
				synchronized (tasks) {
					// Removes only its own entry, so a worker ending after a pause and restart
					// does not unregister the newer worker.
					if (workers.get(info.getIdentification()) == this) {
						workers.remove(info.getIdentification());
					}
				}
			}
		};
		// Registered before queueing so pause and cancel can find the worker even while it still
		// waits for a thread.
		synchronized (tasks) {
			workers.put(info.getIdentification(), worker);
		}
		info.setState(BaseDownloadInfo.STATE_WAITING);
		AbstractDownloadWorker.sendStateBroadcast(this, info, BaseDownloadInfo.STATE_WAITING);
		new File(info.getFilePath()).getParentFile().mkdirs();
		executor.execute(worker);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
}
