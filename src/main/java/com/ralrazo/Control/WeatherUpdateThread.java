/*
 * A single worker thread that serves weather update requests by city id. enqueueRequest appends,
 * and requestUpdate or requestUpdateFirst move an id to the front. Callers then call wakeUp. The
 * run loop takes the front id and its UpdateRequest, then chooses a location lookup, a weather
 * fetch, a cache notice or a warning fetch. Queueing, cancelling and taking all hold this object's
 * monitor, which wait and notify also use.
 */
package com.ralrazo.Control;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.ralrazo.CommData.LocationInfo;
import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.Widget.WidgetHelper;
import com.ralrazo.Widget.WidgetUtils;
import com.nd.calendar.module.WeatherModule;

import java.util.Date;
import java.util.Stack;
import java.util.concurrent.ConcurrentHashMap;

@SuppressLint("NewApi")
public class WeatherUpdateThread extends Thread {

    final WeatherUpdater controller;
    private boolean waiting = false;
    /**
     * Reused for every fetch; GetWeatherInfo fills it, and the first city's weather is broadcast
     * from it.
     */
    private WeatherInfo2 weatherSettings = new WeatherInfo2();
    /**
     * Used as an ordered list, not a stack: index 0 is served next, so front insertion gives
     * priority.
     */
    private Stack pending = new Stack();
    /**
     * Holds each pending id's latest request, kept in step with pending by the queueing methods
     * and cancelRequest.
     */
    private ConcurrentHashMap requestMap = new ConcurrentHashMap();

    public WeatherUpdateThread(final WeatherUpdater controller) {
        this.controller = controller;
        waiting = false;
    }

    /**
     * The all-zero code posts message 1 for a location lookup, or broadcasts status 1 if the
     * controller is already updating. A due or forced refresh fetches from the server, after
     * posting message 2 to relocate if asked, when the controller is idle and the city is known.
     * Otherwise it only reports a needed cache read and refreshes warnings when due.
     */
    private void handleRequest(final UpdateRequest request) {
        try {
            if (request.cityCode.equals("000000000")) {
                if (controller.isUpdating()) {
                    controller.sendUpdateBroadcast(request.cityId, 1);
                } else {
                    controller.retryCount = request.cityId;
                    controller.setRunning(true);
                    controller.handler.sendMessage(controller.handler.obtainMessage(1,
                            request.cityId, 0));
                }
            } else if (shouldRefreshWeather(request)) {
                final LocationInfo cityById;
                if (request.relocate && !controller.isUpdating() && (cityById = ModuleController
                        .getInstance(controller.appContext).getUserModule().getLocationCity(
                                controller.appContext, request.cityId)) != null) {
                    controller.retryCount = cityById.getCityId();
                    controller.setRunning(true);
                    controller.handler.sendMessage(controller.handler
                            .obtainMessage(2, cityById));
                }
                // Runs even when a relocate message was posted, and fetches with this request's
                // code.
                fetchWeatherFromServer(request);
            } else {
                if (shouldReadCache(request)) {
                    controller.sendUpdateBroadcast(request.cityId, 5);
                }
                if (shouldRefreshWarning(request)) {
                    fetchWarningInfo(request);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return 是否启动天气预警通知
     */
    private boolean isWarningNotifyEnabled(final Context controllerContext) {
        return WidgetUtils.getPrefs(controllerContext, "calendarSet").getBoolean("warning_notify",
                true);
    }

    private boolean shouldRefreshWeather(final UpdateRequest request) {
        boolean refresh = true;
        // A forced request always refreshes; otherwise it refreshes only if any of kinds 1, 2 or 3
        // is due now.
        if (!request.force) {
            final WeatherModule weatherModule = controller.cityModule.getWeatherModule();
            final Date date = new Date(System.currentTimeMillis());
            if (!weatherModule.isToRefreshWeather(controller.appContext, request.cityId, date, 1)
                    && !weatherModule.isToRefreshWeather(controller.appContext, request.cityId, date, 2)
                    && !weatherModule.isToRefreshWeather(controller.appContext, request.cityId, date, 3)) {
                refresh = false;
            }
        }
        return refresh;
    }

    private boolean shouldRefreshWarning(final UpdateRequest request) {
        return controller.cityModule.getWeatherModule().isToRefreshWeather(controller.appContext, request.cityId,
                new Date(System.currentTimeMillis()), 4);
    }

    private boolean shouldReadCache(final UpdateRequest request) {
        // An empty cacheTag never triggers a cache read.
        return TextUtils.isEmpty(request.cacheTag) ? false : controller.cityModule.getWeatherModule()
                .isNeedReadCache(controller.appContext, request.cityId, request.cacheTag, 2);
    }

    /**
     * Runs under the monitor held by run. A positive front id yields its request, or null if the
     * map lacks it, and is removed in either case. A zero or negative id is dropped. With nothing
     * pending it parks and returns null.
     */
    private UpdateRequest takeNextRequest() {
        UpdateRequest updateRequest = null;
        if (!pending.isEmpty()) {
            int intValue = ((Integer) pending.firstElement()).intValue();
            if (intValue > 0) {
                try {
                    updateRequest = (UpdateRequest) requestMap.get(intValue);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cancelRequest(intValue);
                }
            } else {
                cancelRequest(intValue);
            }
        } else {
            waitForWork();
        }
        return updateRequest;
    }

    /**
     * A result of -5 broadcasts 0, and for the first city sends empty weather unless
     * lastClearedCityId already holds this id. Other results broadcast 5 on success or 4
     * otherwise, and success for the first city also refreshes the widgets. A result of -3 posts
     * toast message 3, and an exception broadcasts 4.
     */
    private void fetchWeatherFromServer(final UpdateRequest request) {
        try {
            controller.sendUpdateBroadcast(request.cityId, 3);
            final int firstCityId = controller.cityModule.getWeatherModule().getFirstCityID(controller.appContext);
            if (firstCityId == request.cityId) {
                isWarningNotifyEnabled(controller.appContext);
            }
            final int getWeatherResult = controller.cityModule.getWeatherModule().GetWeatherInfo(
                    controller.appContext, request.cityCode, request.cityId, true, this.weatherSettings);
            if (getWeatherResult != -5) {
                int n = WeatherModule.isSuccess(getWeatherResult) ? 5 : 4;
                controller.sendUpdateBroadcast(request.cityId, n);

                if (WeatherModule.isSuccess(getWeatherResult) && firstCityId == request.cityId) {
                    WidgetUtils.refreshWidgetState(controller.appContext);
                    WidgetHelper.broadcastWeatherToPandaHome(this.controller.appContext,
                            this.weatherSettings.getCityName(), this.weatherSettings);
                }
            } else {
                controller.sendUpdateBroadcast(request.cityId, 0);
                if (firstCityId == request.cityId && controller.lastClearedCityId != request.cityId) {
                    controller.lastClearedCityId = request.cityId;
                    WidgetHelper.broadcastWeatherToPandaHome(this.controller.appContext,
                            this.weatherSettings.getCityName(), null);
                }
            }

            if (getWeatherResult == -3) {
                controller.handler.sendMessage(controller.handler
                        .obtainMessage(3, 0, 1));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Log.e("UpdateWeatherControler", "getCityWeatherFromServer error");
            controller.sendUpdateBroadcast(request.cityId, 4);
        }
    }

    private void fetchWarningInfo(final UpdateRequest request) {
        // Removes any request for this city that is still queued.
        cancelRequest(request.cityId);
        if (controller.cityModule.getWeatherModule()
                .getFirstCityID(controller.appContext) == request.cityId) {
            isWarningNotifyEnabled(controller.appContext);
        }
        int getWeatherResult = controller.cityModule.getWeatherModule().GetWarningInfo(
                controller.appContext, request.cityId, request.cityCode, null, true);
        if (WeatherModule.isSuccess(getWeatherResult)) {
            switch (getWeatherResult) {
                case -5:
                    break;
                default:
                    controller.sendUpdateBroadcast(request.cityId, 5);
                    int cityId = request.cityId;
                    break;
            }
        } else {
            controller.sendUpdateBroadcast(request.cityId, 0);
        }
    }

    /**
     * wait releases the monitor so callers can queue. An interrupt restores the flag, which ends
     * the run loop.
     */
    public void waitForWork() {
        synchronized (this) {
            waiting = true;
            try {
                wait();
            } catch (InterruptedException e2) {
                e2.printStackTrace();
                interrupt();
            }
        }
    }

    /**
     * Does nothing for an id that is not pending; exceptions are swallowed.
     */
    public void cancelRequest(final int cityId) {
        try {
            synchronized (this) {
                if (pending.contains(Integer.valueOf(cityId))) {
                    pending.remove(Integer.valueOf(cityId));
                    requestMap.remove(Integer.valueOf(cityId));
                }
            }
        } catch (Exception e) {}
    }

    /**
     * An id already pending keeps its old request and place. An empty code is looked up by id, and
     * if it stays empty nothing is queued. This does not notify.
     */
    public void enqueueRequest(final int cityId, String cityCode,
            final String cacheTag, final boolean force) {
        synchronized (this) {
            if (!pending.contains(cityId)) {
                if (TextUtils.isEmpty(cityCode)) {
                    cityCode = controller.cityModule.getWeatherModule()
                            .getCityCodeByID(controller.appContext, cityId);
                }
                if (!TextUtils.isEmpty(cityCode)) {
                    pending.add(Integer.valueOf(cityId));
                    requestMap.put(Integer.valueOf(cityId),
                            new UpdateRequest(cityId, cityCode, cacheTag, force));
                }
            }
        }
    }

    /**
     * Front-queues with relocate set to true.
     */
    public void requestUpdate(final int cityId, final String cityCode,
            final boolean force) {
        requestUpdateFirst(cityId, cityCode, force, true);
    }

    /**
     * The newest force and relocate values replace any queued request. A forced request broadcasts
     * status 3 at once.
     */
    public void requestUpdateFirst(final int cityId, String cityCode,
            final boolean force, final boolean relocate) {
        if (TextUtils.isEmpty(cityCode)) {
            cityCode = controller.cityModule.getWeatherModule()
                    .getCityCodeByID(controller.appContext, cityId);
        }
        if (!TextUtils.isEmpty(cityCode)) {
            if (force) {
                controller.sendUpdateBroadcast(cityId, 3);
            }
            synchronized (this) {
                if (pending.contains(Integer.valueOf(cityId))) {
                    pending.remove(Integer.valueOf(cityId));
                    pending.add(0, Integer.valueOf(cityId));
                } else {
                    pending.add(0, Integer.valueOf(cityId));
                }
                requestMap.put(Integer.valueOf(cityId),
                        new UpdateRequest(cityId, cityCode, null, force, relocate));
            }
        }
    }

    public void wakeUp() {
        synchronized (this) {
            waiting = false;
            notify();
        }
    }

    public boolean isWaiting() {
        boolean result;
        synchronized (this) {
            result = waiting;
        }
        return result;
    }

    public void clearRequests() {
        pending.clear();
        requestMap.clear();
    }

    @Override
    public void run() {
        super.run();
        // Takes each request under the monitor but handles it outside, so callers can queue during
        // a fetch.
        while (!isInterrupted()) {
            UpdateRequest takeNextRequest;
            synchronized (this) {
                waiting = false;
                takeNextRequest = takeNextRequest();
            }
            if (takeNextRequest != null) {
                handleRequest(takeNextRequest);
            }
        }
    }
}
