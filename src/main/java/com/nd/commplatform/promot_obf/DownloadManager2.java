/*
 * Keeps the process-wide list of download tasks and starts queued category-0 tasks only while
 * fewer than two are in the Go state. Changes go to two audiences: observers, which are held
 * weakly and told only that the list changed, and per-task listeners, which are kept in
 * listenersByKey under a package-name and version-code key. init must run first: its first call
 * loads saved tasks, prunes those missing from the catalogue and drops ones already installed for
 * the host app. Tasks enter through enqueue and leave through removeTask, which notifies and
 * detaches their listeners before calling the task's own remove.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.nd.gamecommunity.protocol.entity.NdAppEntry;

import java.io.File;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DownloadManager2 {
	/**
	 * Upper bound on category-0 tasks in the Go state that the queue-filling methods will start;
	 * with one already running, only one more is started.
	 */
	private static final int MAX_ACTIVE_DOWNLOADS = 2;
	
    /**
     * Shared task list, which is also the lock for every scan and change of tasks; where both
     * locks are held, it is taken before listenersByKey.
     */
    private List tasks;
    private boolean loaded;
    /**
     * Weak references to DownloadObserver instances; cleared references stay in the list and are
     * skipped when notifying.
     */
    private ArrayList observers;
    /**
     * Maps a package-name and version-code key to that task's list of weakly held listeners; the
     * same list object is handed to the task through setListeners.
     */
    private HashMap listenersByKey;
    
    private static DownloadManager2 instance;
    
    public static DownloadManager2 getInstance()
    {
        if (instance == null) {
            instance = new DownloadManager2();
        }
        return instance;
    }

    public DownloadManager2() {
        tasks = new ArrayList();
        observers = new ArrayList();
        loaded = false;
        listenersByKey = new HashMap();
    }

    /**
     * Runs once a package has been installed: it stops the first task for that package, drops it
     * from the list without deleting its file, and tells observers. It returns false when no task
     * matches.
     */
    public boolean onPackageInstalled(final Context context, final String identifier) {
    	System.out.println("installDone");
    	
    	final int versionCode = new PackageInfoLoader(context, identifier).load().info.versionCode;
		final DownloadTask2 task = findTaskByPackage(identifier);
		if (task == null) {
			System.out.println("installDone but null");
			return false;
		}
		
		System.out.println("installDone 2");
		task.stopWorker();
		task.setContext(context);
		removeTask(context, task, false);
		notifyObservers();
		System.out.println("installDone 3");
		return true;
    }

    public DownloadTask2 findTaskByPackage(final String packageName) {
        synchronized (tasks) {
	        for (Iterator iterator = tasks.iterator(); iterator.hasNext();) {
	        	final DownloadTask2 downloadItem = (DownloadTask2)iterator.next();
	            if (downloadItem.packageName.equals(packageName)) {
	            	return downloadItem;
	            }
	        }
	        return null;
        }
    }
    
    /**
     * Runs under the tasks lock from init. Each loaded task gets a new empty listener list, and
     * any previously stored key lists are discarded first.
     */
    private void loadTasks(Context context) {
        tasks.addAll(DownloadTask2.loadAll(context));
        
        synchronized (listenersByKey) {
	        listenersByKey.clear();
	        for (Iterator iterator = tasks.iterator(); iterator.hasNext();) {
	        	final DownloadTask2 downloadItem = (DownloadTask2)iterator.next();
	        	
	    	    final ArrayList listeners = new ArrayList();
	    	    downloadItem.setListeners(listeners);
	            listenersByKey.put(new NameCodeKey(downloadItem.packageName, downloadItem.versionCode), listeners);
	        }
        }
    }

    /**
     * Drops every task that has no catalogue entry matching it on three points: identifier
     * ignoring case, an equal version code, and a package URI equal to the task's extraInfo.
     * Dropped tasks are stopped and then removed with remove(context, true).
     */
    private void removeStaleTasks(Context context, List games) {
        // Walks backwards so that removing index i does not shift the tasks still to be checked.
        for (int i = tasks.size() - 1; i >= 0; i--) {
        	final DownloadTask2 task = (DownloadTask2)tasks.get(i);
        	boolean isInList = false;
        	for (Iterator iterator = games.iterator(); iterator.hasNext();) {
				final NdAppEntry game = (NdAppEntry)iterator.next();
				if (game.getIdentifier().equalsIgnoreCase(task.packageName)
						&& game.getVersionCodeAsInt() == task.versionCode) {
					if (game.getPackageUri().equals(task.extraInfo)) {
						isInList = true;
						break;
					}
				}
			}
        	
        	if (!isInList) {
        		task.stopWorker();
        		task.remove(context, true);
        		tasks.remove(i);
        	}
        }
    }
    
	/**
	 * Hands the APK file to the system through an ACTION_VIEW intent with the package-archive MIME
	 * type.
	 */
	private static void installApk(Context context, String apkPath) {		
    	final Intent intent = new Intent(Intent.ACTION_VIEW);
    	// The context may not be an Activity, and starting an activity from a non-Activity context
    	// requires a new task.
    	intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

    	intent.setDataAndType(Uri.fromFile(new File(apkPath)),
			"application/vnd.android.package-archive");
    	context.startActivity(intent);
	}
	
    public void addObserver(DownloadObserver observer) {
    	synchronized (observers) {
    		observers.add(new WeakReference(observer));
    	}
    }

    private void notifyObservers() {
    	synchronized (observers) {
    		for (Iterator iterator = observers.iterator(); iterator.hasNext();) {
    			final DownloadObserver observer = (DownloadObserver)((WeakReference)iterator.next()).get();
    			if (observer != null) {
    				observer.onTasksChanged();
    			}
    		}
    	}
    }

    /**
     * Adds a new task unless one with the same package and version exists.
     */
    public boolean enqueue(final Context context, final DownloadInfo info) {
    	final String identifier = info.packageName;
    	final int versionCode = info.versionCode;
    	final DownloadTask2 task;
        // The duplicate check and the add happen under one lock, so two concurrent enqueues of the
        // same package and version cannot both add a task.
        synchronized (tasks) {
	        for (Iterator iterator = tasks.iterator(); iterator.hasNext();) {
	        	final DownloadTask2 downloadItem = (DownloadTask2)iterator.next();
	            if (downloadItem.packageName.equals(identifier) && downloadItem.versionCode == versionCode) {
	            	return false;
	            }
	        }
	        task = new DownloadTask2(info);
        	tasks.add(task);
        	task.saveToDb(context);
        }
        
        synchronized (listenersByKey) {
    	    final ArrayList listeners = new ArrayList();
    	    task.setListeners(listeners);
            listenersByKey.put(new NameCodeKey(task.packageName, task.versionCode), listeners);
        }
        // Starts the new task at once only if fewer than two category-0 tasks are in the Go state.
        startIfSlotFree(context, task);
        notifyObservers();
        return true;
    }
    
    public DownloadTask2 findTaskByPackageAndVersion(final String packageName, final int versionCode) {
        synchronized (tasks) {
	        for (Iterator iterator = tasks.iterator(); iterator.hasNext();) {
	        	final DownloadTask2 downloadItem = (DownloadTask2)iterator.next();
	            if (downloadItem.packageName.equals(packageName) && downloadItem.versionCode == versionCode) {
	            	return downloadItem;
	            }
	        }
	        return null;
        }
    }

    /**
     * Returns the first task for the package whose version code is at or below the given one; with
     * tasks at versions 7 and 3 and a limit of 5, the version 3 task is found.
     */
    private DownloadTask2 findTaskUpTo(final String packageName, final int versionCode) {
        synchronized (tasks) {
	        for (Iterator iterator = tasks.iterator(); iterator.hasNext();) {
	        	final DownloadTask2 downloadItem = (DownloadTask2)iterator.next();
	            if (downloadItem.packageName.equals(packageName)) {
	            	if (downloadItem.versionCode <= versionCode) {
	            		return downloadItem;
	            	}
	            }
	        }
	        return null;
        }
    }
    
    private void addTask(Context context, DownloadTask2 task) {
        synchronized (tasks) {
        	tasks.add(task);
        	task.saveToDb(context);
        }
        
        synchronized (listenersByKey) {
    	    final ArrayList listeners = new ArrayList();
    	    task.setListeners(listeners);
            listenersByKey.put(new NameCodeKey(task.packageName, task.versionCode), listeners);
        }
    }
    
    /**
     * Takes tasks, then listenersByKey, then the key's listener list, in that order. Each live
     * listener gets one final callback with zero counters before the task's listeners are cleared
     * and the task removes itself.
     */
    private void removeTask(final Context context, final DownloadTask2 task, boolean removeFileAndDir) {
        synchronized (tasks) {
        	tasks.remove(task);
            synchronized (listenersByKey) {
        		final ArrayList listenerRefs = (ArrayList)listenersByKey.remove(new NameCodeKey(task.packageName, task.versionCode));
				if (listenerRefs != null) {
					synchronized (listenerRefs) {
						for (Iterator iterator = listenerRefs.iterator(); iterator.hasNext();) {
							final WeakReference listenerRef = (WeakReference)iterator.next();
							final DownloadListener3 listener = (DownloadListener3)listenerRef.get();
							if (listener != null) {
								final int state;
								// Category-1 tasks are reported as finished, every other category
								// as a plain change.
								if (task.category == 1) {
									state = DownloadListener3.STATE_FINISHED;
								} else {
									state = DownloadListener3.STATE_CHANGED;
								}
								listener.onDownloadChanged(task, state,
										0, 0, 0);
							}
						}
					}
				}
            }
            
            task.setListeners(null);
            task.remove(context, removeFileAndDir);
        }
    }
    
    /**
     * Counts Go tasks of any category, then starts category-0 tasks that are not in Go, Pause or
     * Finish until the two slots are full. With one Go task, max is 1 and only the first eligible
     * task is started.
     */
    private void startNextTask(final Context context, final DownloadTask2 task) {
        synchronized (tasks) {
            int count = 0;
			for (Iterator iterator = tasks.iterator(); iterator.hasNext();) {
				final DownloadTask2 downloadItem = (DownloadTask2)iterator.next();
				if (downloadItem.state == DownloadState.Go) {
					++count;
				}
			}
			int max = MAX_ACTIVE_DOWNLOADS - count;
			if (max > 0) {
				for (Iterator iterator = tasks.iterator(); iterator.hasNext();) {
					final DownloadTask2 downloadItem = (DownloadTask2)iterator.next();
					if (downloadItem.state != DownloadState.Go) {
						// Paused and finished tasks are skipped here.
						if (downloadItem.state != DownloadState.Pause && downloadItem.state != DownloadState.Finish) {
							if (downloadItem.category == 0) {
								downloadItem.start(context);
								--max;
								if (max <= 0) {
									break;
								}
							}
						}
					}
				}
			}
        }
    }

    /**
     * Same filling as startNextTask, except that the given task neither counts toward the two
     * slots nor is started; with it and one other task in Go, one slot is still free.
     */
    private void startNextTaskExcept(final Context context, final DownloadTask2 task) {
        synchronized (tasks) {
            int count = 0;
			for (Iterator iterator = tasks.iterator(); iterator.hasNext();) {
				final DownloadTask2 downloadItem = (DownloadTask2)iterator.next();
				if (downloadItem.state == DownloadState.Go && downloadItem != task) {
					++count;
				}
			}
			int max = MAX_ACTIVE_DOWNLOADS - count;
			if (max > 0) {
				for (Iterator iterator = tasks.iterator(); iterator.hasNext();) {
					final DownloadTask2 downloadItem = (DownloadTask2)iterator.next();
					if (downloadItem.state != DownloadState.Go) {
						if (downloadItem.category == 0
								&& downloadItem.state != DownloadState.Pause
								&& downloadItem.state != DownloadState.Finish
								&& downloadItem != task) {
							downloadItem.start(context);
							--max;
							if (max <= 0) {
								break;
							}
						}
					}
				}
			}
        }
    }
    
    /**
     * Counts only category-0 Go tasks under the lock, then starts the given task outside the lock
     * when the count is below two.
     */
    private void startIfSlotFree(final Context context, final DownloadTask2 task) {
    	int count = 0;
        synchronized (tasks) {
			for (Iterator iterator = tasks.iterator(); iterator.hasNext();) {
				final DownloadTask2 downloadItem = (DownloadTask2)iterator.next();
				if (downloadItem.category == 0) {
					if (downloadItem.state == DownloadState.Go) {
						++count;
					}
				}
			}
        }
        if (count < MAX_ACTIVE_DOWNLOADS) {
        	task.start(context);
        }
	}

    public void pauseAll(final Context context) {
		synchronized (tasks) {
			for (Iterator iterator = tasks.iterator(); iterator.hasNext();) {
				final DownloadTask2 downloadItem = (DownloadTask2)iterator.next();
				if (downloadItem.category == 0
						&& downloadItem.state == DownloadState.Go) {
					downloadItem.pause();
				}
			}
		}
    }

    /**
     * Starts queued tasks, notifies observers and installs the task when the setting allows it.
     * @param context
     * @param task
     */
    public void submitTask(final Context context, final DownloadTask2 task) {
		// Fills free slots first and notifies observers. Then, if auto-install is enabled, it
		// marks the task as notify-pending and hands it to installTask.
		startQueuedTasks(context);
    	notifyObservers();

		if (startIfOnline(context, task)) {
			installTask(context, task);
    	}
    }

	public boolean hasRunningTask() {
		synchronized (tasks) {
			for (Iterator iterator = tasks.iterator(); iterator.hasNext();) {
				final DownloadTask2 downloadItem = (DownloadTask2)iterator.next();
				if (downloadItem.category == 0) {
					if (downloadItem.state == DownloadState.Go) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * Removes, with removeFileAndDir set, every task for the host app's own package whose version
	 * code is at or below the installed version.
	 */
	private void removeCompletedTasks(Context context) {
		final String packageName = context.getPackageName();
		final PackageInfoLoader packageInfo = new PackageInfoLoader(context, packageName);
		final int versionCode = packageInfo.load().info.versionCode;
		
	    // The loop ends because removeTask takes each found task out of the list before the next
	    // search.
	    while (true) {
	    	final DownloadTask2 task = findTaskUpTo(packageName, versionCode);
	    	if (task == null) break;
    		task.stopWorker();
    		removeTask(context, task, true);
    		notifyObservers();
	    }
	}

    /**
     * The first call loads saved tasks, prunes them against listOfNameCode and removes those
     * already installed for the host app; later calls only prune. reset clears the loaded flag so
     * the next call takes the full path again.
     */
    public void init(final Context context, List listOfNameCode) {
    	if (loaded) {
	        synchronized (tasks) {
	        	removeStaleTasks(context, listOfNameCode);
	        }
    		return;
    	}
    	
        loaded = true;
        synchronized (tasks) {
	        tasks.clear();
	        loadTasks(context);
	        removeStaleTasks(context, listOfNameCode);
        }
        removeCompletedTasks(context);
		notifyObservers();
    }

    /**
     * contentUri and bindOptions are matched against a task's packageName and versionCode. Without
     * a list for that key, the listener is told STATE_QUEUED with a null task and false is
     * returned. Otherwise the listener is added weakly and, if the task is found, its current
     * state is reported.
     */
    public boolean registerListener(String contentUri, int bindOptions, DownloadListener3 listener) {
    	synchronized (listenersByKey) {
			final ArrayList listeners = (ArrayList)listenersByKey.get(new NameCodeKey(contentUri, bindOptions));
			if (listeners == null) {
				listener.onDownloadChanged(null,
						DownloadListener3.STATE_QUEUED, 0, 0, 0);
				return false;
			}
			
			synchronized (listeners) {
				listeners.add(new WeakReference<DownloadListener3>(listener));
			}
    	}
    	
		// The task lookup runs after listenersByKey is released, so listenersByKey is never held
		// while waiting for tasks, which would be the reverse of removeTask's lock order.
		final DownloadTask2 task = findTaskByPackageAndVersion(contentUri, bindOptions);
		if (task != null) {
			task.reportStateTo(listener);
		}
		return true;
    }
    
    public void kickQueue(Context context) {
    	startQueuedTasks(context);
    }

    public void removeObserver(DownloadObserver observer) {
    	synchronized (observers) {
            for (int i = 0; i < observers.size(); i++) {
            	if (observer == ((WeakReference)observers.get(i)).get()) {
            		observers.remove(i);
            		break;
            	}
            }
    	}
    }

    public void unregisterListener(String contentUri, int bindOptions, DownloadListener3 listener) {
    	synchronized (listenersByKey) {
			final ArrayList listeners = (ArrayList)listenersByKey.get(new NameCodeKey(contentUri, bindOptions));
			if (listeners == null) {
				return;
			}
			
			synchronized (listeners) {
	            for (int i = 0; i < listeners.size(); i++) {
	            	if (listener == ((WeakReference)listeners.get(i)).get()) {
	            		listeners.remove(i);
	            		break;
	            	}
	            }
			}
    	}
    }

	public boolean isLoaded() {
		return loaded;
	}

	/**
	 * @return always false
	 */
	public boolean failTask(final Context context, final DownloadTask2 task) {
		// Only category-1 tasks are stopped, removed with removeFileAndDir set and announced to
		// observers.
		if (task.category != 1) {
			return false;
		}
		task.stopWorker();
		removeTask(context, task, true);
		notifyObservers();
		
		return false;
	}

	public boolean installTask(final Context context, DownloadTask2 task) {
		// Refuses only a task that is neither category 1 nor in the Finish state.
		if (task.category != 1
				&& task.state != DownloadState.Finish) {
			return false;
		}
		
		boolean succ;
		try {
			final File updateFile = new File(task.getFullFilePath());
			// A missing file goes into the catch, which fails the task and returns false; failTask
			// removes the task only when it is category 1.
			if (!updateFile.exists()) {
				throw new FileNotFoundException();
				}
			task.setNotifyPending(context);
			installApk(context, task.getFullFilePath());
			succ = true;
		} catch (Exception e) {
			succ = false;
			failTask(context, task);
			e.printStackTrace();
		}
		return succ;
	}

	/**
	 * Pauses the given task, then fills free slots with other eligible tasks, leaving this one out
	 * of the count; category-1 tasks are refused with false.
	 */
	public boolean resumeTask(final Context context, final DownloadTask2 task) {
		if (task.category == 1) {
			return false;
		}
		task.pause();
		startNextTaskExcept(context, task);
		
		return true;
	}

	/**
	 * Starts a task that is not category 1 and not already in Go or Finish, so Queue, Fail and
	 * Pause tasks qualify; returns whether it was started.
	 */
	public boolean startTask(final Context context, final DownloadTask2 task) {
		if ((task.category != 1)) {
			boolean state = (task.state == DownloadState.Go)
					|| (task.state == DownloadState.Finish);
			if (!state) {
				task.start(context);
				return true;
			}
		}
		return false;
	}

	/**
	 * Reads the auto-install setting; when it is on, marks the task notify-pending and returns
	 * true so that submitTask installs it.
	 */
	private boolean startIfOnline(final Context context, final DownloadTask2 task) {
		boolean state = (GameCenterSettings.isAutoInstallAfterDownload(context));
		if (state) {
			task.setNotifyPending(context);
			return true;
		}
		return false;
	}

	/**
	 * For a task that is not category 1, it stops the worker, removes the task with
	 * removeFileAndDir set, fills free slots and notifies observers.
	 */
	public boolean pauseTask(final Context context, final DownloadTask2 task) {
		if (task.category == 1) {
			return false;
		}
		task.stopWorker();
		removeTask(context, task, true);
		startNextTask(context, task);
		notifyObservers();
		return true;
	}

	/**
	 * 
	 * @param context
	 * @param packageName
	 * @return true if any is removed
	 */
	public boolean removeTasksForPackage(final Context context, final String packageName) {
		// Repeats the lookup until no task for the package remains, so every version is removed,
		// with files kept; observers are told once, and only if something was removed.
		boolean result = false;
		while (true) {
			final DownloadTask2 task = findTaskByPackage(packageName);
			if (task == null) break;
			result = true;
			task.stopWorker();
			removeTask(context, task, false);
		}
		if (result) {
			notifyObservers();
		}
		return result;
	}

	/**
	 * Empties the tasks, observers and listener map and clears loaded, so the next init goes
	 * through the full load path.
	 */
	public void reset() {
		loaded = false;
        synchronized (tasks) {
    		tasks.clear();
        }
        synchronized (observers) {
    		observers.clear();
        }
        synchronized (listenersByKey) {
    		listenersByKey.clear();
        }
	}

	/**
	 * Unlike startNextTask, this starts only Queue tasks, not Fail ones. With no category-0 task
	 * in Go and three queued, max is 2, so the first two queued tasks start and the loop breaks.
	 */
	public void startQueuedTasks(final Context context) {
		synchronized (tasks) {
            int count = 0;
			for (Iterator iterator = tasks.iterator(); iterator.hasNext();) {
				final DownloadTask2 downloadItem = (DownloadTask2)iterator.next();
				if (downloadItem.category == 0
						&& downloadItem.state == DownloadState.Go) {
					++count;
				}
			}
			int max = MAX_ACTIVE_DOWNLOADS - count;
			if (max > 0) {
				for (Iterator iterator = tasks.iterator(); iterator.hasNext();) {
					final DownloadTask2 downloadItem = (DownloadTask2)iterator.next();
					if (downloadItem.category == 0
							&& downloadItem.state == DownloadState.Queue) {
						downloadItem.start(context);
						--max;
						if (max <= 0) {
							break;
						}
					}
				}
			}
		}
	}

	/**
	 * Returns a copy of the task list.
	 * @return
	 */
	public List getTasks() {
		synchronized (tasks) {
			return new ArrayList(tasks);
		}
	}
	
	/**
	 * Collects category-1 tasks whose notifyState is 0, in list order; the returned list is new,
	 * but the tasks in it are shared.
	 */
	public List getPendingTasks() {
		List pendingTasks = new ArrayList();
		synchronized (tasks) {
			for (Iterator iterator = tasks.iterator(); iterator.hasNext();) {
				final DownloadTask2 downloadItem = (DownloadTask2)iterator.next();
				if (downloadItem.category == 1
						&& downloadItem.notifyState == 0) {
					pendingTasks.add(downloadItem);
				}
			}
			return pendingTasks;
		}
	}
	
	/**
	 * Counts every category-0 task whatever its state, not only those in Go.
	 */
	public int countRunning() {
		synchronized (tasks) {
			int count = 0;
			for (Iterator iterator = tasks.iterator(); iterator.hasNext();) {
				final DownloadTask2 downloadItem = (DownloadTask2)iterator.next();
				if (downloadItem.category == 0) {
					++count;
				}
			}
			return count;
		}
	}
}
