/*
 * Runnable posted by scheduleStartupTask to the tracker thread. It logs startup and records the
 * current network class through AnalyticsTracker.sendEvent. When a startup check is due and
 * StartupGuard.send returns true for a new StartupState, it returns without recording.
 */
package com.telmemex.assistant.mobile.market.analytics;

import android.content.Context;

import com.telmemex.assistant.mobile.market.util.LogUtil2;

final class StartupTask implements Runnable {

    final AnalyticsTracker tracker;

    Context context;

    public StartupTask(AnalyticsTracker tracker, Context context) {
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public void run() {
        LogUtil2.debug("9Analytics", context.getPackageName() + ": startup.");
        int action = DeviceUtils.getNetworkClass(this.context);
        if (DeviceUtils.shouldCheckStartup(this.context)) {
            StartupState pendingState = new StartupState(this.context);
            if (StartupGuard.send(this.context, pendingState))
                return;
        }
        this.tracker.sendEvent(context, action);
    }
}
