/*
 * Deletes the intro activity's skin at its save path in the background, showing dialog 0 before
 * and dismissing it after. On success it notifies the widget helper, marks the skin as not
 * downloaded, closes the activity and broadcasts the deleted file's URI. In either case a toast
 * reports the result.
 */
package com.ralrazo.UI.setting;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.ralrazo.Widget.WidgetHelper;
import com.ralrazo.skincache.SkinManager;
import com.nd.calendar.util.ProgressTask;

class DeleteSkinTask extends ProgressTask {
    final UIWidgetSkinIntroAty activity;

    DeleteSkinTask(UIWidgetSkinIntroAty activity) {
        this.activity = activity;
    }

    @Override
    protected int doInBackground() {
        // The task returns 1 when deleted and 0 on failure; onPostExecute tests for 1.
        boolean deleted = SkinManager.deleteSkin(activity.skinInfo.getSavePath());
        if (deleted) {
            // Called with an empty city string after a successful delete.
            WidgetHelper.notifyCity(activity.getApplicationContext(), "");
            return 1;
        }
        return 0;
    }

    @Override
    protected void onPostExecute(int value) {
        // Dialog id 0 matches the one shown in onPreExecute.
        activity.dismissDialog(0);
        String tips = "删除失败";
        // 删除成功
        if (value == 1) {
            // Cleared so the shared skin info no longer counts as downloaded.
            activity.skinInfo.setDownloaded(false);
            activity.finish();
            tips = "删除成功";
            // 向桌面广播皮肤删除
            Uri uri = Uri.parse("file://" + activity.skinInfo.getFilePath()
                    + activity.skinInfo.getFileName());
            Intent it = new Intent();
            it.setAction("com.ralrazo.skin.delete");
            it.setData(uri);
            activity.sendBroadcast(it);
        }

        // 提示结果
        Toast.makeText(activity, tips, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onPreExecute() {
        activity.showDialog(0);
    }

    /**
     * Progress is never reported.
     */
    @Override
    protected void onProgressUpdate(int value) {
    }
}
