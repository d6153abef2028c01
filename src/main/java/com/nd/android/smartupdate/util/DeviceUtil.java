/*
 * Static helpers that read facts about the device, OS, network, storage and display from Android
 * system services and Build fields. The methods are independent and share no state. Several of
 * them catch errors and return a fallback value such as an empty string, 0, false or a default
 * version instead of throwing. isWifiConnected also backs getNetworkType, and HttpUtil calls it to
 * decide whether to route requests through the system proxy.
 */
package com.nd.android.smartupdate.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.content.pm.ResolveInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.speech.RecognizerIntent;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import java.io.File;
import java.util.List;

public class DeviceUtil {
    /**
     * Joins the primary ABI and, when present, the secondary one as "primary,secondary", e.g.
     * "armeabi-v7a,armeabi". A blank primary becomes "", so the result can then begin with a
     * comma.
     */
    public static String getCpuAbi() {
        String primaryAbi = android.os.Build.CPU_ABI;
        if (primaryAbi == null || primaryAbi.trim().length() == 0) {
            primaryAbi = "";
        }
        String secondaryAbi;
        try {
            // CPU_ABI2 is read by reflection. If the field is missing or its value is null, the
            // exception is swallowed below and only the primary ABI is returned.
            secondaryAbi = Build.class.getField("CPU_ABI2").get(null).toString();

            if (secondaryAbi == null || secondaryAbi.trim().length() == 0) {
                secondaryAbi = null;
            }

            if (secondaryAbi != null) {
                primaryAbi += "," + secondaryAbi;
            }
        } catch (Exception e) {

        }
        return primaryAbi;
    }

    /**
     * Reads the int lowest byte first, which is the order WifiInfo supplies it. For example,
     * 0x0100A8C0 gives 192.168.0.1. The final & 0xFF drops the sign bits that >> 24 copies in.
     */
    private static String formatIpAddress(int ipAddress) {
        return (ipAddress & 0xFF) + "." + ((ipAddress >> 8) & 0xFF) + "."
                + ((ipAddress >> 16) & 0xFF) + "." + (ipAddress >> 24 & 0xFF);
    }

    public static String getImei(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String id = tm.getDeviceId();
        // A null device id is turned into "" so callers never get null.
        if (id == null)
            id = "";
        return id;
    }

    public static boolean hasBroadcastReceiver(Context context, String action) {
        PackageManager packageManager = context.getPackageManager();
        boolean hasRecevier = false;
        try {
            // The result is true only when at least one registered receiver matches the action.
            // Any exception from the query leaves it false.
            List<ResolveInfo> infoList = packageManager.queryBroadcastReceivers(
                    new Intent(action), 0);
            if (!infoList.isEmpty())
                hasRecevier = true;
        } catch (Exception e) {
        }
        return hasRecevier;
    }

    public static String getModel() {
        return android.os.Build.MODEL;
    }

    public static String getImsi(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = tm.getSubscriberId();
        return imsi == null ? "" : imsi;
    }

    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager am = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        // Only the first 30 running services are inspected, and a match requires the exact fully
        // qualified class name.
        List<ActivityManager.RunningServiceInfo> list = am.getRunningServices(30);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).service.getClassName().equals(className)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static int getSdkVersion() {
        // Returned when Build.VERSION.SDK cannot be parsed as an integer.
        int osVersion = 7;
        try {
            osVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return osVersion;
    }

    public static String getVersionName(Context context) {
        String name = "";
        try {
            // Looks up the calling app's own package. On NameNotFoundException this method falls
            // back to "" and getVersionCode falls back to 0.
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_INSTRUMENTATION);
            name = pInfo.versionName;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return name;
    }

    public static int getVersionCode(Context context) {
        int code = 0;
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(),
                    PackageManager.GET_INSTRUMENTATION);
            code = pInfo.versionCode;
        } catch (NameNotFoundException e) {
            e.printStackTrace();
        }
        return code;
    }

    public static String getAndroidVersion() {
        // Also the result for any SDK level outside 3 to 16 and for an unparsable SDK string,
        // since no case matches.
        String version = "2.2";
        try {
            int osVersion = Integer.parseInt(android.os.Build.VERSION.SDK);
            switch (osVersion) {
                case 3:
                    version = "1.5";
                    break;
                case 4:
                    version = "1.6";
                    break;
                case 5:
                    version = "2.0";
                    break;
                case 6:
                    version = "2.0.1";
                    break;
                case 7:
                    version = "2.1";
                    break;
                case 8:
                    version = "2.2";
                    break;
                case 9:
                    version = "2.3";
                    break;
                case 10:
                    version = "2.3.3";
                    break;
                case 11:
                    version = "3.0";
                    break;
                case 12:
                    version = "3.1";
                    break;
                case 13:
                    version = "3.2";
                    break;
                case 14:
                    version = "4.0";
                    break;
                case 15:
                    version = "4.0.3";
                    break;
                case 16:
                    version = "4.1";
                    break;
            }
        } catch (Exception e) {

        }
        return version;
    }

    public static boolean isSdCardMounted() {
        String sdCardStatus = Environment.getExternalStorageState();
        return sdCardStatus.equals(Environment.MEDIA_MOUNTED);
    }

    /**
     * True only for an active network that is both available and connected. A null context or a
     * missing ConnectivityManager gives false.
     */
    public static synchronized boolean isNetworkAvailable(Context c) {
        if (c == null) {
            return false;
        }
        ConnectivityManager connectivity = (ConnectivityManager) c
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        if (connectivity != null) {
            NetworkInfo info = connectivity.getActiveNetworkInfo();
            if (info != null && info.isAvailable() && info.isConnected()) {
                return true;
            }
        }
        return false;
    }

    public static long getDataAvailableSize() {
        long availableSize = 0;
        File path = Environment.getDataDirectory();
        StatFs stat = new StatFs(path.getPath());
        long blockSize = stat.getBlockSize();
        long availableBlocks = stat.getAvailableBlocks();
        // Free bytes on the data partition, computed as block size times available blocks, e.g.
        // 4096 × 1000 = 4,096,000. The long operands keep large partitions from overflowing int.
        availableSize = blockSize * availableBlocks;
        return availableSize;
    }

    public static boolean isWifiConnected(Context c) {
        boolean wifiConnected = false;
        if (c == null) {
            return wifiConnected;
        }
        try {
            ConnectivityManager conMan = (ConnectivityManager) c
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (conMan == null) {
                return false;
            }

            // With no available active network the result is false. Otherwise it is true only when
            // that network's type is TYPE_WIFI, so mobile data counts as false. Any exception also
            // leaves false.
            if (conMan.getActiveNetworkInfo() == null || !conMan.getActiveNetworkInfo().isAvailable()) {
                wifiConnected = false;
            } else {
                wifiConnected = (conMan.getActiveNetworkInfo().getType() == ConnectivityManager.TYPE_WIFI);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return wifiConnected;
    }

    public static int getNetworkType(Context c) {
        // 0 means Wi-Fi. 1 means anything else, including having no network at all.
        return isWifiConnected(c) ? 0 : 1;
    }

    public static long getSdcardAvailableSize() {
        // Stays 0 for any state other than mounted or removed, such as unmounted or shared. A
        // removed card gives -1.
        long availableSize = 0;
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            availableSize = blockSize * availableBlocks;
        } else if (state.equals(Environment.MEDIA_REMOVED)) {
            availableSize = -1;
        }
        return availableSize;
    }

    public static boolean hasSimCard(Context context) {
        TelephonyManager telMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        int s = telMgr.getSimState();
        // Every SIM state except ABSENT, including unknown or locked, counts as a SIM being
        // present.
        return s != TelephonyManager.SIM_STATE_ABSENT;
    }

    public static String getScreenSizeString(Context context) {
        DisplayMetrics dm = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(dm);
        // The shorter side always comes first whatever the orientation, so a 1280x720 landscape
        // screen gives "720*1280".
        int width = dm.widthPixels < dm.heightPixels ? dm.widthPixels : dm.heightPixels;
        int height = dm.widthPixels < dm.heightPixels ? dm.heightPixels : dm.widthPixels;
        return width + "*" + height;
    }

    public static int[] getScreenSize(Context context) {
        int[] screenSize = new int[2];
        // The array is freshly allocated, so this test passes and the metrics are read on every
        // call.
        if (screenSize[0] == 0) {
            DisplayMetrics dm = new DisplayMetrics();
            WindowManager wm = (WindowManager) context.getApplicationContext().getSystemService(
                    Context.WINDOW_SERVICE);
            wm.getDefaultDisplay().getMetrics(dm);
            // Index 0 holds the shorter side and index 1 the longer, the same ordering as
            // getScreenSizeString.
            screenSize[0] = dm.widthPixels < dm.heightPixels ? dm.widthPixels : dm.heightPixels;
            screenSize[1] = dm.widthPixels < dm.heightPixels ? dm.heightPixels : dm.widthPixels;
        }
        return screenSize;
    }

    public static float getDensity(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.density;
    }

    public static String getWifiIpAddress(Context context) {
        String formatedIpAddress = "";
        try {
            WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
            if (wifiManager.isWifiEnabled()) {
                WifiInfo wifiInfo = wifiManager.getConnectionInfo();
                int ipAddress = wifiInfo.getIpAddress();
                formatedIpAddress = formatIpAddress(ipAddress);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return formatedIpAddress;
    }

    public static boolean hasSpeechRecognizer(Context context) {
        PackageManager pm = context.getPackageManager();
        List<ResolveInfo> activities = pm.
                queryIntentActivities(new Intent(
                        RecognizerIntent.ACTION_RECOGNIZE_SPEECH), 0);
        // True when at least one activity can handle ACTION_RECOGNIZE_SPEECH.
        if (activities.size() == 0) {
            return false;
        }
        return true;
    }
}
