/*
 * Runnable started by WeatherNotifier.refreshNotification; run performs one updateNotification
 * with the given context on the new thread, so the caller is not blocked.
 */
package com.ralrazo.Widget.notification;

import android.content.Context;

class WeatherNotifyTask implements Runnable {

    final WeatherNotifier weatherNotifier;
    private final Context context;

    WeatherNotifyTask(WeatherNotifier weatherNotifier, Context context) {
        this.weatherNotifier = weatherNotifier;
        this.context = context;
    }

    @Override
    public void run() {
        weatherNotifier.updateNotification(context);
    }
}
