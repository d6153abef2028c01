/*
 * Base class for starting one download from a request. tryCreateTask runs its checks in order and
 * stops at the first that fails: the needsUpgrade, shouldSkip and isValid hooks, the queue check,
 * the mobile-data size check and the free-space check. Only when all of them pass does
 * startDownload enqueue the request with DownloadMgr. Failed checks report through showErrorTip
 * or, for a large file off Wi-Fi, a dialog whose buttons call startDownload again. Subclasses must
 * assign bean before tryCreateTask, because the checks read it.
 */
package com.telmemex.assistant.mobile.market.download;

import android.content.Context;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.activity.customdialog.DialogBuilder;
import com.telmemex.assistant.mobile.market.bean.AppBaseBean;
import com.telmemex.assistant.mobile.market.install.DeviceUtils;
import com.telmemex.assistant.mobile.market.install.SystemSettings;
import com.telmemex.assistant.mobile.market.install.WidgetHelper;
import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;

import java.io.File;

public abstract class DownloadStarter
{

    AppBaseBean bean;
    protected Context context;
    RequestBuilder request;
    File targetFile;

    public DownloadStarter(Context context, RequestBuilder request)
    {
        bean = null;
        this.context = null;
        this.request = null;
        targetFile = null;
        this.context = context;
        this.request = request;
    }

    /**
     * 尝试启动下载
     */
    public DownloadTask tryCreateTask(boolean showTip)
    {
        // Proceeds only when all three hooks return false, isValid included. The hook path returns
        // null with no message here, while each later check shows its own tip or dialog before
        // returning null.
        if(!needsUpgrade() && !shouldSkip() && !isValid())
            if(isAlreadyQueued())
                return null;
            else
            if(!checkMobileData())
                return null;
            else if(!checkStorage())
                return null;
            else
            	return startDownload(showTip);
        else
            return null;
    }
    
    /**
     * Only codes 1, 2, 4, 5, 6 and 7 show a widget message; any other code returns without showing
     * anything. This class uses 1 after enqueuing, 6 for a duplicate and 7 for low space.
     */
    public void showErrorTip(int errorType)
    {
        switch(errorType) {
        default:
            return;

        case 4:
            WidgetHelper.showWidget(context, R.string.market_wifi_noStartTip1);
            return;

        case 2:
            WidgetHelper.showWidget(context, R.string.market_common_fileIsExist);
            return;

        case 1:
            WidgetHelper.showWidget(context, R.string.market_common_downloadtip);
            return;

        case 5:
            WidgetHelper.showWidget(context, R.string.market_common_cardIsExist);
            return;

        case 7:
            WidgetHelper.showWidget(context, R.string.market_common_notEnoughSpace);
            return;

        case 6:
            WidgetHelper.showWidget(context, R.string.market_common_in_the_queue);
            return;
        }
    }

    public void showConfirmDialog(Context callerContext, String message)
    {
        // The builder uses the starter's context field; the dialog offers to download now, add to
        // the queue, or cancel, and the cancel button has no listener.
        DialogBuilder dialogbuilder = new DialogBuilder(context);
        dialogbuilder.setTitle(R.string.market_common_prompt).setMessage(message).setPositiveButton(R.string.market_download_tip_download, new DialogConfirmListener(this)).setNeutralButton(R.string.market_download_tip_add_que, new DialogQueueListener(this)).setNegativeButton(R.string.market_common_cancel, null).create().show();
    }

    public boolean needsUpgrade()
    {
        return false;
    }
    public abstract boolean isValid();

    /** 是否已在队列中 */
    public boolean isAlreadyQueued()
    {
        boolean queued = false;
        // Compares bean.resId with the tasks DownloadMgr already holds, so a second request for
        // the same resource shows tip 6 instead of adding a duplicate.
        if(DownloadMgr.findTaskById(bean.resId) != null)
            queued = true;
        if(queued)
            showErrorTip(6);
        return queued;
    }

    /** 非WiFi网络下文件过大时弹框确认 */
    public boolean checkMobileData()
    {
        boolean proceed = true;
        boolean warnLarge = false;
        if(!DeviceUtils.isWifiConnected(context))
        {
        	warnLarge = SystemSettings.getBooleanOr(context, "NOTIFY_LARGE_WITHOUT_WIFI", SystemSettings.autoDownloadEnabled);
            // The limit setting is in megabytes and converted to bytes, and a file at or above it
            // counts as too large. For example, a limit of 5 gives 5,242,880 bytes, so a
            // 6,000,000-byte file triggers the dialog.
            boolean tooLarge= SystemSettings.getFloat2(context, "GPRS_DOWNLOAD_MAXSIZE", SystemSettings.scaleFactor.floatValue()) * 1024F * 1024F <= (float)bean.parseSizeBytes();
            if(tooLarge && warnLarge)
            {
                String message = String.format(context.getResources().getString(R.string.market_download_tip_title), new Object[] {
                    bean.name
                });
                WidgetHelper.dismissWidget();
                showConfirmDialog(context, message);
                // Returning false stops tryCreateTask; the download then starts only if a dialog
                // button is pressed.
                proceed = false;
            }
        }
        return proceed;
    }

    public boolean shouldSkip() {
        return false;
    }

    /** 检查存储空间是否足够 */
    public boolean checkStorage()
    {
        boolean enough = true;
        long sizeBytes = bean.parseSizeBytes();
        if(DeviceUtils.isExternalStorageAvailable()){
            // Requires strictly more free space than the file size plus 0x1400000 bytes
            // (20,971,520). For example, a 10 MiB file needs more than 30 MiB free, and exactly 30
            // MiB fails with tip 7. External storage is checked when it is available, internal
            // storage otherwise.
            if(DeviceUtils.getExternalFreeSpace() <= sizeBytes + 0x1400000L){
                showErrorTip(7);
                enough = false;
            }
        } else{
            if(DeviceUtils.getInternalFreeSpace() <= sizeBytes + 0x1400000L){
                showErrorTip(7);
                enough = false;
            }
        }
        return enough;
    }

    /** 启动下载 */
    public DownloadTask startDownload(boolean showTip)
    {
        // Goes straight to the queue without the checks in tryCreateTask. Message 1 is shown only
        // when the showTip is set.
        DownloadTask downloadtask = DownloadMgr.enqueueRequest(request);
        if(downloadtask != null && showTip)
            showErrorTip(1);
        return downloadtask;
    }

    /** 获取目标文件 */
    File getTargetFile()
    {
        return ApkCleaner.getApkFile(bean.name, bean.cateName, bean.versionName, bean.resId, bean.act);
    }
}
