/*
 * Downloads the intro activity's skin on its own thread and reports the outcome to refreshHandler:
 * what 3 on success and 4 on failure. arg1 is 1 when the skin is an update and 0 otherwise. The
 * activity's downloading flag is raised while run works. On success it also sets the skin paths,
 * marks the skin downloaded and broadcasts the file URI.
 */
package com.ralrazo.UI.setting;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.ralrazo.Widget.WidgetHelper;
import com.ralrazo.skincache.SkinManager;

class DownloadSkinThread extends Thread {
    final UIWidgetSkinIntroAty activity;

    DownloadSkinThread(UIWidgetSkinIntroAty activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        super.run();
        // Written from this worker thread, not the main thread.
        activity.downloading = true;
        // 判断是否替换更新
        boolean isReplace = activity.skinInfo.isUpdate();
        Context ctx = activity.getApplicationContext();
        WidgetSkinCallback callback = null;
        // A callback is passed only when updating the skin the widget currently uses, meaning the
        // saved widget skin path equals this skin's file path; otherwise it stays null.
        if (isReplace) {
            // 最后使用的皮肤
            String last = WidgetHelper.getWidgetSkinPath(activity.getApplicationContext());
            if (!TextUtils.isEmpty(last) && last.equals(activity.skinInfo.getFilePath())) {
                callback = new WidgetSkinCallback(this, ctx, last);
            }
        }
        // Blocks this thread until the download ends; true means success.
        boolean res = activity.skinManager.downloadSkin(ctx, activity.skinInfo, callback);
        if (res) {
            if (isReplace) {
                activity.skinInfo.setUpdate(false);
            }
            SkinManager.initSkinPaths(activity.skinInfo);
            activity.skinInfo.setDownloaded(true);
            // Message 3 shows the install result, with arg1 1 for an update and 0 for a fresh
            // install.
            UIWidgetSkinIntroAty.refreshHandler.sendMessage(UIWidgetSkinIntroAty.refreshHandler.obtainMessage(3,
                    isReplace ? 1 : 0, 0));

            // 向桌面广播新皮肤更新
            Uri uri = Uri.parse("file://" + activity.skinInfo.getFilePath() + activity.skinInfo.getFileName());
            Intent it = new Intent();
            it.setAction("com.ralrazo.skin.downloaded");
            // The URI uses the same path-plus-name form as the delete broadcast.
            it.setData(uri);
            activity.sendBroadcast(it);
        } else {
            // Message 4 shows a failure toast, with the update wording when arg1 is 1.
            UIWidgetSkinIntroAty.refreshHandler.sendMessage(UIWidgetSkinIntroAty.refreshHandler.obtainMessage(4,
                    isReplace ? 1 : 0, 0));
        }
        activity.downloading = false;
    }
}
