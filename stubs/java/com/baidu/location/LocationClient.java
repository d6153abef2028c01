// Stand-in for the Baidu Location SDK's LocationClient, under the SDK's method names. No
// location service is reached: start and each request deliver, on the main thread, the
// position a setting gives -- SharedPreferences "baidu_location_stub" with the string keys
// "latitude", "longitude", "province", "city", "district", "address", "poi". Without a latitude
// and longitude there the fix fails (Double.MIN_VALUE coordinates), as with no network.
package com.baidu.location;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class LocationClient {
    public static final String PREFS = "baidu_location_stub";

    private final Context context;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
    private LocationClientOption option;
    private boolean started;

    public LocationClient(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /**
     * The option is only kept: no scan interval, coordinate type or address setting is applied, so
     * fixes come only from start and requestLocation, never periodically, and address parts are
     * filled whenever the prefs hold them.
     */
    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    public LocationClientOption getOption() {
        return option;
    }

    public void registerLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    public boolean isStarted() {
        return started;
    }

    /** Delivers a first fix. */
    public void start() {
        started = true;
        deliver();
    }

    public void stop() {
        started = false;
    }

    /** 0 when a fix is on its way, 1 when the client is not started. */
    public int requestLocation() {
        if (!started) {
            return 1;
        }
        deliver();
        return 0;
    }

    private void deliver() {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!started) {
                    return;
                }
                BDLocation location = read();
                List<BDLocationListener> copy;
                synchronized (listeners) {
                    copy = new ArrayList<BDLocationListener>(listeners);
                }
                for (BDLocationListener l : copy) {
                    l.onReceiveLocation(location);
                }
            }
        });
    }

    private BDLocation read() {
        SharedPreferences sp = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        BDLocation location = new BDLocation();
        try {
            String lat = sp.getString("latitude", null);
            String lon = sp.getString("longitude", null);
            if (lat != null && lon != null) {
                location.latitude = Double.parseDouble(lat);
                location.longitude = Double.parseDouble(lon);
                location.locType = BDLocation.TypeNetWorkLocation;
                location.province = sp.getString("province", null);
                location.city = sp.getString("city", null);
                location.district = sp.getString("district", null);
                location.address = sp.getString("address", null);
                location.poi = sp.getString("poi", null);
            }
        } catch (NumberFormatException e) {
            location = new BDLocation();
        }
        return location;
    }
}
