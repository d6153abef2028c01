/*
 * Starts the analytics tracker's startup task for the given context; synchronized so calls never
 * overlap.
 */
package com.telmemex.assistant.mobile.market.login.data;

import android.content.Context;

import com.telmemex.assistant.mobile.market.analytics.AnalyticsTracker;

public class LoginFlusher {

    public synchronized static void flush(Context context) {
        AnalyticsTracker tracker = new AnalyticsTracker(context);

        tracker.scheduleStartupTask();
    }
}
