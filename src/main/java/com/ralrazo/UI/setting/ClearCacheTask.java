/*
 * Frees storage in the background and reports when it is done. It first clears the image loader's
 * disk cache. It then deletes each file that LoadingManager lists whose name matches neither a
 * logo file name from the user module's loading infos nor the saved logo name. Finally it shows a
 * short toast.
 */
package com.ralrazo.UI.setting;

import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import com.ralrazo.CommData.LoadingInfo;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.skincache.LoadingManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;
import java.util.ArrayList;

class ClearCacheTask extends AsyncTask<Void, Integer, Integer> {
    final UISettingAty activity;

    public ClearCacheTask(UISettingAty activity) {
        this.activity = activity;
    }

    @Override
    protected Integer doInBackground(Void... params) {
        ImageLoader.getInstance().clearDiskCache();

        // 清除已经下载了，却没有使用的文件
        ArrayList<LoadingInfo> infos = new ArrayList<LoadingInfo>();
        // The list is filled in place by the user module; each entry's logo file name marks a file
        // that must be kept.
        ModuleController.getInstance(activity).getUserModule().getAllLoadingInfos(infos);
        ArrayList<File> files = LoadingManager.listLoadingFiles();
        String currimg = LoadingManager.getSavedLogoName(activity);
        if (files != null && files.size() > 0) {
            for (File f : files) {
                // Each file starts as deletable and is kept if any loading info maps to its name;
                // the inner loop does not stop at the first match, so every info is checked.
                boolean del = true;
                for (LoadingInfo info : infos) {
                    String filename = LoadingManager.getLogoFileName(info);
                    if (f.getName().equals(filename)) {
                        del = false;
                    }
                }
                // The saved logo is kept even when no loading info names it; an empty saved name
                // protects nothing. Example: files a and b, infos naming a, saved logo b, so
                // nothing is deleted.
                if (!TextUtils.isEmpty(currimg) && f.getName().equals(currimg)) {
                    del = false;
                }
                if (del) {
                    f.delete();
                }
            }
        }
        // The result is always 0 and onPostExecute does not read it.
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        Toast.makeText(activity, "清除完成", Toast.LENGTH_SHORT).show();
    }
}
