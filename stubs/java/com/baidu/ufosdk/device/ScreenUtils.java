// Stand-in for the Baidu UFO feedback SDK's ScreenUtils: {width, height} of the screen in pixels.
package com.baidu.ufosdk.device;

import android.content.Context;
import android.util.DisplayMetrics;

public class ScreenUtils {
    public static int[] getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new int[] { dm.widthPixels, dm.heightPixels };
    }
}
