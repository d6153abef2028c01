// Stand-in for the Baidu UFO feedback SDK's FeedbackManager: the one instance the feedback screens
// share, released when they close.
package com.baidu.ufosdk.util;

import android.content.Context;

public class FeedbackManager {
    public static FeedbackManager instance;

    private Context context;

    private FeedbackManager(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public static synchronized FeedbackManager getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackManager(context);
        }
        return instance;
    }

    public Context getContext() {
        return context;
    }

    public void release() {
        synchronized (FeedbackManager.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
