/*
 * Reacts to system package install and removal broadcasts. It cuts the package name from the
 * intent data and forwards the action to any Handler registered for that package in a static map.
 * On install it reports the install, may delete the downloaded file, and dispatches EventBus
 * events 1 and 4; on removal it drops cached and stored records and dispatches event 2. Handlers
 * are keyed by package name and shared by all receiver instances, so callers register before the
 * broadcast arrives and unregister when done.
 */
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

public class PackageChangeReceiver extends BroadcastReceiver
{
  /**
   * Maps a package name to its Handler, one per package; a later registerHandler call for the same
   * name replaces the earlier handler.
   */
  private static Map handlers = new HashMap();

  public static void clearHandlers()
  {
    handlers.clear();
  }

  public static void unregisterHandler(String packageName)
  {
    if (handlers.containsKey(packageName))
      handlers.remove(packageName);
  }

  public static void registerHandler(String packageName, Handler handler)
  {
    handlers.put(packageName, handler);
  }

  public static void dispatchMessage(String packageName, String action)
  {
    // A package with no registered handler is skipped silently; a registered handler receives what
    // 0 with the broadcast action string as obj.
    Handler handler = (Handler)handlers.get(packageName);
    if (handler != null)
    {
      Message message = new Message();
      message.what = 0;
      message.obj = action;
      handler.sendMessage(message);
    }
  }

  // Returns the part of the file name between the last '_' and the last '.', or null.
  private String parseFileTag(String fileName)
  {
    int dotIndex = fileName.lastIndexOf(".");
    // For example, 'game_1234.apk' gives '1234'. With no '_' the start is 0, so 'app.apk' gives
    // 'app'. With no '.' dotIndex is -1, substring throws and null is returned.
    int tagStart = 1 + fileName.lastIndexOf("_");
    try
    {
      String tag = fileName.substring(tagStart, dotIndex);
      return tag;
    }
    catch (Exception e)
    {
    }
    return null;
  }

  private void reportInstall(Context context, File file, String packageName)
  {
    // The tag from the downloaded file name serves as the resource id, and a file without a
    // parsable tag produces no report.
    String resId = parseFileTag(file.getName());
    String root = (String)AppInstallHelper.fileCache.get(packageName);
    if (resId != null)
    {
      if (TextUtils.isEmpty(root))
        root = AppInstallHelper.flagOff;
      String adid = (String)DownloadMgr.tasksByUrl.get(packageName);
      String sid = (String)DownloadMgr.tasksByPackage.get(packageName);
      if (DownloadMgr.installedPackages.contains(packageName))
        StatisticsUtil.reportStat(context, resId, root, DownloadMgr.flagOn, "", packageName, "", adid, sid);
      else
        StatisticsUtil.reportStat(context, resId, root, DownloadMgr.flagOff, "", packageName, "", adid, sid);
      // Both download-task entries are dropped after reporting, so a later install of the same
      // package finds no ids here.
      DownloadMgr.tasksByUrl.remove(packageName);
      DownloadMgr.tasksByPackage.remove(packageName);
    }
  }

  void deleteAfterInstall(Context context, File file, String packageName)
  {
    boolean defaultDelete = SystemSettings.autoInstallEnabled;
    // The DELETE_AFTER_INSTALLED setting decides, with autoInstallEnabled passed as its default
    // value.
    if (SystemSettings.getBooleanOr(context, "DELETE_AFTER_INSTALLED", defaultDelete))
    {
      file.delete();
      FileCache.remove(file);
      String apkPath = file.getPath();
      // The sibling .npk file shares the APK path up to its last '.', e.g. /x/game_12.apk gives
      // /x/game_12.npk. A path with no '.' makes substring throw, which ends the handling in
      // onReceive's catch.
      String basePath = apkPath.substring(0, apkPath.lastIndexOf("."));
      String npkPath = basePath + ".npk";
      FileUtil2.deleteExisting(npkPath);
      FlaggedStringEvent event = new FlaggedStringEvent();
      event.text = packageName;
      // Event 4 carries the package name to listeners such as SearchResultAdapter, which redraws
      // when a listed app matches.
      EventBus.dispatch(4, event);
    }
  }

  @Override
  public void onReceive(Context context, Intent intent)
  {
    try
    {
      String action = intent.getAction();
      String dataUri = intent.getData().toString();
      String scheme = intent.getData().getScheme();
      // Data looks like 'package:com.example.app', so skipping the scheme and its ':' leaves the
      // package name.
      String packageName = dataUri.substring(1 + scheme.length());
      // Registered handlers hear every action, before the install or removal bookkeeping below
      // runs.
      dispatchMessage(packageName, action);
      if (intent.getAction().equals("android.intent.action.PACKAGE_ADDED"))
      {
        DownloadMgr.onPackageInstalled(packageName);
        Md5Cache.getMd5(context, packageName);
        StringEvent installedEvent = new StringEvent();
        installedEvent.text = packageName;
        EventBus.dispatch(1, installedEvent);
        File cachedFile = AppInstallHelper.getCachedFile(packageName);
        if (cachedFile != null)
        {
          // The cache entry is removed first, while the File stays held in cachedFile for the
          // report and the deletion.
          AppInstallHelper.removeCachedFile(packageName);
          reportInstall(context, cachedFile, packageName);
          deleteAfterInstall(context, cachedFile, packageName);
        }
        InstalledAppCache.refreshApp(packageName, context);
      }
      if (intent.getAction().equals("android.intent.action.PACKAGE_REMOVED"))
      {
        InstalledAppCache.removeApp(packageName, context);
        NoUpdateDao.getInstance(context).deleteByPackage(packageName);
        TaggedStringEvent removedEvent = new TaggedStringEvent();
        removedEvent.text = packageName;
        EventBus.dispatch(2, removedEvent);
      }
      LogUtil2.warning("PackageChangeReceiver", "*******************************");
      return;
    }
    catch (Exception e)
    {
      // Any exception, such as an intent without data, is printed, and the receiver then returns
      // normally.
      e.printStackTrace();
    }
  }
}
