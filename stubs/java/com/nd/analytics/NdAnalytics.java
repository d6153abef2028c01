// Stand-in for the maker's NdAnalytics SDK: nothing is sent. It records the settings, the sessions
// and each event ("id:label" in events, newest last), gives the channel from the manifest's
// application meta-data "channel" ("" without one) and a device id (CUID) made once and kept in
// SharedPreferences "nd_analytics_stub".
package com.nd.analytics;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.UUID;

public class NdAnalytics {
    public static NdAnalyticsSettings settings;
    public static boolean reportStartupOnlyOnceADay;
    public static int openSessions;
    public static final List<String> events = new ArrayList<String>();
    public static final List<String> accumulatedEvents = new ArrayList<String>();

    public static void initialize(Context context, NdAnalyticsSettings s) {
        settings = s;
    }

    public static void setReportStartupOnlyOnceADay(boolean once) {
        reportStartupOnlyOnceADay = once;
    }

    public static synchronized void onStartSession(Context context) {
        openSessions++;
    }

    public static synchronized void onStopSession(Context context) {
        if (openSessions > 0) {
            openSessions--;
        }
    }

    public static void onEvent(Context context, int eventId, String label) {
        synchronized (events) {
            events.add(eventId + ":" + label);
        }
    }

    public static void onAccumulatedEvent(Context context, int eventId, String label) {
        synchronized (accumulatedEvents) {
            accumulatedEvents.add(eventId + ":" + label);
        }
    }

    public static String getChannel(Context context) {
        try {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (ai.metaData != null && ai.metaData.get("channel") != null) {
                return String.valueOf(ai.metaData.get("channel"));
            }
        } catch (PackageManager.NameNotFoundException e) {
        }
        return "";
    }

    public static synchronized String getCUID(Context context) {
        SharedPreferences sp = context.getSharedPreferences("nd_analytics_stub", Context.MODE_PRIVATE);
        String cuid = sp.getString("cuid", null);
        if (cuid == null) {
            cuid = UUID.randomUUID().toString().replace("-", "").toUpperCase(Locale.US);
            sp.edit().putString("cuid", cuid).commit();
        }
        return cuid;
    }
}
