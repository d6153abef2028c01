/*
 * Runs downloads as an Android service backed by static state: one shared task list, persisted
 * through TaskStore, with the newest task at the front. addTask and removeTask change the list and
 * call startNextTask, which keeps at most two tasks running by starting tasks with status 0 from
 * the front. On completion, postInstallMessage hands the task to InstallHandler, then
 * onDownloadComplete and cancelTask drop it, record statistics and cache its file, after which
 * stopIfIdle may stop the service. onAppActive must run first to set appContext, which the task,
 * dialog and notification paths read; foreground state and network changes decide when the service
 * stops and when Wi-Fi dialogs appear.
 */
package com.telmemex.assistant.mobile.market.download;

import android.app.Dialog;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.util.Log;
import android.view.WindowManager;

import com.nd.calendar.util.FileHelp;
import com.telmemex.assistant.mobile.market.PandaSpace;
import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.bean.AppInfo;
import com.telmemex.assistant.mobile.market.activity.customdialog.DialogBuilder;
import com.telmemex.assistant.mobile.market.config.BaseEvent;
import com.telmemex.assistant.mobile.market.config.EventBus;
import com.telmemex.assistant.mobile.market.config.EventListener;
import com.telmemex.assistant.mobile.market.config.FlaggedStringEvent;
import com.telmemex.assistant.mobile.market.config.MarketConfig;
import com.telmemex.assistant.mobile.market.install.AppInstallHelper;
import com.telmemex.assistant.mobile.market.install.DeviceUtils;
import com.telmemex.assistant.mobile.market.install.StatisticsUtil;
import com.telmemex.assistant.mobile.market.install.SystemSettings;
import com.telmemex.assistant.mobile.market.util.LogUtil2;
import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class DownloadMgr extends Service implements EventListener {

    static String TAG;
    /**
     * Shared with the handler classes in this package; index 0 is the newest task, and
     * startNextTask scans from there.
     */
    static List tasks;
    static Handler finishHandler;
    static Handler queueHandler;
    static Handler errorHandler;
    static Handler installHandler;
    private static Handler deleteHandler;

    /**
     * Tracks whether a service start is pending or succeeded; it is cleared when starting fails or
     * stopService runs, so that onAppActive starts the service again.
     */
    static boolean serviceRunning = false;

    public static boolean appInForeground = false;
    public static DownloadMgr instance = null;
    static Context appContext = null;
    public static List installedPackages = new ArrayList();
    public static HashMap tasksByUrl = new HashMap();
    public static HashMap tasksByPackage;
    public static String flagOn;
    public static String flagOff;
    /**
     * Index into errorMessages for the next no-network toast; ErrorToastHandler advances it up to
     * 2, and addTask resets it to 0 whenever the network is connected.
     */
    public static int errorIndex = 0;
    public static int[] errorMessages;


    /**
     * Each handler is built with Handler(), which binds it to the Looper of the thread that first
     * loads this class. finishHandler runs startNextTask, and queueHandler pauses the tasks and
     * shows the Wi-Fi change dialog.
     */
    static
    {
        TAG = "DownloadMgr";
        tasks = new ArrayList();
        tasksByPackage = new HashMap();
        flagOn = "1";
        flagOff = "0";

        finishHandler = new QueueHandler();

        queueHandler = new CompletionHandler();

        errorMessages = (new int[] {
            R.string.market_download_nonet_0, R.string.market_download_nonet_1, R.string.market_download_nonet_2
        });

        errorHandler = new ErrorToastHandler();

        installHandler = new InstallHandler();
    }

    public DownloadMgr()
    {
    }

    public static DownloadTask addTask(DownloadTask task)
    {
        // A working connection restarts the no-network messages at the first one.
        if(DeviceUtils.isNetworkConnected(appContext))
            errorIndex = 0;
        // A task whose requestUrl matches an existing one is not resolved, stored or started, but
        // the caller still gets back the task it passed in.
        if(containsUrl(task.requestUrl, true))
        {
            LogUtil2.warning(TAG, "\u6d60\u8bf2\u59df\u5bb8\u832c\u7ca1\u701b\u6a3a\u6e6a");
        } else
        {
            task.startResolver(appContext);
            // Front insertion makes this the first queued task that startNextTask considers.
            tasks.add(0, task);
            TaskStore.save(appContext, task);
            // startNextTask returns true only when tasks exist and none was started in this call;
            // that case posts a notification with code 0 and no name.
            if(startNextTask())
                DownloadNotifier2.notifyStatus(appContext, null, 0);
            notifyTaskStatus(task);
        }
        return task;
    }

    public static DownloadTask enqueueRequest(RequestBuilder request)
    {
        return enqueueRequestWithFlag(request, true);
    }

    public static DownloadTask enqueueRequestWithFlag(RequestBuilder request, boolean autoStart)
    {
        DownloadTask downloadTask = DownloadTaskFactory.createTaskFromInfo(appContext, request);
        downloadTask.autoStart=autoStart;
        downloadTask.setNoError(true);
        return addTask(downloadTask);
    }

    /**
     * Returns the first task, counting from the front, whose resId equals the argument, or null if
     * there is none.
     */
    public static DownloadTask findTaskById(String resId)
    {
        DownloadTask downloadTask = null;
        int i = 0;
        while (true)
            if(i >= tasks.size())
            {
                downloadTask = null;
                break;
            }
            else
            {
                downloadTask = (DownloadTask)tasks.get(i);
                if(downloadTask.resId.equals(resId))
                    break;
                i++;
            }
        return downloadTask;
    }

    /**
     * Both identifier and versionName must match, and tasks with either field null are passed
     * over. Returns the first match from the front, or null.
     */
    public static DownloadTask findTaskByPackage(String identifier, String versionName)
    {
        DownloadTask downloadTask = null;
        int i = 0;
        while (true)
            if(i >= tasks.size())
            {
                downloadTask = null;
                break;
            }
            else
            {
                downloadTask = (DownloadTask)tasks.get(i);
                if(downloadTask.identifier != null && downloadTask.versionName != null && downloadTask.identifier.equals(identifier) && downloadTask.versionName.equals(versionName))
                    break;
                i++;
            }
        return downloadTask;
    }

    public static void startService()
    {
        // The flag is set before the start request, so a call to onAppActive in the meantime does
        // not start the service again; a failed request clears it.
        serviceRunning = true;
        try
        {
            Intent intent = new Intent(appContext, com.telmemex.assistant.mobile.market.download.DownloadMgr.class);
            appContext.startService(intent);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            serviceRunning = false;
        }
    }

    public static void onAppActive(Context context)
    {
        LogUtil2.debugAuto("Service Download onAppActive");
        appContext = context;
        appInForeground = true;
        if(!serviceRunning)
        {
            startService();
            serviceRunning = true;
        }
    }

    /**
     * Uses an exact string match on requestUrl and returns on the first hit.
     */
    public static boolean containsUrl(String url, boolean unused)
    {
        boolean found = false;
        boolean notFound = false;
        int i = 0;
        while (true)
            if(i >= tasks.size())
            {
                found = notFound;
                break;
            }
            else
            {
                if(((DownloadTask)tasks.get(i)).requestUrl.equals(url))
                {
                    found = true;
                    break;
                }
                i++;
            }
        return found;
    }

    /**
     * Counts tasks with status 0, 1 or 2; stopIfIdle and onEvent stop the service only when this
     * count is 0.
     */
    public static int countActiveTasks()
    {
        int i = 0;
        if (tasks!= null){
            for(int j = 0; j < tasks.size(); j++)
            {
                DownloadTask downloadTask = (DownloadTask)tasks.get(j);
                if(downloadTask.status == 0 || 1 == downloadTask.status || 2 == downloadTask.status)
                    i++;
            }
        }

        return i;
    }

    /**
     * Marks the app as in the background and stops the service at once, whatever tasks are
     * running.
     */
    public static void onAppStop(Context context)
    {
        LogUtil2.debugAuto("Service Download onAppStop");
        appContext = context;
        appInForeground = false;
        stopService();
    }

    /**
     * Cancels the task, removes it from the list and the store, lets startNextTask fill the freed
     * slot, then posts a notification with code 6 under the task's name.
     */
    public static void removeTask(DownloadTask task)
    {
        task.cancel();
        tasks.remove(task);
        TaskStore.delete(appContext, task);
        if(startNextTask())
            DownloadNotifier2.notifyStatus(appContext, null, 0);
        notifyTaskStatus(task);
        DownloadNotifier2.notifyStatus(appContext, task.resName, 6);
    }

    /**
     * Removes a completed task: it leaves the list and the store, and statistics report flagOn
     * when sourceDir is set (also recording the identifier in installedPackages) or flagOff
     * otherwise, and its file joins FileCache. With showNotification set, a code-3 notification
     * and a sound or vibration follow.
     */
    static void cancelTask(DownloadTask task, boolean showNotification)
    {
        task.finish();
        tasks.remove(task);
        if(showNotification)
        {
            DownloadNotifier2.notifyStatus(appContext, task.resName, 3);
            DownloadNotifier.notifyByType(appContext, task.taskType, task.filePath);
        }
        TaskStore.delete(appContext, task);
        if(task.sourceDir != null)
        {
            StatisticsUtil.reportDownloadComplete(appContext, task, flagOn);
            installedPackages.add(task.identifier);
        } else
        {
            StatisticsUtil.reportDownloadComplete(appContext, task, flagOff);
        }
        FileCache.add(new File(task.filePath));
        notifyTaskStatus(task);
        // Runs after the task has left the list, so countActiveTasks no longer counts it.
        stopIfIdle();
    }

    /**
     * Tries one rename first, then copies each child recursively into the target path; a file
     * that cannot be renamed is copied and then deleted. Any failure, including one deep in the
     * recursion, becomes an IOException with a fixed message.
     */
    static void moveFiles(File source, File target) throws IOException {
        try {
            if (source.exists() && source.isDirectory() && !target.exists()) {
                target.mkdirs();
            }

            if (source.exists()) {
                if (source.renameTo(target)) {
                    return;
                }
                // listFiles returns null for a plain file, so the else branch handles single
                // files.
                File children[] = source.listFiles();
                if (children != null) {
                    int i = 0;
                    do {
                        if (i >= children.length)
                            return;
                        File child = children[i];
                        moveFiles(child, new File((new StringBuilder(String.valueOf(target.getPath()))).append("/").append(child.getName()).toString()));
                        i++;
                    } while (true);
                } else {
                    // A file that cannot be renamed (onto another volume) is copied, then removed.
                    if (!FileHelp.copyFile(source, target.getPath())) {
                        throw new IOException();
                    }
                    source.delete();
                }
            }
            return;
        } catch (Exception exception) {
            throw new IOException("\u9353\ue044\u578f\u93c2\u56e6\u6b22\u6fb6\u8fab\u89e6\u6d5c\ufffd");
        }
    }



    public static void onPackageInstalled(String packname)
    {
        if(deleteHandler == null)
            deleteHandler = new FileCheckHandler();

        // iterate over a copy, cancelTask removes entries from the task list
        for (DownloadTask downloadTask : new ArrayList<DownloadTask>((List<DownloadTask>) tasks))
        {
            // Only tasks with status 8 whose identifier equals the installed package name qualify.
            if (downloadTask.identifier != null && downloadTask.identifier.equals(packname) && downloadTask.status == 8)
            {
                // When this setting is on (default autoInstallEnabled), the task is removed at
                // once without a notification; otherwise it is handed to deleteHandler.
                if (SystemSettings.getBooleanOr(appContext, "DELETE_AFTER_INSTALLED", SystemSettings.autoInstallEnabled))
                {
                    DownloadNotifier2.cancelDownloadNotify(appContext, downloadTask.resName);
                    cancelTask(downloadTask, false);
                    continue;
                }
                Message message = deleteHandler.obtainMessage();
                message.obj = downloadTask;
                message.sendToTarget();
            }
        }
    }

    public static void init()
    {
        // The listener of the last start goes before the new one is added, so one listens at a time.
        EventBus.removeListener(4, instance);
        // A new instance, not the running service object, becomes the event listener.
        instance = new DownloadMgr();
        List list = TaskStore.loadAll(appContext);
        DownloadTask downloadTask;
        // The update clause of the loop clears autoStart on each restored task, so none of them is
        // marked to start automatically.
        for(Iterator iterator = list.iterator(); iterator.hasNext(); downloadTask.autoStart = false)
            downloadTask = (DownloadTask)iterator.next();

        // Restored tasks are appended to whatever the list already holds.
        tasks.addAll(list);
        Log.d(TAG, "list.size():" + tasks.size());
        // Off Wi-Fi, with the large-download warning on, every task is paused.
        if(shouldNotifyLargeWithoutWifi())
            notifyAllTasks();
        FileCache.reload();
        EventBus.addListener(4, instance);
    }

    static void postInstallMessage(DownloadTask downloadTask)
    {
        Message message = Message.obtain();
        message.obj = downloadTask;
        // InstallHandler reads the task from obj and routes it by file extension.
        installHandler.sendMessage(message);
    }

    public static void stopAll()
    {
        // Pausing comes before clearing so that no task keeps running after it leaves the list;
        // TaskStore is not changed here.
        pauseAll();
        tasks.clear();
    }

    static void showWifiChangeDialog(DownloadTask downloadTask) {
        String id = downloadTask.resId;
        String name = downloadTask.resName;
        Context ctx;
        if (appContext == null) {
            ctx = appContext;
        } else {
            ctx = appContext;
        }

        try {
            if (ctx != null) {
                Dialog dialog = (new DialogBuilder(ctx)).setTitle(R.string.market_stop_status_manual).setMessage(appContext.getString(R.string.market_download_wifi_change, name)).setPositiveButton(
                        R.string.market_common_yes, new ResumeClickListener(id)).setNegativeButton(R.string.market_common_cancel, null).create();

                // The system-alert window type lets the dialog appear from the application context
                // held in appContext, without an activity window.
                dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
                dialog.show();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    public static void pauseAll()
    {
         int i = 0;
        while (i < tasks.size()) {
            ((DownloadTask) tasks.get(i)).pause();
            i++;
        }
    }

    static void postFinishMessage(DownloadTask downloadTask)
    {
        Message message = Message.obtain();
        message.obj = downloadTask;
        finishHandler.sendMessage(message);
    }

    /**
     * Copies the fields needed to install or track the app; a null task gives null.
     */
    public static AppInfo toBeanInfo(DownloadTask task)
    {
        AppInfo info;
        if(task != null)
        {
            info = new AppInfo();
            info.resId = task.getResId();
            info.identifier = task.getIdentifier();
            info.versionName = task.getVersionName();
            info.totalSize = task.getTotalSize();
            info.requestUrl = task.getRequestUrl();
            info.filePath = task.getFilePath();
            info.extraInfo = task.extraInfo;
            info.requestParams = task.requestParams;
            info.placeId = task.placeId;
        } else
        {
            info = null;
        }
        return info;
    }

    /**
     * Returns the live shared list, not a copy, so changes made through it change the manager's
     * state.
     */
    public static List getTasks()
    {
        return tasks;
    }

    public static int getTaskCount()
    {
        return tasks.size();
    }

    public static int countCompleted()
    {
        int i = 0;
        int j;
        for(j = 0; j < tasks.size(); j++)
            if(((DownloadTask)tasks.get(j)).isFinished())
                i++;

        return i;
    }

    private static void notifyTaskStatus(DownloadTask downloadTask)
    {
        int i = 0;
        try {
            i = Integer.valueOf(downloadTask.taskType).intValue();
        } catch(Exception e) {
            e.printStackTrace();
        }
        // Only task types 1 and 9 dispatch a type-4 event carrying the identifier, and this
        // class's own onEvent is registered for that type.
        switch (i)
        {
        case 1:
        case 9:
            FlaggedStringEvent flagString = new FlaggedStringEvent();
            flagString.text = downloadTask.identifier;
            EventBus.dispatch(4, flagString);
            break;
        }
    }

    static void onDownloadComplete(DownloadTask task)
    {
        String filepath=task.filePath;
        // Only .apk files, ignoring case, are inspected; any other file completes through
        // cancelTask with a notification.
        if(filepath.toLowerCase().endsWith(".apk")){
            PackageInfo packageInfo ;

            try {
                PackageManager pm = appContext.getPackageManager();
                packageInfo = pm.getPackageArchiveInfo(filepath, PackageManager.GET_ACTIVITIES);
            } catch (Exception e) {
                packageInfo = null;
            }

            // An archive the package manager cannot read is moved into MarketConfig.tempDir,
            // marked status 8 and kept in the task list. It is installed from there when
            // auto-install is on or the task's identifier equals this app's package name;
            // otherwise a code-1 notification is posted.
            if (packageInfo == null) {
                File file = new File(filepath);
                File tempFile = new File((new StringBuilder(String.valueOf(MarketConfig.tempDir))).append(file.getName()).toString());
                file.renameTo(tempFile);
                task.setStatus(8);
                if (SystemSettings.getBooleanOr(appContext, "AUTO_INSTALL", SystemSettings.notifyEnabled) || appContext.getPackageName().equals(task.getIdentifier())) {
                    AppInstallHelper.installApk(appContext, tempFile, toBeanInfo(task));
                } else {
                    DownloadNotifier2.notifyStatus(appContext, task.resName, 1);
                }
            } else {
                // A readable archive is installed under the same condition, then removed from the
                // list with a notification.
                if (SystemSettings.getBooleanOr(appContext, "AUTO_INSTALL", SystemSettings.notifyEnabled) || appContext.getPackageName().equals(task.getIdentifier())) {
                    AppInstallHelper.installApk(appContext, new File(filepath), toBeanInfo(task));
                }
                cancelTask(task, true);
            }
        }
        else {
            cancelTask(task, true);
        }
    }

    /**
     * True when the device is not on Wi-Fi, the large-download warning is on (default
     * autoDownloadEnabled) and at least one task exists.
     */
    static boolean shouldNotifyLargeWithoutWifi()
    {
        boolean wifi = DeviceUtils.isWifiConnected(appContext);
        boolean flag = SystemSettings.getBooleanOr(appContext, "NOTIFY_LARGE_WITHOUT_WIFI", SystemSettings.autoDownloadEnabled);
        return !wifi && flag && tasks.size() > 0;
    }

    /**
     * Pauses every task, the same as pauseAll.
     */
    static void notifyAllTasks()
    {
        int i = 0;
        while (i < tasks.size()) {
            ((DownloadTask) tasks.get(i)).pause();
            i++;
        }
    }

    static void resumeAll()
    {
        int i = 0;
        while (i < tasks.size()) {
            ((DownloadTask) tasks.get(i)).queue();
            i++;
        }
    }

    /**
     * A connection first fills any free download slots; the Wi-Fi dialog then appears only when
     * the device is still off Wi-Fi with tasks listed.
     */
    public static void onNetworkChanged()
    {
        if(DeviceUtils.isNetworkConnected(appContext))
            startNextTask();
        if(shouldNotifyLargeWithoutWifi() && DeviceUtils.isNetworkConnected(appContext))
            showNoWifiDialog();
    }

    static void showNoWifiDialog()
    {
        // The message is formatted with the number of listed tasks; the yes button uses
        // CancelAllClickListener, and the cancel button has no listener.
        Dialog dialog = (new DialogBuilder(appContext)).setTitle(R.string.market_stop_status_manual).setMessage(appContext.getString(R.string.market_download_no_wifi, new Object[] {
            Integer.valueOf(tasks.size())
        })).setPositiveButton(R.string.market_common_yes, new CancelAllClickListener()).setNegativeButton(R.string.market_common_cancel, null).create();
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        dialog.show();
    }

    /**
     * Counts the running tasks, then starts tasks with status 0 from the front until two are
     * running. For example, with one task running and three at status 0, only the first of those
     * three starts. Returns false when something started or the list is empty, and true only when
     * tasks exist but none was started here.
     */
    static boolean startNextTask() {
        boolean result = true;
        int count = 0;
        int k=0;
        boolean noneStarted = true;
        for (k = 0; k < tasks.size(); k++) {
            if (((DownloadTask) tasks.get(k)).isRunning())
                count++;
        }

        for (k = 0; k < tasks.size() && count < 2; k++)
        {
            DownloadTask downloadTask = (DownloadTask) tasks.get(k);
            if (downloadTask.status == 0 && count < 2) {
                try {
                    // A failed notification is logged and does not stop the task from starting.
                    DownloadNotifier2.notifyStatus(appContext, downloadTask.resName, 0);
                } catch(Exception e) {
                    e.printStackTrace();
                }
                downloadTask.startDownload(appContext);
                count++;
                noneStarted = false;
            }
        }

        if (noneStarted){
            if (tasks.isEmpty())
                result = false;
        } else {
            return noneStarted;
        }
        return result;
    }

    public static boolean isNotForeground()
    {
        return !appInForeground;
    }

    private static void stopService()
    {
        LogUtil2.debugAuto("Service Download Stop");
        try{
            appContext.stopService(new Intent(appContext, com.telmemex.assistant.mobile.market.download.DownloadMgr.class));
        } catch (Exception e) {
            e.printStackTrace();
        }
        serviceRunning = false;
    }

    /**
     * Acts only while the app is in the background with no active task: it stops the service and,
     * when AppInstallHelper has no pending installs, cancels notifications and restarts the app.
     */
    private static void stopIfIdle()
    {
        if(!appInForeground)
        {
            if(countActiveTasks() == 0 && appContext != null)
            {
                stopService();
                if(AppInstallHelper.pendingInstalls.isEmpty())
                {
                    PandaSpace.cancelNotifications(appContext);
                    PandaSpace.restartApp(appContext);
                }
            }
        }
    }

    @Override
    public void onEvent(int type, BaseEvent baseEvent)
    {
        // Performs the same shutdown as stopIfIdle, triggered by type-4 events, which
        // notifyTaskStatus and InstallHandler dispatch, and it additionally requires no pending
        // installs before stopping the service.
        if(!appInForeground && 4 == type && countActiveTasks() == 0 && AppInstallHelper.pendingInstalls.isEmpty() && appContext != null)
        {
            stopService();
            PandaSpace.cancelNotifications(appContext);
            PandaSpace.restartApp(appContext);
        }
    }

    @Override
    public IBinder onBind(Intent intent)
    {
        // The service is only started, never bound, so binding returns null.
        return null;
    }

    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // When the system destroys the service, all tasks are paused and the list is emptied.
        stopAll();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId)
    {
        LogUtil2.debugAuto("Service Download Onstart");
        // Without appContext nothing is set up, and START_NOT_STICKY tells the system not to
        // recreate the service after killing it.
        int result = Service.START_NOT_STICKY;
        if (appContext == null) {
            LogUtil2.debugAuto("Service ctx null");
        } else {
            // Each start reloads tasks through init and re-runs the network check.
            init();
            onNetworkChanged();
            result = super.onStartCommand(intent, flags, startId);
        }

        return result;
    }
}
