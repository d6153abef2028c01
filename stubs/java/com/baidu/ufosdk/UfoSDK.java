// Stand-in for the Baidu UFO feedback SDK's entry class (obfuscated method names kept as the app
// calls them): it keeps the app context and the screens' colours, and its Intent opens the
// feedback screen of com.baidu.ufosdk.ui (FeedbackFaqActivity). clientId stays empty until the
// feedback screens' own loaders set it.
package com.baidu.ufosdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UfoSDK {
    public static String clientId = "";
    public static Context appContext;

    /** init */
    public static void a(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** title text colour */
    public static void a(int color) {
        UfoConfig.TITLE_TEXT_COLOR = color;
    }

    /** title button text colour */
    public static void b(int color) {
        UfoConfig.TITLE_BUTTON_TEXT_COLOR = color;
    }

    /** feedback button text colour */
    public static void c(int color) {
        UfoConfig.FEEDBACK_BUTTON_TEXT_COLOR = color;
    }

    /** The Intent that opens the feedback screen. */
    public static Intent c(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.baidu.ufosdk.ui.FeedbackFaqActivity");
        intent.putExtra("feedback_channel", UfoConfig.feedbackChannel);
        return intent;
    }
}
