/*
 * Runnable that lets AlarmScheduler.scheduleInBackground run rescheduleAlarm with the given
 * context off the calling thread.
 */
package com.ralrazo.Control;

import android.content.Context;

class AlarmTask implements Runnable {

    final AlarmScheduler scheduler;
    private final Context context;

    AlarmTask(final AlarmScheduler scheduler, final Context context) {
        this.scheduler = scheduler;
        this.context = context;
    }

    @Override
    public void run() {
        scheduler.rescheduleAlarm(context);
    }
}
