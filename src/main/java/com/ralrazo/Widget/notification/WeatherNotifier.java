/*
 * Builds and shows the ongoing weather notification. refreshNotification starts a
 * WeatherNotifyTask thread that calls updateNotification. That method reads the calendarSet
 * preferences, cancels the notification when the setting is off, and otherwise fills a RemoteViews
 * with the widget city's weather or a no-city layout. The single instance keeps the
 * NotificationManager and one Notification object that every update reuses and reposts under the
 * id R.string.app_name. Synchronized methods keep concurrent updates from interleaving on that
 * shared state.
 */
package com.ralrazo.Widget.notification;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;
import android.widget.RemoteViews;

import com.ralrazo.CommData.AirQualityInfo;
import com.ralrazo.CommData.AirQualityReport;
import com.ralrazo.CommData.ListItem2;
import com.ralrazo.CommData.WeatherInfo;
import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.R;
import com.ralrazo.UI.UIWelcome;
import com.ralrazo.Widget.PandaHome.WidgetPandaBaseProvider;
import com.ralrazo.Widget.WidgetBaseProvider;
import com.ralrazo.Widget.WidgetUtils;
import com.nd.calendar.module.WeatherModule;

public class WeatherNotifier {

    private static WeatherNotifier instance = null;

    private NotificationManager notificationManager = null;
    /**
     * Created on the first enabled update and kept afterwards, even after the setting is turned
     * off, so its flags are set only once.
     */
    private Notification notification = null;
    private int[] textColorAttr = new int[]{android.R.attr.textColor};

    private WeatherNotifier() {
    }

    /**
     * Returns the notification text color. A stored notify_weather_color wins; the default 9999
     * marks no choice. In that case the app theme's textColor is read on SDK levels above 10 and
     * black is used on older ones, with white if reading the style throws.
     */
    private int resolveWidgetColor(Context context, final SharedPreferences sp) {

        int textColor = Color.WHITE;

        int userSettingColor = sp.getInt("notify_weather_color", 9999);

        if (userSettingColor == 9999) {
            try {
                if (Build.VERSION.SDK_INT > 10) {
                    TypedArray a = context.obtainStyledAttributes(R.style.appTheme, textColorAttr);
                    // Black is the fallback when the theme does not define textColor.
                    textColor = a.getColor(0, Color.BLACK);
                } else {
                    textColor = Color.BLACK;
                }
            } catch (Exception e) {
                textColor = Color.WHITE;
            }
        } else {
            textColor = userSettingColor;
        }

        return textColor;
    }

    /**
     * Opens UIWelcome as a new task. The request code is carried only in the action, e.g.
     * show_weather#11, while getActivity always receives 0.
     */
    private PendingIntent buildContentIntent(Context context, String action, int requestCode) {

        Intent intent = new Intent(context, UIWelcome.class);
        intent.setAction(action + "#" + requestCode);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);

        return PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE);
    }

    public synchronized static WeatherNotifier getInstance() {

        if (instance == null) {
            instance = new WeatherNotifier();
        }

        return instance;
    }

    /**
     * Picks which air quality report to show by state: 0 shows nothing, 2 uses the government
     * report, 3 follows the weatherPMSource setting, and every other state uses the US report. The
     * result reads PM2.5 [value] when a PM2.5 value exists, otherwise the air index label with the
     * hint. It is null when no report is found.
     */
    private String buildAirQualityText(SharedPreferences sp, AirQualityInfo airQualityInfo) {

        if (airQualityInfo == null)
            return null;

        AirQualityReport report = null;
        StringBuilder sb = new StringBuilder();

        switch (airQualityInfo.getState()) {
            case 0:
                return null;

            case 3:
                String attr = sp.getString("weatherPMSource", null);

                // With state 3, an unset setting or the value us, in any case, selects the US
                // report; any other value selects the government one.
                if (!TextUtils.isEmpty(attr) && !"us".equalsIgnoreCase(attr)) {
                    report = airQualityInfo.getGovReport();
                } else {
                    report = airQualityInfo.getUsReport();
                }
                break;

            case 2:
                report = airQualityInfo.getGovReport();
                break;

            default:
                report = airQualityInfo.getUsReport();
                break;
        }

        if (report != null) {
            if (!TextUtils.isEmpty(report.getPm25())) {
                sb.append("PM2.5").append(" [");
                sb.append(report.getPm25()).append("]");
            } else {
                sb.append("空气指数").append(" [");
                sb.append(report.getHint()).append("]");
            }
            return sb.toString();
        } else {
            return null;
        }
    }

    public static boolean isNotifyWeatherEnabled(Context context) {
        return WidgetUtils.getPrefs(context, "calendarSet").getBoolean("show_notity_weather", false);
    }

    /**
     * Runs on the task's thread. Any Exception is caught and printed, so a failure before notify
     * posts nothing.
     */
    final synchronized void updateNotification(Context context) {

        try {

            SharedPreferences sp = WidgetUtils.getPrefs(context, "calendarSet");

            boolean bEnabeld = sp.getBoolean("show_notity_weather", false);

            if (notificationManager == null) {
                notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            }

            if (bEnabeld) {
                if (notification == null) {
                    notification = new Notification();
                    notification.flags = notification.flags | Notification.FLAG_ONGOING_EVENT;
                    notification.flags = notification.flags | Notification.FLAG_NO_CLEAR;
                }
            } else {
                // Turning the setting off removes the posted notification by the same id used in
                // notify.
                notificationManager.cancel(R.string.app_name);
                return;
            }

            int textColor = resolveWidgetColor(context, sp);

            PendingIntent contentIntent = null;

            int requestCode;

            SharedPreferences widgetSettings = WidgetUtils.getPrefs(context, "widgeFileName");
            int CityId = widgetSettings.getInt("Widget_CityID", -1);

            // A saved widget city is kept only while some widget exists. Otherwise -1 is passed to
            // getCityWeatherWidget and the tap opens show_first_city.
            if (CityId > 0) {
                // 如果选择了城市但是不存在插件，则默认显示第一个城市数据
                boolean bAppWidget = WidgetBaseProvider.hasServers(context);
                boolean bPanda = WidgetPandaBaseProvider.hasAnyWidgets(context);
                if (!bAppWidget && !bPanda) {
                    CityId = -1;
                }
            }

            RemoteViews pandaView = null;
            WeatherModule weatherModule = ModuleController.getInstance(context).getWeatherModule();
            WeatherInfo2 weatherInfo2 = new WeatherInfo2(2);
            // getCityWeatherWidget fills weatherInfo2 and reports success. True leads to the 1x1
            // weather layout with request code 11, false to the 4x1 no-city layout with code 10.
            boolean bRet = weatherModule.getCityWeatherWidget(context, CityId, weatherInfo2);
            if (bRet) {
                pandaView = new RemoteViews(context.getPackageName(), R.layout.panda_notifycation_layout_1x1);
                pandaView.setTextColor(R.id.insideViewText1, textColor);
                pandaView.setTextColor(R.id.insideViewText2, textColor);
                // Default icon, used when the current weather type is empty; otherwise the icon
                // comes from the type, the code and whether it is night.
                int resid = R.drawable.widget_default_9;

                WeatherInfo currrentInfo = weatherInfo2.getCurrentWeather();
                String weatherType = currrentInfo.getWeatherType();
                if (!TextUtils.isEmpty(weatherType)) {
                    boolean isUseMoon = weatherInfo2.isNightTime();
                    resid = WeatherModule.GetWidgetFinalWeathResId(weatherType, currrentInfo.getWeatherCode(), isUseMoon);
                }
                pandaView.setImageViewResource(R.id.insideViewImg, resid);
                // The status-bar icon is the same resource as the layout's weather image.
                notification.icon = resid;
                pandaView.setTextViewText(R.id.insideViewText1, currrentInfo.getTemperature() + "°  " + weatherType);

                // 设置天气描述, 固定格式：市，气温，AQI/PM2.5
                StringBuilder sb = new StringBuilder();
                // The second line is the city name, then the tag of forecast item 1, then the air
                // quality text, joined by commas, e.g. City, tag, PM2.5 [35].
                sb.append(weatherInfo2.getCityName());

                ListItem2 temperInfo = (ListItem2) weatherInfo2.getForecast().getItems().get(1);
                if (temperInfo != null) {
                    sb.append(", ");
                    sb.append(temperInfo.tag);
                }

                String subText = buildAirQualityText(sp, weatherInfo2.getAlarm());
                if (!TextUtils.isEmpty(subText)) {
                    sb.append(", ");
                    sb.append(subText);
                }

                pandaView.setTextViewText(R.id.insideViewText2, sb.toString());

                requestCode = 11;
            } else {
                requestCode = 10;
                pandaView = new RemoteViews(context.getPackageName(), R.layout.panda_notifycation_layout_4x1);
                pandaView.setTextColor(R.id.notify_nocity_text, textColor);
                notification.icon = R.drawable.weather_ndbl;
            }

            // Chooses the tap action from CityId after the reset above, so a saved city with no
            // widgets gets show_first_city.
            if (CityId > 0) {
                contentIntent = buildContentIntent(context, "show_weather", requestCode);
            } else {
                contentIntent = buildContentIntent(context, "show_first_city", requestCode);
            }

            notification.contentIntent = contentIntent;
            notification.contentView = pandaView;
            notification.when = System.currentTimeMillis();

            if (notification != null) {
                notificationManager.notify(R.string.app_name, notification);
            }

            //日常统计
            WidgetUtils.reportDailyStatistic(context, "NotificationWidget");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Returns at once. The update runs on a new thread and waits for the instance lock in
     * updateNotification, so overlapping refreshes are applied one after another.
     */
    public synchronized void refreshNotification(Context context) {
        Thread thread = new Thread(new WeatherNotifyTask(this, context));
        thread.start();
    }

}
