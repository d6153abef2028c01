/*
 * Posted by LocalListDownloadTask after the download info is copied; it refreshes all tabs of that
 * task's list.
 */
package com.nd.hilauncherdev.ui;

class LocalListRefreshTask implements Runnable{
    final LocalListDownloadTask task;
    LocalListRefreshTask(LocalListDownloadTask task){
        this.task = task;
    }
    @Override
    public void run() {
        this.task.list.refreshAllTabs();
    }
}
