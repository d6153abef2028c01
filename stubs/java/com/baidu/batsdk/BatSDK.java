// Stand-in for Baidu's BatSDK (crash and usage statistics), under the names of what it does:
// nothing is collected or sent; it records the app key and which activity is in the foreground.
package com.baidu.batsdk;

import android.app.Activity;
import android.content.Context;

public class BatSDK {
    public static String appKey;
    public static Activity resumed;
    public static int resumeCount;

    public static void init(Context context, String key) {
        appKey = key;
    }

    public static void onResume(Activity activity) {
        resumed = activity;
        resumeCount++;
    }

    public static void onPause(Activity activity) {
        if (resumed == activity) {
            resumed = null;
        }
    }
}
