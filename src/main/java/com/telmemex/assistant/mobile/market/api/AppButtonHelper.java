/*
 * Maps an app's install and download state to a numeric status, draws that status on a list button
 * and acts on clicks. computeStatus works out the status from pending installs, the app's download
 * task, a cached APK file and the installed package. It stores the result in the static
 * statusCache, keyed by identifier, and in appbean.rank. updateButton draws only from that cache,
 * while refreshButton and onButtonClick recompute first. StatusEventListener, registered in the
 * static initializer, drops cache entries when event types 1, 2 and 4 arrive, and the static
 * processing flag blocks a second download click while a notice request is pending.
 */
package com.telmemex.assistant.mobile.market.api;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.text.TextUtils;
import android.text.format.Formatter;
import android.widget.Button;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.activity.customdialog.DialogBuilder;
import com.telmemex.assistant.mobile.market.bean.AppBean;
import com.telmemex.assistant.mobile.market.config.EventBus;
import com.telmemex.assistant.mobile.market.download.ApkCleaner;
import com.telmemex.assistant.mobile.market.download.DownloadMgr;
import com.telmemex.assistant.mobile.market.download.DownloadTask;
import com.telmemex.assistant.mobile.market.download.WifiDownloadTask;
import com.telmemex.assistant.mobile.market.net.AppSearchLoader;
import com.telmemex.assistant.mobile.market.util.FormatUtil;
import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;
import com.telmemex.assistant.mobile.market.install.AppInstallHelper;
import com.telmemex.assistant.mobile.market.install.DeviceUtils;
import com.telmemex.assistant.mobile.market.widget.ProgressButton;
import com.telmemex.assistant.mobile.market.widget.WaitDialog;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public class AppButtonHelper {
    /**
     * Set by onButtonClick for status 1 and cleared there, by DownloadNoticeTask or by
     * NoticeDismissListener; it is package-private so those classes can clear it. While it is
     * true, further status-1 clicks return without acting.
     */
    static boolean processing;
    /**
     * Raw map from identifier to the last computed status as an Integer. Only computeStatus writes
     * it; clearCache empties it and removeCachedStatus prunes it.
     */
    private static Map statusCache;

    /**
     * Runs once when the class loads, so the cache listener is registered before any helper method
     * runs. One StatusEventListener instance serves event types 1, 2 and 4.
     */
    static
    {
        statusCache = new HashMap();
        StatusEventListener statuseventlistener = new StatusEventListener();
        EventBus.addListener(1, statuseventlistener);
        EventBus.addListener(2, statuseventlistener);
        EventBus.addListener(4, statuseventlistener);
        processing = false;
    }

    public AppButtonHelper()
    {
    }

    /**
     * Draws one status onto the button and ignores a null button. Unknown statuses, including -1,
     * fall to default and show the download label.
     */
    private static void applyButtonState(AppBean appbean, Button button, int status)
    {
        if(button != null)
        {
            // Resets the percent, padding, drawables, enabled state and, for a ProgressButton, the
            // text colour first. A previous call may have left the price logo, the padding or the
            // disabled grey state on the same button.
            ProgressButton progressbutton = asProgressButton(button);
            if(progressbutton != null)
                progressbutton.resetPercent();
            button.setPadding(0, 0, 0, 0);
            button.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            button.setEnabled(true);
            if(progressbutton != null)
                progressbutton.setTextColor(progressbutton.normalColor);
            switch(status)
            {
            // Status 0 shows live progress: the task's current percent, or 0 when no task is
            // found. A plain Button only gets the downloading label.
            case 0:
                {
                    ProgressButton downloadingButton = asProgressButton(button);
                    if(downloadingButton != null)
                    {
                        DownloadTask downloadingTask = DownloadMgr.findTaskById(appbean.resId);
                        if(downloadingTask != null)
                            downloadingButton.setPercentWithText(downloadingTask.getProgress());
                        else
                            downloadingButton.setPercentWithText(0);
                    } else
                    {
                        button.setText(R.string.market_download_status_downloading);
                    }
                    break;
                }
            case 1:
                button.setText(R.string.market_common_download);
                break;
            // Status 2 puts the market logo left of the price. A ProgressButton is padded by its
            // radius on both sides; a plain Button gets 5 on the left only.
            case 2:
                if(progressbutton != null)
                    button.setPadding(progressbutton.radius, 0, progressbutton.radius, 0);
                else
                    button.setPadding(5, 0, 0, 0);
                button.setCompoundDrawablesWithIntrinsicBounds(R.drawable.market_logo, 0, 0, 0);
                button.setCompoundDrawablePadding(2);
                button.setText(appbean.price);
                break;
            case 3:
                button.setText(R.string.market_common_buttom_install);
                break;
            case 4:
                button.setText(R.string.market_soft_update_tip);
                break;
            case 5:
                button.setText(R.string.market_download_run);
                break;
            // Status 9 keeps the progress with the pause label. If the ProgressButton then holds a
            // non-empty label, that label replaces the button text.
            case 9:
                {
                    ProgressButton pausedButton = asProgressButton(button);
                    if(pausedButton != null)
                    {
                        DownloadTask pausedTask = DownloadMgr.findTaskById(appbean.resId);
                        if(pausedTask != null)
                            pausedButton.setPercentText(pausedTask.getProgress(), R.string.market_download_status_pause);
                        else
                            pausedButton.setPercentText(0, R.string.market_download_status_pause);
                        if(!TextUtils.isEmpty(pausedButton.label))
                            button.setText(pausedButton.label);
                    } else
                    {
                        button.setText(R.string.market_download_status_pause);
                    }
                    break;
                }
            // Statuses 10, 15 and 16 share the error label with the last known progress, or 0
            // without a task.
            case 10:
            case 15:
            case 16:
                {
                    ProgressButton errorButton = asProgressButton(button);
                    if(errorButton != null)
                    {
                        DownloadTask downloadtask = DownloadMgr.findTaskById(appbean.resId);
                        if(downloadtask != null)
                            errorButton.setPercentText(downloadtask.getProgress(), R.string.market_download_status_error);
                        else
                            errorButton.setPercentText(0, R.string.market_download_status_error);
                    } else
                    {
                        button.setText(R.string.market_download_status_error);
                    }
                    break;
                }
            // Statuses 11 and 17 disable the button and grey its text; the reset at the top
            // re-enables it on the next call.
            case 11:
                button.setText(R.string.market_common_installing);
                button.setEnabled(false);
                button.setTextColor(0xff999999);
                break;
            case 17:
                button.setText(R.string.market_common_upgradeing);
                button.setEnabled(false);
                button.setTextColor(0xff999999);
                break;
            default:
                button.setText(R.string.market_common_download);
                break;
            }
        }
    }

    /**
     * Returns -1 on a cache miss. On a hit it also copies the status into appbean.rank, as
     * computeStatus does. It never checks files, tasks or installed packages.
     */
    static int getCachedStatus(Context context, AppBean appbean)
    {
        int status;
        Integer integer = (Integer)statusCache.get(appbean.identifier);
        if(integer != null)
        {
            appbean.rank = integer;
            status = integer.intValue();
        } else
        {
            status = -1;
        }
        return status;
    }

    /**
     * Always allows retries; the 601 handling in startDownloadWithFlag still applies.
     */
    public static DownloadTask startDownload(Context context, RequestBuilder requestbuilder, boolean showTip)
    {
        return startDownloadWithFlag(context, requestbuilder, showTip, true);
    }

    /**
     * When act is 601, the request opens a page instead of downloading and the method returns
     * null. Otherwise retryEnabled controls retrying on the new task.
     */
    public static DownloadTask startDownloadWithFlag(Context context, RequestBuilder requestbuilder, boolean showTip, boolean retryEnabled)
    {
        String act = requestbuilder.getParam("act");
        DownloadTask downloadtask;
        // act is compared with equals on the constant string, so a missing (null) act simply takes
        // the download branch.
        if(String.valueOf(601).equals(act))
        {
            openPage(context, requestbuilder.toString());
            downloadtask = null;
        } else
        {
            WifiDownloadTask wifidownloadtask = new WifiDownloadTask(context, requestbuilder);
            wifidownloadtask.retryEnabled = retryEnabled;
            // WifiDownloadTask decides whether a task is created, and its result is returned as
            // is.
            downloadtask = wifidownloadtask.tryCreateTask(showTip);
        }
        return downloadtask;
    }

    public static DownloadTask startDownloadFromUrl(Context context, String url, boolean showTip)
    {
        return startDownload(context, new RequestBuilder(url), showTip);
    }

    /**
     * Returns the button cast to ProgressButton, or null for any other Button and for null.
     */
    public static ProgressButton asProgressButton(Button button)
    {
        ProgressButton progressbutton;
        if(button instanceof ProgressButton)
            progressbutton = (ProgressButton)button;
        else
            progressbutton = null;
        return progressbutton;
    }

    public static void clearCache()
    {
        statusCache.clear();
    }

    /**
     * A cheap draw from the cache only: an app not yet cached shows status 1, the download label,
     * until computeStatus or refreshButton runs for it.
     */
    public static void updateButton(Context context, AppBean appbean, Button button)
    {
        int cachedStatus = getCachedStatus(context, appbean);
        int status;
        if(cachedStatus == -1)
            status = 1;
        else
            status = cachedStatus;
        applyButtonState(appbean, button, status);
    }

    public static void setVersionSizeText(Context context, AppBean appbean, TextView textview, int maxVersionLength)
    {
        // versionName goes through FormatUtil.truncate with maxVersionLength; the result and the
        // size fill the version/size format string.
        textview.setText(context.getString(R.string.market_soft_version_size, new Object[] {
            FormatUtil.truncate(appbean.versionName, maxVersionLength), appbean.size
        }));
    }

    /**
     * Installs the cached APK for this name, version and resId if one exists, otherwise downloads
     * from downloadAction. Any exception is printed and swallowed, so the caller carries on.
     */
    public static void installOrDownload(Context context, AppBean appbean, boolean showTip)
    {
        try
        {
            File file = ApkCleaner.findCachedFile(appbean.name, appbean.versionName, appbean.resId);
            if(file != null)
                AppInstallHelper.installApk(context, file, null);
            else
                startDownloadFromUrl(context, appbean.downloadAction, showTip);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    /**
     * Hands the URL to JsActionBridge as a fresh RequestBuilder with no view.
     * startDownloadWithFlag uses it for act 601.
     */
    public static void openPage(Context context, String url)
    {
        JsActionBridge jsactionbridge = new JsActionBridge(context);
        RequestBuilder requestbuilder = new RequestBuilder();
        requestbuilder.setUrl(url);
        jsactionbridge.onActionWithView(requestbuilder, null);
    }

    /**
     * Called by StatusEventListener; after removal, updateButton falls back to status 1 until
     * computeStatus refills the entry.
     */
    public static void removeCachedStatus(String identifier)
    {
        statusCache.remove(identifier);
    }

    /**
     * Checks in priority order: a pending install gives 11, then an existing download task, then
     * the downloadable branch, then cached file, installed or price.
     */
    public static int computeStatus(Context context, AppBean appbean)
    {
        int status = 0;
        File file = ApkCleaner.findCachedFile(appbean.name, appbean.versionName, appbean.resId);
        PackageInfo packageinfo = AppInstallHelper.getInstalledInfo(context, appbean.identifier);
        boolean installed;
        if(packageinfo == null)
            installed = false;
        else
            installed = true;
        int installedVersionCode;
        if(packageinfo != null)
            installedVersionCode = packageinfo.versionCode;
        else
            installedVersionCode = 0;
        DownloadTask downloadtask = DownloadMgr.findTaskById(appbean.resId);
        if(AppInstallHelper.pendingInstalls.containsKey(appbean.identifier))
        {
            status = 11;
        } else
        if(downloadtask != null)
        {
            // Maps task status 8 to 15, 7 to 16, 10 to 17, 3 to 9, and 5 or 6 to 10. Any other
            // task status leaves the initial 0, which is drawn as live progress.
            if(downloadtask.getStatus() == 8)
                status = 15;
            else
            if(downloadtask.getStatus() == 7)
                status = 16;
            else
            if(downloadtask.getStatus() == 10)
                status = 17;
            else
            if(downloadtask.getStatus() == 3)
                status = 9;
            else
            if(downloadtask.getStatus() == 5 || downloadtask.getStatus() == 6)
                status = 10;
        } else
        if(appbean.isDownloadable())
        {
            try
            {
                // status briefly holds the bean's version code for the comparison below. If
                // parsing fails it stays 0, so no installed version counts as older.
                status = Integer.valueOf(appbean.versionCode);
            }
            catch(Exception exception)
            {
            }
            // Example: bean versionCode "12" with installed versionCode 10 gives 4, and installed
            // 12 gives 5. A cached APK with nothing installed gives 3 whatever the version.
            if(file != null && !installed)
                status = 3;
            else
            if(installed && installedVersionCode != 0 && installedVersionCode < status)
                status = 4;
            else
            if(installed)
                status = 5;
            else
                status = 1;
        } else
        if(file != null && !installed)
        {
            status = 3;
        } else
        if(installed)
        {
            status = 5;
        } else
        {
            status = 2;
        }
        // Each call overwrites the cache entry, so updateButton sees the latest result.
        statusCache.put(appbean.identifier, Integer.valueOf(status));
        appbean.rank = status;
        return status;
    }

    public static void refreshButton(Context context, AppBean appbean, Button button)
    {
        // Always recomputes, so it reflects live task and package state, and refreshes the cache
        // as a side effect.
        int status = computeStatus(context, appbean);
        applyButtonState(appbean, button, status);
    }

    public static void downloadFromUrl(Context context, AppBean appbean, boolean showTip)
    {
        // Unlike installOrDownload, it never checks for a cached APK.
        startDownload(context, new RequestBuilder(appbean.downloadAction), showTip);
    }

    /**
     * Does nothing when no task exists for resId. The size shown is what is still to load; for
     * example, a total of 50 MB with 20 MB loaded shows about 30 MB. The buttons open app
     * settings, requeue the task or cancel.
     */
    public static void showNoSpaceDialog(Context context, String resId)
    {
        DownloadTask downloadtask = DownloadMgr.findTaskById(resId);
        if(downloadtask != null)
        {
            String size = Formatter.formatFileSize(context, downloadtask.getTotalSize() - downloadtask.getLoadedSize());
            (new DialogBuilder(context)).setMessage(R.string.market_common_prompt).setTitle(String.format(context.getResources().getString(R.string.market_no_space_error), new Object[] {
                size
            })).setPositiveButton(R.string.market_manager_space, new OpenAppManagerListener(context)).setNeutralButton(R.string.market_continue_download, new ContinueDownloadListener(downloadtask)).setNegativeButton(R.string.market_common_cancel, new CancelDialogListener()).create().show();
        }
    }

    /**
     * Acts only when a task exists for resId. The buttons offer installing the temp-dir copy of
     * its file, redownloading after deleting both copies, or cancelling with no listener.
     */
    public static void showInstallErrorDialog(Context context, String resId)
    {
        DownloadTask downloadtask = DownloadMgr.findTaskById(resId);
        if(downloadtask != null)
            (new DialogBuilder(context)).setMessage(R.string.market_common_prompt).setTitle(R.string.market_apk_error_operate).setPositiveButton(R.string.market_apk_error_try_install, new InstallApkListener(downloadtask, context)).setNeutralButton(R.string.market_apk_error_redown, new RedownloadListener(downloadtask)).setNegativeButton(R.string.market_common_cancel, null).create().show();
    }

    /**
     * Calls installOrDownload without a tip, so an update installs a cached APK when one is
     * present.
     */
    public static void installApp(Context context, AppBean appbean)
    {
        installOrDownload(context, appbean, false);
    }

    /**
     * Recomputes the status rather than trusting the cache, acts on it, then recomputes again and
     * redraws the button. Any exception inside is swallowed, which also skips the redraw.
     */
    public static void onButtonClick(Context context, AppBean appbean, Button button)
    {
        int status = computeStatus(context, appbean);
        try
        {
            switch(status)
            {
            // Status 0: a click on a running download pauses it.
            case 0:
                {
                    DownloadTask downloadtask = DownloadMgr.findTaskById(appbean.resId);
                    if(downloadtask != null)
                        downloadtask.pause();
                    break;
                }
            // When processing is already set, the click goes to the return below and nothing is
            // redrawn.
            case 1:
                if(!processing)
                {
                    processing = true;
                    // For warned apps a notice is fetched first. DownloadNoticeTask then decides
                    // whether to download at once or after a dialog, and it clears processing.
                    if(appbean.warned)
                    {
                        // The handler receives the empty messages sent by DownloadNoticeTask and
                        // NoticeDismissListener and acts on none of them.
                        IdleHandler handler = new IdleHandler();
                        WaitDialog.showWait(context);
                        AppSearchLoader.load(context, ApiUrls.getSoftsByResIdUrl(appbean.resId), new DownloadNoticeTask(context, appbean, handler));
                        // The nested loop runs only on SDK levels above 8.
                        if(DeviceUtils.getSdkInt() > 8)
                        {
                            // runs a nested message loop on the main looper
                            try
                            {
                                Looper.getMainLooper();
                                Looper.loop();
                            }
                            catch(Exception exception)
                            {
                                // If the loop throws, the method returns without the recompute and
                                // redraw below.
                                return;
                            }
                        }
                        break;
                    }
                    // Apps that are not warned download straight away with the tip and release
                    // processing at once.
                    downloadFromUrl(context, appbean, true);
                    processing = false;
                    break;
                }
                return;
            // Status 2 opens downloadAction through JsActionBridge instead of downloading, the
            // same path openPage takes.
            case 2:
                {
                    JsActionBridge jsactionbridge = new JsActionBridge(context);
                    RequestBuilder requestbuilder = new RequestBuilder();
                    requestbuilder.setUrl(appbean.downloadAction);
                    jsactionbridge.onActionWithView(requestbuilder, null);
                    break;
                }
            case 3:
                // If the cached APK has vanished since computeStatus ran, nothing is installed.
                installApkFile(context, appbean);
                break;
            case 4:
                installApp(context, appbean);
                break;
            case 5:
                AppInstallHelper.launchApp(context, appbean.identifier);
                break;
            case 9:
            case 10:
                {
                    // A ready network resets DownloadMgr.errorIndex to 0 before the paused or
                    // failed task is queued again.
                    if(DeviceUtils.isNetworkReady(context))
                        DownloadMgr.errorIndex = 0;
                    DownloadTask downloadtask = DownloadMgr.findTaskById(appbean.resId);
                    if(downloadtask != null)
                        downloadtask.queue();
                    break;
                }
            case 15:
                showInstallErrorDialog(context, appbean.resId);
                break;
            case 16:
                // The dialog lets the user choose whether the download continues.
                showNoSpaceDialog(context, appbean.resId);
                break;
            // Every other status, such as 11 or 17, starts a download without a tip.
            default:
                downloadFromUrl(context, appbean, false);
                break;
            }
            // Recomputes after the action so rank and cache reflect the new state even when there
            // is no button.
            appbean.rank = computeStatus(context, appbean);
            if(button != null)
                refreshButton(context, appbean, button);
        }
        catch(Exception exception)
        {
        }
    }

    public static void installApkFile(Context context, AppBean appbean)
    {
        // Does nothing when no cached APK matches name, version and resId.
        File file = ApkCleaner.findCachedFile(appbean.name, appbean.versionName, appbean.resId);
        if(file != null)
            AppInstallHelper.installApk(context, file, null);
    }
}
