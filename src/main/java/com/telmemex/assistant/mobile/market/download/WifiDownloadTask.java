/*
 * DownloadStarter for an app request that wraps the request in an AppBean and adds checks with
 * visible effects. checkInstalled offers to open an installed copy, isValid installs a target file
 * already on disk, and isAlreadyQueued warns of a queued task. startDownload enqueues the request
 * through DownloadMgr.
 */
package com.telmemex.assistant.mobile.market.download;

import android.content.Context;
import android.view.WindowManager;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.activity.customdialog.CustomDialog;
import com.telmemex.assistant.mobile.market.activity.customdialog.DialogBuilder;
import com.telmemex.assistant.mobile.market.bean.AppBean;
import com.telmemex.assistant.mobile.market.install.AppInstallHelper;
import com.telmemex.assistant.mobile.market.install.WidgetHelper;
import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;

public class WifiDownloadTask extends DownloadStarter {

    /**
     * Passed with the request to DownloadMgr.enqueueRequestWithFlag on each startDownload call.
     */
    public boolean retryEnabled = true;

    public WifiDownloadTask(Context context, RequestBuilder request) {
        super(context, request);
        this.bean = new AppBean(request);
    }

    /**
     * Types 2, 4, 5, 6 and 7 each show their own message through WidgetHelper; any other type
     * shows nothing.
     */
    public void showErrorTip(int errorType) {
        switch (errorType) {
            case 2:
                WidgetHelper.showWidget(this.context, R.string.market_common_fileIsExist);
                break;
            case 5:
                WidgetHelper.showWidget(this.context, R.string.market_common_cardIsExist);
                break;
            case 6:
                WidgetHelper.showWidget(this.context, R.string.market_common_in_the_queue);
                break;
            case 7:
                WidgetHelper.showWidget(this.context, R.string.market_common_notEnoughSpace);
                break;
            case 4:
                WidgetHelper.showWidget(this.context, R.string.market_wifi_noStartTip1);
                break;
        }
    }

    /**
     * True when the bean's identifier is installed at its versionCode; in that case the dialog
     * offering to open the app is also shown.
     */
    public boolean checkInstalled() {
        AppBean appBean = (AppBean) this.bean;
        boolean isResumed = AppInstallHelper.isInstalled(this.context, appBean.identifier, appBean.versionCode);
        if (isResumed) {
            showResumeDialog(this.context, appBean.name);
        }
        return isResumed;
    }

    /**
     * Returns the task DownloadMgr created, or null when it made none; the tip is shown only for a
     * non-null task with showTip set.
     */
    public DownloadTask startDownload(boolean showTip) {
        DownloadTask downloadTask = DownloadMgr.enqueueRequestWithFlag(this.request, this.retryEnabled);
        if ((downloadTask != null) && (showTip)) {
            showErrorTip(1);
        }
        return downloadTask;
    }

    public void showResumeDialog(Context context, String appName) {
        String messageText = String.format(context.getResources().getString(R.string.market_download_tip_title_1), new Object[]{appName});
        CustomDialog customDialog = new DialogBuilder(context).setIcon(R.drawable.market_icon)
                .setTitle(R.string.market_stop_status_manual).setMessage(messageText).setPositiveButton(R.string.market_download_run, new ResumeClickListener2(this, context)).setNegativeButton(R.string.market_common_cancel, new CancelClickListener(this)).create();
        // TYPE_SYSTEM_ALERT lets the dialog appear over other apps when the context is not an
        // Activity.
        customDialog.getWindow().setType(WindowManager.LayoutParams.TYPE_SYSTEM_ALERT);
        customDialog.show();
    }

    /**
     * True when the bean's identifier is a key in AppInstallHelper.pendingInstalls.
     */
    public boolean needsUpgrade() {
        return AppInstallHelper.pendingInstalls.containsKey(this.bean.identifier);
    }

    /**
     * Stores the result of getTargetFile in the targetFile field; a non-null file starts
     * installation at once and returns true.
     */
    public boolean isValid() {
        targetFile = getTargetFile();
        boolean isApkfile = targetFile != null;
        if (isApkfile) {
            AppInstallHelper.installApk(this.context, targetFile, null);
        }
        return isApkfile;
    }

    /**
     * Looks up a queued task by identifier and versionName; a match shows the in-queue tip, type
     * 6, and returns true.
     */
    public boolean isAlreadyQueued() {
        DownloadTask task = DownloadMgr.findTaskByPackage(this.bean.identifier, this.bean.versionName);
        boolean hasTask = task != null;
        if (hasTask) {
            showErrorTip(6);
        }
        return task != null;
    }
}
