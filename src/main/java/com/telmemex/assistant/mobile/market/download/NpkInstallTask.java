/*
 * Installs a downloaded NPK package in the background. It unpacks the archive into a per-resource
 * temp directory, reads npk.xml, moves the packaged APK beside the download as a .apk file and
 * copies the other listed files, then notifies listeners and DownloadMgr on the UI thread.
 * doInBackground and onPostExecute only forward to installInBackground and onInstallFinished. The
 * DownloadTask's filePath and status are updated in place, with status 4 for success and 6 for an
 * IOException.
 */
package com.telmemex.assistant.mobile.market.download;

import android.os.AsyncTask;
import android.os.Environment;
import android.text.TextUtils;

import com.telmemex.assistant.mobile.market.config.EventBus;
import com.telmemex.assistant.mobile.market.config.FlaggedStringEvent;
import com.telmemex.assistant.mobile.market.config.MarketConfig;
import com.telmemex.assistant.mobile.market.util.FileUtil2;
import com.telmemex.assistant.mobile.market.util.npk.NpkConfigEntry;
import com.telmemex.assistant.mobile.market.util.npk.NpkConfigParser;
import com.telmemex.assistant.mobile.market.util.zip.ZipUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Set;

class NpkInstallTask extends AsyncTask<String, Void, Boolean> {
    final InstallHandler owner;
    private final DownloadTask task;

    NpkInstallTask(InstallHandler handler, DownloadTask downloadTask) {
        owner = handler;
        task = downloadTask;
    }

    protected Boolean installInBackground(String... params) {
        final DownloadTask downloadTask = task;
        try {
            // The unpack directory is tempDir plus resId, so each resource gets its own folder,
            // which is deleted after a successful install.
            String npkDir = MarketConfig.tempDir + downloadTask.resId + "/";
            File dir = new File(npkDir);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            String npkFile = downloadTask.filePath;
            String oldFile = npkFile + ApkCleaner.TEMP_SUFFIX;
            // The package keeps the ApkCleaner.TEMP_SUFFIX name while it is unpacked; if an
            // IOException is thrown later, both the file and filePath keep that suffixed name.
            new File(npkFile).renameTo(new File(oldFile));
            downloadTask.filePath = oldFile;
            ZipUtils.unzip(oldFile, npkDir, false, false);
            List<NpkConfigEntry> list = NpkConfigParser.parse(npkDir + "npk.xml");
            if (list == null || list.size() == 0) {
                throw new IOException("Parse NPK Config File Error");
            }
            // Only the first config entry is used.
            NpkConfigEntry entry = list.get(0);
            File apkFile = new File(npkDir + entry.dir + "/" + entry.apkName);
            if (!apkFile.exists()) {
                throw new IOException("APK File not exist");
            }
            // Replaces the last extension, so /x/app.npk gives /x/app.apk in the same directory.
            int index = npkFile.lastIndexOf(".");
            String newName = npkFile.substring(0, index);
            newName += (".apk");
            apkFile.renameTo(new File(newName));
            for (String fileName : (Set<String>) entry.fileMap.keySet()) {
                String targetFileName = (String) entry.fileMap.get(fileName);
                // Targets starting with /sdcard are rewritten to the external storage root, so
                // /sdcard/data/x becomes that root followed by /data/x.
                if (!TextUtils.isEmpty(targetFileName)
                        && targetFileName.startsWith("/sdcard")) {
                    final File sdcardDir = Environment
                            .getExternalStorageDirectory();
                    targetFileName = targetFileName.replaceFirst("/sdcard",
                            sdcardDir.toString());
                }
                File sourceFile = new File(npkDir + entry.dir + "/" + fileName);
                File targetFile = new File(targetFileName);
                DownloadMgr.moveFiles(sourceFile, targetFile);
            }
            FileUtil2.deleteDirectoryTree(npkDir);
            // Restores the package's original name, then points filePath at the extracted APK.
            new File(oldFile).renameTo(new File(npkFile));
            downloadTask.filePath = newName;
            downloadTask.status = 4;
            return Boolean.valueOf(true);
        } catch (IOException e) {
            downloadTask.status = 6;
            return Boolean.valueOf(false);
        }
    }

    protected void onInstallFinished(Boolean result) {
        final FlaggedStringEvent event = new FlaggedStringEvent();
        event.flag = true;
        // Event 4 with flag true is dispatched before DownloadMgr.onDownloadComplete whatever the
        // result.
        EventBus.dispatch(4, event);
        DownloadMgr.onDownloadComplete(task);
        super.onPostExecute(result);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return installInBackground(params);
    }

    @Override
    protected void onPostExecute(Boolean result) {
        onInstallFinished(result);
    }

}
