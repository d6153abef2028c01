/*
 * Callback contract for one download task's progress, carrying a state or error code plus progress
 * counters.
 */
package com.nd.commplatform.promot_obf;

public interface DownloadListener3 {
	// ordered from small to large
    int STATE_QUEUED    = 0;
    int STATE_STARTED   = 1;
    int STATE_FINISHED  = 2;

    /**
     * Error and change codes sit above the three small state values, so the two ranges never
     * overlap.
     */
    int ERROR_DOWNLOAD  = 0x0F00;
    int ERROR_STORAGE   = 0x0F01;
    int ERROR_NETWORK   = 0x0F02;
    int ERROR_CANCELLED  = 0x0F04;
    int ERROR_INSTALL   = 0x0F08;
    int STATE_CHANGED   = 0x0F10;
    
    public void onDownloadChanged(DownloadTask2 item, int state, int newSoFar, long packageSize_if_not_unknown, long progress_max_if_determinate);
}
