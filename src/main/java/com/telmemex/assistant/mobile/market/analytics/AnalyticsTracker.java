/*
 * Queues analytics work on a dedicated background thread. The constructor starts a HandlerThread
 * and posts an InitTask that clears stored login records. scheduleStartupTask later posts a
 * StartupTask to the same looper, so the cleanup runs before it. The startup task calls back into
 * sendEvent, which writes one record through LoginDao.
 */
package com.telmemex.assistant.mobile.market.analytics;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;

import com.telmemex.assistant.mobile.market.login.data.LoginDao;
import com.telmemex.assistant.mobile.market.login.data.LoginRecord;

/**
 * <p>
 * Class primary API for submitting tracking events.
 * </p>
 */
public final class AnalyticsTracker {
    private long sessionStartTime = -1;
    private long lastEventTime = -1;

    private Context context;
    private Handler handler;

    public AnalyticsTracker(Context context) {
        this.context = context;

        HandlerThread trackerThread = new HandlerThread("9Analytics Thread");
        trackerThread.start();
        this.handler = new Handler(trackerThread.getLooper());

        this.handler.post(new InitTask(this, this.context));
    }

    /**
     * Stores a startup record with the current time and the given network mode.
     */
    final boolean sendEvent(Context context, int action) {
        LoginRecord loginRecord = new LoginRecord();
        // The record time is wall-clock milliseconds, and the uid is left empty.
        loginRecord.millis = System.currentTimeMillis();
        loginRecord.uid = "";
        loginRecord.netmode = action;

        return LoginDao.insertLogin(context, loginRecord);
    }

    public void scheduleStartupTask() {
        this.handler.post(new StartupTask(this, this.context));
    }
}
