package com.telmemex.assistant.mobile.market.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.telmemex.assistant.mobile.market.config.EventBus;
import com.telmemex.assistant.mobile.market.config.FlaggedStringEvent;
import com.telmemex.assistant.mobile.market.config.StringEvent;
import com.telmemex.assistant.mobile.market.config.TaggedStringEvent;
import com.telmemex.assistant.mobile.market.download.DownloadMgr;
import com.telmemex.assistant.mobile.market.download.FileCache;
import com.telmemex.assistant.mobile.market.install.AppInstallHelper;
import com.telmemex.assistant.mobile.market.install.InstalledAppCache;
import com.telmemex.assistant.mobile.market.install.StatisticsUtil;
import com.telmemex.assistant.mobile.market.install.SystemSettings;
import com.telmemex.assistant.mobile.market.storage.Md5Cache;
import com.telmemex.assistant.mobile.market.storage.NoUpdateDao;
import com.telmemex.assistant.mobile.market.util.FileUtil2;
import com.telmemex.assistant.mobile.market.util.LogUtil2;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Tracks package installs and removals, notifies per-package handlers, and keeps caches, stats and
 * the result lists in step.
 */
public class PackageChangeReceiver extends BroadcastReceiver
{
  /**
   * Keyed by package name; one handler per package, and a later registration replaces the earlier
   * one.
   */
  private static Map handlers = new HashMap();

  public static void clearHandlers()
  {
    handlers.clear();
  }

  public static void unregisterHandler(String paramString)
  {
    if (handlers.containsKey(paramString))
      handlers.remove(paramString);
  }

  public static void registerHandler(String paramString, Handler paramHandler)
  {
    handlers.put(paramString, paramHandler);
  }

  /**
   * Sends message what=0 with the intent action as obj to the handler for the package; does
   * nothing if none is registered.
   */
  public static void dispatchMessage(String paramString1, String paramString2)
  {
    Handler localHandler = (Handler)handlers.get(paramString1);
    if (localHandler != null)
    {
      Message localMessage = new Message();
      localMessage.what = 0;
      localMessage.obj = paramString2;
      localHandler.sendMessage(localMessage);
    }
  }

  // Returns the part of the file name between the last '_' and the last '.', or null.
  private String parseFileTag(String paramString)
  {
    // For "app_v2.apk" this gives "v2". With no '.' the index is -1 and substring throws, so null
    // is returned.
    int i = paramString.lastIndexOf(".");
    int j = 1 + paramString.lastIndexOf("_");
    try
    {
      String str = paramString.substring(j, i);
      return str;
    }
    catch (Exception localException)
    {
    }
    return null;
  }

  private void reportInstall(Context paramContext, File paramFile, String paramString)
  {
    String str1 = parseFileTag(paramFile.getName());
    String str2 = (String)AppInstallHelper.fileCache.get(paramString);
    if (str1 != null)
    {
      // An empty cached value is replaced by the off flag, so the report never carries an empty
      // value.
      if (TextUtils.isEmpty(str2))
        str2 = AppInstallHelper.flagOff;
      String str3 = (String)DownloadMgr.tasksByUrl.get(paramString);
      String str4 = (String)DownloadMgr.tasksByPackage.get(paramString);
      if (DownloadMgr.installedPackages.contains(paramString))
        StatisticsUtil.reportStat(paramContext, str1, str2, DownloadMgr.flagOn, "", paramString, "", str3, str4);
      else
        StatisticsUtil.reportStat(paramContext, str1, str2, DownloadMgr.flagOff, "", paramString, "", str3, str4);
      // The task entries are removed after reporting, so a later install of the same package is
      // not tied to this download.
      DownloadMgr.tasksByUrl.remove(paramString);
      DownloadMgr.tasksByPackage.remove(paramString);
    }
  }

  void deleteAfterInstall(Context paramContext, File paramFile, String paramString)
  {
    // The auto-install setting is only the default, used when DELETE_AFTER_INSTALLED has never
    // been stored.
    boolean bool1 = SystemSettings.autoInstallEnabled;
    if (SystemSettings.getBooleanOr(paramContext, "DELETE_AFTER_INSTALLED", bool1))
    {
      paramFile.delete();
      FileCache.remove(paramFile);
      String str1 = paramFile.getPath();
      // Assumes the path has an extension; a name with no '.' makes substring throw. "a/b.apk"
      // leads to "a/b.npk" being deleted.
      String str2 = str1.substring(0, str1.lastIndexOf("."));
      String str3 = str2 + ".npk";
      FileUtil2.deleteExisting(str3);
      FlaggedStringEvent localFlaggedStringEvent = new FlaggedStringEvent();
      localFlaggedStringEvent.text = paramString;
      // Event 4 carries the package name so result lists can refresh their buttons.
      EventBus.dispatch(4, localFlaggedStringEvent);
    }
  }

  @Override
  public void onReceive(Context paramContext, Intent paramIntent)
  {
    try
    {
      String str1 = paramIntent.getAction();
      String str2 = paramIntent.getData().toString();
      String str3 = paramIntent.getData().getScheme();
      // The data URI is "package:<name>", so dropping the scheme plus its colon leaves the package
      // name.
      String str4 = str2.substring(1 + str3.length());
      // Handlers get every action, before the install and removal handling below runs.
      dispatchMessage(str4, str1);
      if (paramIntent.getAction().equals("android.intent.action.PACKAGE_ADDED"))
      {
        DownloadMgr.onPackageInstalled(str4);
        Md5Cache.getMd5(paramContext, str4);
        StringEvent localStringEvent = new StringEvent();
        localStringEvent.text = str4;
        EventBus.dispatch(1, localStringEvent);
        // Only installs that started from a cached download file get reported and deleted.
        File localFile = AppInstallHelper.getCachedFile(str4);
        if (localFile != null)
        {
          // The cache entry is removed before reporting, so a repeated broadcast cannot report the
          // same install twice.
          AppInstallHelper.removeCachedFile(str4);
          reportInstall(paramContext, localFile, str4);
          deleteAfterInstall(paramContext, localFile, str4);
        }
        InstalledAppCache.refreshApp(str4, paramContext);
      }
      if (paramIntent.getAction().equals("android.intent.action.PACKAGE_REMOVED"))
      {
        InstalledAppCache.removeApp(str4, paramContext);
        NoUpdateDao.getInstance(paramContext).deleteByPackage(str4);
        TaggedStringEvent localTaggedStringEvent = new TaggedStringEvent();
        localTaggedStringEvent.text = str4;
        EventBus.dispatch(2, localTaggedStringEvent);
      }
      LogUtil2.warning("PackageChangeReceiver", "*******************************");
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
