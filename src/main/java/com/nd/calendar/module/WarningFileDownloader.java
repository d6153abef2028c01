package com.nd.calendar.module;

import android.os.Message;
import android.text.TextUtils;

import com.ralrazo.CommData.WarningInfo;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.util.FileHelp;
import com.nd.calendar.util.StringHelp;

import java.io.File;
import java.util.UUID;

/**
 * Background thread that makes sure a warning's file is on disk and reports the result through
 * sendFinishMsg; arg1 is 1 with the path in obj, or 0 on failure.
 */
class WarningFileDownloader extends Thread{
    private WarningInfo warningInfo;

    final WarningMoudle warningModule;

    public WarningFileDownloader(WarningMoudle warningmoudle, WarningInfo warninginfo) {
        super();
        warningModule = warningmoudle;
        warningInfo = warninginfo;
    }

    @Override
    public void run() {
        // A fresh Message is filled in on each path; no result is sent when there is no info, no
        // content or no file name in the url.
        super.run();
        Message message = new Message();
        try {
            if (warningInfo != null) {
                String s = warningInfo.getContent();
                if (s != null && s.length() > 0) {
                    String url = warningInfo.getFileUrl();
                    String s1 = StringHelp.getUrlFileName(url);
                    if (s1 != null) {
                        String warningDir = FileHelp.getCalendarWarningDir();
                        if (TextUtils.isEmpty(warningDir)) {
                            message.arg1 = 0;
                            // With no warning directory there is nowhere to cache the file, so
                            // this reports failure.
                            warningModule.sendFinishMsg(s1, message);
                        } else {
                            String s2 = (new StringBuilder(String.valueOf(warningDir))).append(File.separator).append(s1).toString();
                            boolean flag = FileHelp.isExist(s2);
                            // A file already present under its url name is reused without a
                            // network request.
                            if (flag) {
                                message.arg1 = 1;
                                message.obj = s2;
                                warningModule.sendFinishMsg(s1, message);
                            } else if (HttpToolKit.isNetworkAvailable(warningModule.mContext)) {
                                // Download to a temporary name first, then rename into place.
                                File file = new File(warningDir, (new StringBuilder(String.valueOf(s1))).append(UUID.randomUUID().toString()).toString());
                                if (HttpToolKit.saveToFile(warningModule.mContext, url, file.getAbsolutePath()) && file.exists()) {
                                    // The rename result is not checked, and the temporary file
                                    // stays if the download fails.
                                    file.renameTo(new File(s2));
                                }
                                message.arg1 = new File(s2).exists() ? 1 : 0;
                                message.obj = s2;
                                warningModule.sendFinishMsg(s1, message);
                            } else {
                                message.arg1 = 0;
                                warningModule.sendFinishMsg(s1, message);
                            }
                        }
                    }
                }
            }
        } catch (Exception exception) {
            message.arg1 = 0;
            // The file name is not known here, so null is passed as the key.
            warningModule.sendFinishMsg(null, message);
            exception.printStackTrace();
        }
    }
}
