/*
 * Listener for the stages of an update: download start, progress, success or failure, then install
 * start and install success.
 */
package com.nd.android.smartupdate;

/**
 * What a caller of UpdateManager hears about an update's download and install.
 */
public interface IUpdateCallback {

    void onDownloadStart(long totalSize);

    void onDownloadProgress(long downloadedSize, long totalSize);

    void onDownloadSuccess();

    void onFail();

    void onInstallStart();

    void onInstallSuccess();
}
