// Stand-in for the Baidu UFO feedback SDK's entry class, under the names of what it does: it
// keeps the app context and the screens' colours, and its Intent opens the feedback screen of
// com.baidu.ufosdk.ui (FeedbackFaqActivity). clientId stays empty until the feedback screens' own
// loaders set it.
package com.baidu.ufosdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class UfoSDK {
    public static String clientId = "";
    public static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static void setTitleTextColor(int color) {
        UfoConfig.TITLE_TEXT_COLOR = color;
    }

    public static void setTitleButtonTextColor(int color) {
        UfoConfig.TITLE_BUTTON_TEXT_COLOR = color;
    }

    public static void setFeedbackButtonTextColor(int color) {
        UfoConfig.FEEDBACK_BUTTON_TEXT_COLOR = color;
    }

    /** The Intent that opens the feedback screen. */
    public static Intent getStartFaqIntent(Activity activity) {
        Intent intent = new Intent();
        intent.setClassName(activity, "com.baidu.ufosdk.ui.FeedbackFaqActivity");
        intent.putExtra("feedback_channel", UfoConfig.feedbackChannel);
        return intent;
    }
}
