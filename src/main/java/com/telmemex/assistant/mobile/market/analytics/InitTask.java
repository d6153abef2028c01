/*
 * Runnable that the AnalyticsTracker constructor posts to its tracker thread; running it deletes
 * the stored login records through LoginDao.cleanLoginTable, before any later startup task runs.
 */
package com.telmemex.assistant.mobile.market.analytics;

import android.content.Context;

import com.telmemex.assistant.mobile.market.login.data.LoginDao;

final class InitTask implements Runnable {

    final AnalyticsTracker tracker;

    Context context;

    public InitTask(AnalyticsTracker tracker, Context context) {
        this.tracker = tracker;
        this.context = context;
    }

    @Override
    public void run() {

        LoginDao.cleanLoginTable(context);

    }

}
