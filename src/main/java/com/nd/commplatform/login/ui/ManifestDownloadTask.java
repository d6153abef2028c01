/*
 * Downloads the update's file list archive into the cache directory and reports progress to its
 * UpdateTask. The constructor derives the URL and the target path. startDownload posts the request
 * with four listeners and keeps the returned id, which every listener compares against the event
 * id. Listener events become UpdateTask.updateProgress calls with state 1, or with state -1 on
 * errors.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.entry.NdSmartUpdateInfo;

import java.io.File;

class ManifestDownloadTask {
    final UpdateTask owner;
    private String url;
    private String localPath;
    int taskId;
    EmptyResultListener listeners;

    public ManifestDownloadTask(UpdateTask task) {
        owner = task;
        NdSmartUpdateInfo vi = task.versionInfo;
        url = vi.getLowFilelistUrl();
        File root = task.cacheDir;
        Context context = task.appContext;
        // The target name is package_versionCode_manifest.zip; for example, com.example.game at
        // version 12 gives com.example.game_12_manifest.zip. mkdirs creates the cache directory if
        // it is missing.
        String fname = context.getPackageName() + "_" + task.versionCode + "_manifest.zip";
        File pf = new File(root, fname);
        File dir = pf.getAbsoluteFile().getParentFile();
        dir.mkdirs();
        localPath = pf.getAbsolutePath();
        initListeners();
    }

    // share of the overall update progress, in percent, covered so far by the file list download
    final int calcProgress(int percent) {
        int result = 0;
        NdSmartUpdateInfo info = this.owner.versionInfo;
        int size = info.getLowFilelistSize();
        // If either size is zero the result is 0, which also avoids dividing by a zero total.
        // Example: file list 200, update 1000 and percent 50 give 200*50/100 = 100, then
        // 100*100/1000 = 10.
        if(size != 0) {
            info = this.owner.versionInfo;
            size = info.getUpdateSize();
            if(size != 0) {
                info = this.owner.versionInfo;
                int done = info.getLowFilelistSize();
                done = done * percent / 100;
                info = this.owner.versionInfo;
                int total = info.getUpdateSize();
                size = done * 100 / total;
                result = size;
            }
        }

        return result;
    }

    private void initListeners() {
        EmptyResultListener rl = new EmptyResultListener();
        ManifestDoneListener onDone = new ManifestDoneListener(this);
        rl.add(onDone);
        ManifestFailListener onFail = new ManifestFailListener(this);
        rl.add(onFail);
        ManifestErrorListener onError = new ManifestErrorListener(this);
        rl.add(onError);
        ManifestProgressListener onProgress = new ManifestProgressListener(this);
        rl.add(onProgress);
        listeners = rl;
    }

    public int startDownload() {
        NetworkClient man = NetworkClient.getInstance();
        String url = this.url;
        String local = this.localPath;
        EmptyResultListener ls = listeners;
        Context ctx = owner.appContext;
        int dt = man.sendFlaggedRequest(url, local, false, null, ls, ctx);
        taskId = dt;
        // Reports state 1 at 0 percent as soon as the request is posted.
        UpdateTask.updateProgress(owner, 1, 0);
        return dt;
    }
}
