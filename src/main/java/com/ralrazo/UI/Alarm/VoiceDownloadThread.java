/*
 * Fetches a voice's file details on a background thread. It turns the current voice's downAct into
 * a URL, adds the common parameters, issues a GET through HttpToolKit and reports the result to
 * the listener.
 */
package com.ralrazo.UI.Alarm;

import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.communication.http.UrlParse;

class VoiceDownloadThread extends Thread {
    VoiceDownloadListener callback;

    final VoiceListAdapter adapter;

    public VoiceDownloadThread(VoiceListAdapter adapter, VoiceDownloadListener callback) {
        this.adapter = adapter;
        this.callback = callback;
    }

    @Override
    public void run() {
        super.run();
        HttpToolKit httpToolKit = new HttpToolKit(adapter.context);
        StringBuffer downloadInfo = new StringBuffer();
        // Reads adapter.currentVoice when the thread runs, so startDownload sets it before
        // starting the thread.
        UrlParse urlParser = new UrlParse(adapter.currentVoice.getDownAct());
        HttpToolKit.setCommonUrlParam(urlParser);
        // Result codes other than SERVER_SUCCESS, NO_RESOURCES and SERVER_ERROR reach neither
        // callback.
        int resultCode = httpToolKit.DoGet(urlParser.toString(),
                downloadInfo);

        // 若成功获取到了下载地址,则开始下载更新包
        if (resultCode == HttpToolKit.SERVER_SUCCESS) {
            // If the response lacks fileUrl, the voice keeps its previous URL and onDownloaded is
            // still called.
            adapter.currentVoice.parseFileJson(downloadInfo.toString());
            callback.onDownloaded(adapter.currentVoice);
        } else if (resultCode == HttpToolKit.NO_RESOURCES
                || resultCode == HttpToolKit.SERVER_ERROR) {
            callback.onDownloadFailed(adapter.currentVoice);
        }
    }
}
