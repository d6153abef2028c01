/*
 * Keeps setting defaults in public static fields, and reads or writes single values in the private
 * SharedPreferences file "SYSTEM_SETTING".
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.Context;
import android.content.SharedPreferences;

public class SystemSettings
{
  public static boolean notifyEnabled = true;

  public static boolean autoInstallEnabled = true;

  public static boolean autoDownloadEnabled = true;

  public static boolean silentModeEnabled = false;

  public static boolean sdCardEnabled = false;

  public static boolean debugEnabled = false;

  /**
   * Default 5.0; the only non-boolean setting, held as a boxed Float.
   */
  public static Float scaleFactor = new Float(5.0F);

  public static boolean rootEnabled = false;

  public static boolean incrementalEnabled = false;

  public static boolean cleanCacheEnabled = false;

  public static boolean firstRunDone = false;

  public static float getFloat2(Context context, String key, float defValue)
  {
    return getPrefs(context).getFloat(key, defValue);
  }

  /**
   * Each call looks the preferences up by name, and MODE_PRIVATE limits the file to this app.
   */
  public static SharedPreferences getPrefs(Context context) {
    return context
      .getSharedPreferences("SYSTEM_SETTING", Context.MODE_PRIVATE);
  }

  public static boolean getBoolean3(Context context, String key) {
    // Missing keys read as false.
    return getPrefs(context).getBoolean(key, false);
  }

  public static boolean getBooleanOr(Context context, String key, boolean defValue) {
    return getPrefs(context).getBoolean(key, defValue);
  }

  public static void putFloat2(Context context, String key, float value)
  {
    // commit saves to disk before returning, blocking the calling thread.
    getPrefs(context).edit().putFloat(key, value).commit();
  }

  public static void putBoolean2(Context context, String key, boolean value) {
    getPrefs(context).edit().putBoolean(key, value).commit();
  }
}
