/*
 * Background task that posts an install error report for one app to the data server's user.ashx
 * endpoint with act=7. doInBackground ignores its arguments and calls uploadError, which builds
 * the request URL and takes the form body from buildErrorParams. onPostExecute hands the result,
 * which is always null, to the empty onUploadDone hook.
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.Context;
import android.os.AsyncTask;

import com.telmemex.assistant.mobile.market.bean.AppInfo;
import com.telmemex.assistant.mobile.market.config.DeviceInfo;
import com.telmemex.assistant.mobile.market.config.MarketConfig;
import com.telmemex.assistant.mobile.market.download.DownloadMgr;
import com.telmemex.assistant.mobile.market.util.FileUtil2;
import com.telmemex.assistant.mobile.market.util.FormatUtil;
import com.telmemex.assistant.mobile.market.util.LogUtil2;
import com.telmemex.assistant.mobile.market.util.net.NetworkApi;
import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;

import java.net.URLEncoder;

class InstalledErrorUploadTask extends AsyncTask
{
  private final Context context;
  private final AppInfo installInfo;
  private final String errorDesc;

  InstalledErrorUploadTask(Context context, AppInfo info, String errorDesc)
  {
    this.context = context;
    this.installInfo = info;
    this.errorDesc = errorDesc;
  }

  /**
   * Builds the form body, choosing a branch by whether the identifier is in
   * DownloadMgr.installedPackages. When it is, the stored downloadUrl and fileMd5 are sent with
   * isIncr set to DownloadMgr.flagOn. Otherwise the cdnUrl is sent, the MD5 comes from
   * FileUtil2.fileMd5Padded on filePath, and isIncr is DownloadMgr.flagOff.
   */
  String buildErrorParams(AppInfo info)
  {
    String params;
    if (DownloadMgr.installedPackages.contains(info.identifier))
      params = 
        "resId=" + info.resId + "&indentifier=" + info.identifier + 
        "&versionName=" + info.versionName + "&size=" + info.size + 
        "&downloadUrl=" + URLEncoder.encode(info.downloadUrl) + 
        "&errorDesc=" + URLEncoder.encode(this.errorDesc) + "&fileMd5=" + 
        info.fileMd5 + "&uuid=" + DeviceInfo.deviceId + 
        "&downloadTime=" + FormatUtil.currentDateTime() + 
        "&isIncr=" + DownloadMgr.flagOn;
    else {
      params = 
        "resId=" + info.resId + "&indentifier=" + info.identifier + 
        "&versionName=" + info.versionName + "&size=" + info.size + 
        "&downloadUrl=" + URLEncoder.encode(info.cdnUrl) + 
        "&errorDesc=" + URLEncoder.encode(this.errorDesc) + "&fileMd5=" + 
        FileUtil2.fileMd5Padded(info.filePath) + 
        "&uuid=" + DeviceInfo.deviceId + "&downloadTime=" + 
        FormatUtil.currentDateTime() + 
        "&isIncr=" + DownloadMgr.flagOff;
    }
    return params;
  }

  /**
   * Called from doInBackground, so the network post runs off the main thread.
   */
  protected String uploadInBackground(String[] params) {
    uploadError();
    return null;
  }

  void uploadError() {
    RequestBuilder requestBuilder = new RequestBuilder();
    requestBuilder.setBaseUrl(MarketConfig.bbxDataUrl);
    requestBuilder.setPath("user.ashx");
    requestBuilder.addParam("act", "7");
    // Logs only the URL; the form body goes as the POST payload.
    LogUtil2.debug("PdStatisticsUtil", 
      "uploadIntalledError=" + requestBuilder.toString());
    NetworkApi.post(this.context, requestBuilder
      .toString(), buildErrorParams(this.installInfo));
  }

  protected void onUploadDone(String result)
  {
  }

  @Override
  protected Object doInBackground(Object[] params)
  {
    return uploadInBackground((String[])params);
  }

  @Override
  protected void onPostExecute(Object result)
  {
    onUploadDone((String)result);
  }
}
