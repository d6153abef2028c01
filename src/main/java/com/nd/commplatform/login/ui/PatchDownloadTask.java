/*
 * Downloads the incremental patch archive into the cache directory and reports progress to its
 * UpdateTask. The constructor sets the URL and the target path. startDownload posts the request
 * and stores the id that each listener matches against. calcProgress maps the patch percent onto
 * overall update progress, placed after the file list part.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.entry.NdSmartUpdateInfo;

import java.io.File;

class PatchDownloadTask {
    final UpdateTask owner;
    private String url;
    /**
     * Package-visible, unlike url, so other classes in the package can read the downloaded file's
     * path.
     */
    String localPath;
    int taskId;
    EmptyResultListener listeners;

    public PatchDownloadTask(UpdateTask task) {
        owner = task;
        NdSmartUpdateInfo vi = task.versionInfo;
        url = vi.getIncrementalFileUrl();
        File root = task.cacheDir;
        Context context = task.appContext;
        String pkg = context.getPackageName();
        int verCode = task.versionCode;
        // Example: package com.example.game at version 12 gives com.example.game_12_patch.zip;
        // mkdirs creates the cache directory if it is missing.
        String fname = pkg + "_" + verCode + "_patch.zip";
        File pf = new File(root, fname);
        File dir = pf.getAbsoluteFile().getParentFile();
        dir.mkdirs();
        localPath = pf.getAbsolutePath();
        initListeners();
    }

    // overall update progress in percent; the file list part counts as already downloaded
    final int calcProgress(int percent) {
        int result = 0;
        NdSmartUpdateInfo info = this.owner.versionInfo;
        int size = info.getIncrementalFileSize();
        // Returns 0 if the patch size or the update size is zero. Example: patch 800, file list
        // 200, update 1000 and percent 50 give 800*50/100 = 400, plus 200 = 600, and 600*100/1000
        // = 60; percent 100 gives 100.
        if(size != 0) {
            info = this.owner.versionInfo;
            size = info.getUpdateSize();
            if(size != 0) {
                info = this.owner.versionInfo;
                int done = info.getIncrementalFileSize();
                // Long math so done * percent stays in range for large sizes.
                done = (int) ((long) done * percent / 100);
                info = this.owner.versionInfo;
                size = info.getLowFilelistSize();
                done = done + size;
                info = this.owner.versionInfo;
                int total = info.getUpdateSize();
                size = (int) ((long) done * 100 / total);
                result = size;
            }
        }

        return result;
    }

    private void initListeners() {
        EmptyResultListener rl = new EmptyResultListener();
        PatchDoneListener onDone = new PatchDoneListener(this);
        rl.add(onDone);
        PatchFailListener onFail = new PatchFailListener(this);
        rl.add(onFail);
        PatchErrorListener onError = new PatchErrorListener(this);
        rl.add(onError);
        PatchProgressListener onProgress = new PatchProgressListener(this);
        rl.add(onProgress);
        listeners = rl;
    }

    public int startDownload() {
        NetworkClient man = NetworkClient.getInstance();
        String url = this.url;
        String local = this.localPath;
        EmptyResultListener ls = listeners;
        Context ctx = owner.appContext;
        taskId = man.sendFlaggedRequest(url, local, false, null, ls, ctx);
        UpdateTask.updateProgress(owner, 1, 0);
        return taskId;
    }
}
