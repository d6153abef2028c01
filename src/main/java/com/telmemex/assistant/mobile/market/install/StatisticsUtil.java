/*
 * Static entry points for reporting install and download statistics. Error reports and stat events
 * run in AsyncTasks (InstalledErrorUploadTask, StatisticsUploadTask), while reportDownloadStat
 * calls NetworkApi.post directly. The error and download reports first check
 * DeviceUtils.isNetworkAvailable, but the stat event methods do not. buildSignParam produces the
 * sign value used by StatisticsUploadTask.
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.Context;

import com.telmemex.assistant.mobile.market.bean.AppInfo;
import com.telmemex.assistant.mobile.market.config.DeviceInfo;
import com.telmemex.assistant.mobile.market.config.MarketConfig;
import com.telmemex.assistant.mobile.market.download.DownloadTask;
import com.telmemex.assistant.mobile.market.util.FormatUtil;
import com.telmemex.assistant.mobile.market.util.LogUtil2;
import com.telmemex.assistant.mobile.market.util.crypto.CryptoUtil;
import com.telmemex.assistant.mobile.market.util.net.NetworkApi;
import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;

import java.net.URLEncoder;

public class StatisticsUtil
{
  /**
   * Joins deviceId, resId and the current time in seconds with commas, appending secondaryData
   * when non-null, e.g. "dev,42,1000" or "dev,42,1000,x". The string is then encrypted with a
   * fixed key and URL-encoded.
   */
  public static String buildSignParam(String resId, String secondaryData)
  {
    StringBuilder data = new StringBuilder();
    data.append(DeviceInfo.deviceId + ",");
    data.append(resId + ",");
    data.append(System.currentTimeMillis() / 1000L);
    if (secondaryData != null)
      data.append("," + secondaryData);
    return URLEncoder.encode(CryptoUtil.encrypt(data.toString(), 
      "YOUR_SIGN_KEY"));
  }

  public static void uploadInstalledError(Context context, AppInfo info, String error)
  {
    // Silently drops the report when offline or when info is null.
    if ((!DeviceUtils.isNetworkAvailable(context)) || (info == null))
      return;
    new InstalledErrorUploadTask(
      context, info, error)
      .execute(new String[0]);
  }

  public static void reportDownloadStat(Context context, DownloadTask task)
  {
    try {
      // Any exception from the network check also drops the report.
      if (!DeviceUtils.isNetworkAvailable(context))
        return;
    } catch (Exception e) {
      e.printStackTrace();
      return;
    }
    // Posted as the form body to user.ashx with act=11.
    String data = "resId=" + task.getResId() + "&indentifier=" + task.getIdentifier() + 
      "&versionName=" + task.getVersionName() + 
      "&versionCode=" + task.getVersionCode() + 
      "&size=" + task.getLoadedSize() + "&downloadUrl=" + 
      URLEncoder.encode(task.getRequestUrl()) + 
      "&cdnFileUrl=" + task.getRealUrl() + "&cdnHeader=" + 
      URLEncoder.encode(task.getResponseHeaders()) + 
      "&failcode=" + task.getErrorCode() + "&downloadTime=" + 
      FormatUtil.currentDateTime();
    RequestBuilder requestBuilder = new RequestBuilder();
    requestBuilder.setBaseUrl(MarketConfig.bbxDataUrl);
    requestBuilder.setPath("user.ashx");
    requestBuilder.addParam("act", "11");
    NetworkApi.post(context, requestBuilder.toString(), data);
  }

  public static void reportDownloadComplete(Context context, DownloadTask task, String isIncr)
  {
    LogUtil2.debug("PdStatisticsUtil", "\u5df2\u7ecf\u4e0b\u8f7d\u5b8c\u6210\uff0c\u8f6f\u4ef6ID\u4e3a\uff1a" + task.getResId());
    // Download-complete events use statType "4" with the task type as resType and null root and
    // extra. The report info goes in as adid and the report extra as sid.
    executeStat(context, task.getResId(), "4", 
      String.valueOf(task.getTaskType()), null, isIncr, task.getPlaceId(), 
      task.getIdentifier(), null, task.getReportInfo(), task.getReportExtra());
  }

  public static void reportStat(Context context, String resId, String root, String isIncr, String placeId, String identifier, String extra, String adid, String sid)
  {
    // Install events use statType "5" and resType "1", which makes StatisticsUploadTask send root.
    executeStat(context, resId, "5", String.valueOf(1), root, isIncr, placeId, identifier, extra, adid, sid);
  }

  private static void executeStat(Context context, String resId, String statType, String resType, String root, String isIncr, String placeId, String identifier, String extra, String adid, String sid)
  {
    new StatisticsUploadTask(resId, statType, resType, adid, 
      sid, root, isIncr, placeId, extra, context)
      .execute(new String[0]);
  }
}
