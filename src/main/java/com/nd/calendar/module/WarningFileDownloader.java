/*
 * Background thread that resolves a warning's file to a local path and reports the outcome to the
 * owning module through sendFinishMsg, with arg1 set to 1 and the path in obj on success, or arg1
 * set to 0 on failure. It sends no message at all when the info is null, its content is empty, or
 * the URL yields no file name. Otherwise it reuses an existing file in the warning directory, or
 * downloads one when the network is available.
 */
package com.nd.calendar.module;

import android.os.Message;
import android.text.TextUtils;

import com.ralrazo.CommData.WarningInfo;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.util.FileHelp;
import com.nd.calendar.util.StringHelp;

import java.io.File;
import java.util.UUID;

class WarningFileDownloader extends Thread{
    private WarningInfo warningInfo;

    final WarningMoudle warningModule;

    public WarningFileDownloader(WarningMoudle module, WarningInfo info) {
        super();
        warningModule = module;
        warningInfo = info;
    }

    @Override
    public void run() {
        // The thread was built with no Runnable, so Thread.run here does nothing.
        super.run();
        Message message = new Message();
        try {
            if (warningInfo != null) {
                String content = warningInfo.getContent();
                if (content != null && content.length() > 0) {
                    String url = warningInfo.getFileUrl();
                    String fileName = StringHelp.getUrlFileName(url);
                    if (fileName != null) {
                        String warningDir = FileHelp.getCalendarWarningDir();
                        // With no warning directory available, the result is reported as failure
                        // with no path in obj.
                        if (TextUtils.isEmpty(warningDir)) {
                            message.arg1 = 0;
                            warningModule.sendFinishMsg(fileName, message);
                        } else {
                            String filePath = (new StringBuilder(String.valueOf(warningDir))).append(File.separator).append(fileName).toString();
                            boolean cached = FileHelp.isExist(filePath);
                            // An existing file at the final path is reported right away without
                            // touching the network.
                            if (cached) {
                                message.arg1 = 1;
                                message.obj = filePath;
                                warningModule.sendFinishMsg(fileName, message);
                            } else if (HttpToolKit.isNetworkAvailable(warningModule.mContext)) {
                                // Download to a temporary name first, then rename into place.
                                File file = new File(warningDir, (new StringBuilder(String.valueOf(fileName))).append(UUID.randomUUID().toString()).toString());
                                // The rename happens only when the save reports success and the
                                // temporary file exists, so a failed save never becomes the final
                                // file.
                                if (HttpToolKit.saveToFile(warningModule.mContext, url, file.getAbsolutePath()) && file.exists()) {
                                    file.renameTo(new File(filePath));
                                }
                                // Success is judged by whether the final path exists after the
                                // attempt, not by the return value of the rename.
                                message.arg1 = new File(filePath).exists() ? 1 : 0;
                                message.obj = filePath;
                                warningModule.sendFinishMsg(fileName, message);
                            } else {
                                message.arg1 = 0;
                                warningModule.sendFinishMsg(fileName, message);
                            }
                        }
                    }
                }
            }
        } catch (Exception exception) {
            message.arg1 = 0;
            // On any exception, a failure is sent with a null file name instead of the one
            // computed.
            warningModule.sendFinishMsg(null, message);
            exception.printStackTrace();
        }
    }
}
