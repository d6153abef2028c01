/*
 * Callbacks that VoiceDownloadThread invokes after fetching, or failing to fetch, a voice's file
 * details.
 */
package com.ralrazo.UI.Alarm;

public abstract interface VoiceDownloadListener {

    /**
     * 下载完毕，不代表安装完成
     */
    public abstract void onDownloaded(VoiceInfo voice);

    /**
     * 语音包下载失败
     */
    public abstract void onDownloadFailed(VoiceInfo voice);

}
