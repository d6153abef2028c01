// Stand-in for Baidu's BatSDK (crash and usage statistics; obfuscated method names kept as the
// app calls them). Nothing is collected or sent: it records the app key and which activity is in
// the foreground.
package com.baidu.batsdk;

import android.app.Activity;
import android.content.Context;

public class BatSDK {
    public static String appKey;
    public static Activity resumed;
    public static int resumeCount;

    /** init */
    public static void a(Context context, String key) {
        appKey = key;
    }

    /** onResume */
    public static void a(Activity activity) {
        resumed = activity;
        resumeCount++;
    }

    /** onPause */
    public static void b(Activity activity) {
        if (resumed == activity) {
            resumed = null;
        }
    }
}
