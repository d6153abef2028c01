/*
 * Renders one home-screen widget as a PNG image and returns the saved file name. renderToFile
 * draws the skin background, then the time digits and weather icons, then refreshes the per-render
 * state, then the custom text items. Text items get their placeholders replaced with weather,
 * almanac, lunar-calendar and air-quality values. setSkin must run before renderToFile, because it
 * supplies the skin, resources, assets and the controller and calendar singletons. Every image
 * draw reads a stream from the skin folder or the assets and falls back to a bundled raw resource
 * when that stream cannot be opened. The canvas field is shared by all draw methods while a render
 * runs.
 */
package com.ralrazo.Widget.skin;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.provider.Settings;
import android.text.TextPaint;
import android.text.TextUtils;

import com.ralrazo.CommData.AirQualityInfo;
import com.ralrazo.CommData.AirQualityReport;
import com.ralrazo.CommData.AlmanacInfo;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.LunarInfo;
import com.ralrazo.CommData.ListItem2;
import com.ralrazo.CommData.WeatherInfo;
import com.ralrazo.CommData.WeatherInfo2;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.UI.R;
import com.ralrazo.Widget.WidgetBaseProvider;
import com.ralrazo.Widget.WidgetUtils;
import com.nd.calendar.common.ComDataDef;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.module.WeatherModule;
import com.nd.calendar.util.CalendarInfo;
import com.nd.calendar.util.ComfunHelp;

import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class WidgetRenderer {

    /**
     * Clears no flags and sets flags 3, which is ANTI_ALIAS_FLAG (1) combined with
     * FILTER_BITMAP_FLAG (2), so scaled skin bitmaps are smoothed.
     */
    static PaintFlagsDrawFilter drawFilter = new PaintFlagsDrawFilter(0, 3);

    /**
     * Each entry's array index is the id passed to getItemText, so the order here must match that
     * method's branches. For example "$nd_city" is index 3 and resolves to the city name. The four
     * air-quality tokens are indices 51 to 54.
     */
    private static final String placeholders[] = {
        "$w_cd_yuCon", "$w_cd_jiCon", "$w_cd_chongCon", "$nd_city", 
        "$nd_weather_temp_desp_now", "$w_Day_temp", "$nd_weather_forecast_date_1_temp_1", 
        "$nd_weather_forecast_date_2_temp_1", "$nd_weather_forecast_date_3_temp_1", 
        "$nd_weather_forecast_date_4_temp_1", "$w_fd5_night_temp", 
        "$nd_weather_forecast_date_1_temp_2", "$nd_weather_forecast_date_2_temp_2", 
        "$nd_weather_forecast_date_3_temp_2", "$nd_weather_forecast_date_4_temp_2", "$w_fd5_day_temp", 
        "$nd_weather_wind", "$nd_weather_temp_now", "$w_cd_uv", "$nd_weather_humidity", 
        "$nd_weather_publish_time", "$nd_week", "$nd_date_nl", "$nd_date_short_type_3", 
        "$nd_date_short_type_2", "$nd_date_short_type_1", "$nd_date_year", "$nd_nl_year", 
        "$nd_date_jq", "$nd_weather_forecast_date_1_week", "$nd_weather_forecast_date_2_week", 
        "$nd_weather_forecast_date_3_week", "$nd_weather_forecast_date_4_week", "$w_fd5_week", 
        "$nd_weather_publish_date", "$nd_weather_forecast_date_1_desp", "$nd_weather_forecast_date_2_desp", 
        "$nd_weather_forecast_date_3_desp", "$nd_weather_forecast_date_4_desp", "$nd_weather_forecast_date_5_desp", 
        "$nd_weather_forecast_date_1_type_1", "$nd_weather_forecast_date_2_type_1", 
        "$nd_weather_forecast_date_3_type_1", "$nd_weather_forecast_date_4_type_1", 
        "$nd_weather_forecast_date_5_type_1", "$nd_weather_forecast_date_1_type_2", 
        "$nd_weather_forecast_date_2_type_2", "$nd_weather_forecast_date_3_type_2", 
        "$nd_weather_forecast_date_4_type_2", "$nd_weather_forecast_date_5_type_2", 
        "$nd_weather_update_time", "$nd_weather_pm_source", "$nd_weather_pm_air_grd", "$nd_weather_pm_air_type", "$nd_weather_pm_25"
    };
    /**
     * Supplies resources, assets, preferences, the system settings resolver and the private output
     * file.
     */
    private Context context;
    /**
     * Index into bgFileNames and bgResIds, so it is expected to be 0 to 3.
     */
    private int widgetType;
    private ModuleController yjcController;
    private CalendarInfo calendarInfo;
    private SkinManager skin;
    /**
     * Set by renderToFile before any draw method runs, and set to null again when a render fails.
     */
    private Canvas canvas;
    /**
     * Only filled by setSkin for skins packaged as assets. The asset branches rely on
     * useFileSystem staying false for such skins.
     */
    private AssetManager assets;
    private Resources resources;
    /**
     * When true, an empty weather type with a live network draws the retry image instead of a
     * weather icon.
     */
    private boolean networkEnabled = false;

    /**
     * Starts as an empty WeatherInfo2(1) from the constructor until setWeatherData replaces it.
     */
    private WeatherInfo2 weatherData = null;

    /**
     * Skin-folder background names, indexed by widgetType. They must stay parallel to bgResIds.
     */
    private String[] bgFileNames = { "widget_4x1_bk.png", "widget_4x2_bk.png", "widget_5x1_bk.png", "widget_5x2_bk.png" };
    /**
     * Bundled fallback backgrounds, in the same order as bgFileNames.
     */
    private int[] bgResIds = { R.drawable.widget_4x1_bk,R.drawable.widget_4x2_bk,R.drawable.widget_5x1_bk,R.drawable.widget_5x2_bk };

    /**
     * Per-render caches. items, sysDate and hasCity are refreshed by resetState. yjcInfo,
     * lunarInfo and pmInfo are cleared there and filled lazily on first use.
     */
    AlmanacInfo yjcInfo = null;
    boolean hasCity = false;
    DateInfo sysDate = null;
    /**
     * Forecast day list. Indices 1 to 5 are read as the five forecast days, and index 0 is never
     * read here.
     */
    ArrayList items = null;
    LunarInfo lunarInfo = null;
    AirQualityReport pmInfo = null;

    public WidgetRenderer(Context context, int widgetType) {
        this.context = context;
        this.widgetType = widgetType;
        weatherData = new WeatherInfo2(1);
    }

    /**
     * id is a single digit from drawTime. Digit 7 reads skinDir + "n7.png", or entry 7 of the raw
     * number table when the skin uses built-in numbers.
     */
    private void drawNumber(int id, SkinElementState e) {
        InputStream iStream;
        try {
            if (skin.parser.usesResourceNumbers()) {
                iStream = resources.openRawResource(ComDataDef.CoustomData.m_NumberIds[id]);
            } else {
                String name = String.format(skin.skinDir + "n%d.png", id);
                if (skin.useFileSystem) {
                    iStream = new FileInputStream(new File(name));
                } else {
                    iStream = assets.open(name);
                }
            }
        } catch (IOException e1) {
            // Falls back to the bundled digit, so a skin missing one digit file still shows a
            // number.
            iStream = resources.openRawResource(ComDataDef.CoustomData.m_NumberIds[id]);
        }
        try {
            drawStream(iStream, e, canvas);
        } catch (Exception evt) {

        } finally {
            // The stream is closed here because drawStream only decodes it and does not close it.
            closeQuietly(iStream);
        }
    }

    /**
     * Closes a stream if one exists, swallowing close failures so cleanup never hides the drawing
     * outcome.
     */
    final static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                //Swallow it
            } 
        } 
    }

    /**
     * Decodes the stream, scales it into the element's bounds and paints it onto c. The bitmap is
     * recycled straight after, since its pixels are already copied into the canvas. Decode or draw
     * errors are printed and leave that element blank.
     */
    private void drawStream(InputStream iStream, SkinElementState e, Canvas c) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(iStream);
            Drawable drawable = new BitmapDrawable(bitmap);
            drawable.setBounds(e.bounds);
            drawable.draw(c);
            if (drawable != null) {
                drawable.setCallback(null);
            } 
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            } 
        }
    }

    /**
     * Same as drawStream, except the drawable alpha (0 to 255) is applied first. Only the
     * background uses this.
     */
    private void drawStreamWithAlpha(InputStream iStream, SkinElementState e, Canvas c, int alpha) {
        Bitmap bitmap = null;
        try {
            bitmap = BitmapFactory.decodeStream(iStream);
            Drawable drawable = new BitmapDrawable(bitmap);
            drawable.setAlpha(alpha);
            drawable.setBounds(e.bounds);
            drawable.draw(c);
            if (drawable != null) {
                drawable.setCallback(null);
            } 
        } catch (Exception exception) {
            exception.printStackTrace();
        } finally {
            if (bitmap != null) {
                bitmap.recycle();
            } 
        }
    }

    /**
     * type and id are passed through to WeatherModule to pick the icon. The night variant is used
     * only for the current-weather icon at night; forecast icons always use the day variant.
     */
    private void drawWeatherIcon(String type, int id, boolean isCurrent, SkinElementState e) {
        InputStream iStream = null;
        boolean isNight = (!isCurrent || !weatherData.isNightTime()) ? false : true;
        if (networkEnabled && TextUtils.isEmpty (type) && HttpToolKit.isNetworkAvailable(context)) {
            iStream = resources.openRawResource(R.drawable.wds3_huanjian_retry_cn);
        } else {
            try {
                if (skin.parser.usesResourceWeather()) {
                    // Built-in weather icons come straight from a raw resource id.
                    int weatherId = WeatherModule.GetWidgetFinalWeathResId(type,id,isNight);
                    iStream = resources.openRawResource(weatherId);
                } else {
                    // Skin weather icons are looked up by file name inside the skin folder or the
                    // assets.
                    String resName = WeatherModule.GetFinalWeathResString(type,id,isNight);
                    String name = skin.skinDir + resName;
                    if (skin.useFileSystem) {
                        iStream = new FileInputStream(new File(name));
                    } else {
                        iStream = assets.open(name);
                    }
                }
            } catch (IOException ioe) {
                // Any open failure falls back to the bundled icon for the same weather, so a
                // partial skin still draws.
                int weatherId = WeatherModule.GetWidgetFinalWeathResId(type,id,isNight);
                iStream = resources.openRawResource(weatherId);
            }
        }
        try {
            drawStream(iStream, e, canvas);
        } catch (Exception ex) {
        } finally {
            closeQuietly(iStream);
        }
    }

    /**
     * Reads the system 12/24-hour setting. A missing value or any value other than "24" counts as
     * 12-hour.
     */
    private static boolean is24HourFormat(Context c) {
        String value = Settings.System.getString(c.getContentResolver(), "time_12_24");
        return (value != null) && (value.equals("24"));
    }

    /**
     * name is already a full skin path. Returns false only when the file cannot be opened; the
     * finally block still closes the stream. Decode failures are swallowed by drawStream, and the
     * callers ignore the result.
     */
    private boolean drawAssetImage(String name, SkinElementState e) {
        InputStream iStream = null;
        try {
            if (skin.useFileSystem) {
                iStream = new FileInputStream(new File(name));
            } else {
                iStream = assets.open(name);
            }
            drawStream(iStream, e, canvas);
        } catch (Exception exception) {
            return false;
        } finally {
            closeQuietly(iStream);
        }
        return true;
    }

    /**
     * Resolves the placeholder at index id to its display text, or returns null. Any exception,
     * such as a forecast list shorter than the index or a missing detail, is swallowed and also
     * yields null.
     */
    private String getItemText(int id) {
        WeatherInfo weatherInfo;
        try {
            // Ids 4 to 20 and 51 to 54 need weather data, so they yield null when no district is
            // set.
            if (((id >= 4) && (id <= 20)) || ((id >= 51) && (id <= 54))) {
                if (!hasCity) {
                    return null;
                }
                weatherInfo = weatherData.getCurrentWeather();
                if (id == 4) {
                    return weatherInfo.getWeatherDesc();
                } else if (id == 5) {
                    ListItem2 forecastInfo = (ListItem2) items.get(1);
                    String str = forecastInfo.dayTemp;
                    if (!TextUtils.isEmpty(str)) {
                        // A temperature containing "暂无" is cut down to just that word, so a
                        // placeholder-style value never shows mixed text.
                        if (str.indexOf("暂无") != -1) {
                            str = "暂无";
                        } 
                    }
                    return str;
                } else if (id == 6) {
                    return getForecastSummary(1);
                } else if (id == 7) {
                    return getForecastSummary(2);
                } else if (id == 8) {
                    return getForecastSummary(3);
                } else if (id == 9) {
                    return getForecastSummary(4);
                } else if (id == 10) {
                    return getForecastSummary(5);
                } else if (id == 11) {
                    return getForecastDetail(1);
                } else if (id == 12) {
                    return getForecastDetail(2);
                } else if (id == 13) {
                    return getForecastDetail(3);
                } else if (id == 14) {
                    return getForecastDetail(4);
                } else if (id == 15) {
                    return getForecastDetail(5);
                } else if (id == 16) {
                    return weatherInfo.getWind();
                } else if (id == 17) {
                    return weatherInfo.getTemperature();
                } else if (id == 18) {
                    return weatherInfo.getUv();
                } else if (id == 19) {
                    return weatherInfo.getHumidity();
                }else if (id == 20) {
                    return weatherData.getUpdateHour();
                } else if (id == 51) {
                    // getPmInfo returns null when there is no report. The resulting exception is
                    // caught, null comes back, and drawTextItems then drops the whole text item.
                    return getPmInfo().getName();
                } else if (id == 52) {
                    return getPmInfo().getAqi();
                } else if (id == 53) {
                    return getPmInfo().getHint();
                } else if (id == 54) {
                    return getPmInfo().getPm25();
                } 
            } else if (id == 0) {
                return getYjcInfo().getYi();
            } else if (id == 1) {
                return getYjcInfo().getJi();
            } else if (id == 2) {
                return getYjcInfo().getChong();
            } else if (id == 3) {
                if (hasCity) {
                    return weatherData.getCityName();
                } else {
                    // Without a city, the city token shows a tap-to-add prompt instead of staying
                    // blank.
                    return "点击添加城市";
                }
            } else if (id == 21) {
                return CalendarInfo.DayOfWeek(sysDate);
            } else if (id == 22) {
                if (hasLunarInfo()) {
                    // Builds the lunar date: an optional leap-month prefix, the month name, "月",
                    // then the day name.
                    return ((lunarInfo.isLeepMonth()) ? "闰" : "") + lunarInfo.getMonthname() + "月" + lunarInfo.getDayname();
                }
            } else if (id == 23) {
                // Ids 23 to 25 are the same date zero-padded in three styles. Month 3, day 7 gives
                // "03/07", "03-07" and "03月07日".
                return String.format("%02d/%02d", sysDate.month, sysDate.day);
            } else if (id == 24) {
                return String.format("%02d-%02d", sysDate.month, sysDate.day);
            } else if (id == 25) {
                return String.format("%02d月%02d日", sysDate.month, sysDate.day);
            } else if (id == 26) {
                return String.format("%d", sysDate.year);
            } else if (id == 27) {
                if (hasLunarInfo()) {
                    // Prefixing "" forces string concatenation of the two lunar year parts.
                    return "" + lunarInfo.getTiangan() + lunarInfo.getDizhi();
                } 
            } else if (id == 28) {
                return calendarInfo.GetBefOrAferJieQi(sysDate);
            } else if (id == 29) {
                ListItem2 temp = ((ListItem2) items.get(1));
                return temp.name;
            } else if (id == 30) {
                ListItem2 temp = ((ListItem2) items.get(2));
                return temp.name;
            } else if (id == 31) {
                ListItem2 temp = ((ListItem2) items.get(3));
                return temp.name;
            } else if (id == 32) {
                ListItem2 temp = ((ListItem2) items.get(4));
                return temp.name;
            } else if (id == 33) {
                ListItem2 temp = ((ListItem2) items.get(5));
                return temp.name;
            }else if (id == 34) {
                return weatherData.getUpdateDate();
            } else if (id == 35) {
                ListItem2 temp = ((ListItem2) items.get(1));
                return temp.url;
            } else if (id == 36) {
                ListItem2 temp = ((ListItem2) items.get(2));
                return temp.url;
            } else if (id == 37) {
                ListItem2 temp = ((ListItem2) items.get(3));
                return temp.url;
            }  else if (id == 38) {
                ListItem2 temp = ((ListItem2) items.get(4));
                return temp.url;
            } else if (id == 39) {
                ListItem2 temp = ((ListItem2) items.get(5));
                return temp.url;
            } else if (id == 40) {
                ListItem2 temp = ((ListItem2) items.get(1));
                return temp.desc;
            }  else if (id == 41) {
                ListItem2 temp = ((ListItem2) items.get(2));
                return temp.desc;
            }  else if (id == 42) {
                ListItem2 temp = ((ListItem2) items.get(3));
                return temp.desc;
            }  else if (id == 43) {
                ListItem2 temp = ((ListItem2) items.get(4));
                return temp.desc;
            }  else if (id == 44) {
                ListItem2 temp = ((ListItem2) items.get(5));
                return temp.desc;
            }  else if (id == 45) {
                ListItem2 temp = ((ListItem2) items.get(1));
                return temp.icon;            } else if (id == 46) {
                ListItem2 temp = ((ListItem2) items.get(2));
                return temp.icon;
            } else if (id == 47) {
                ListItem2 temp = ((ListItem2) items.get(3));
                return temp.icon;
            } else if (id == 48) {
                ListItem2 temp = ((ListItem2) items.get(4));
                return temp.icon;
            }  else if (id == 49) {
                ListItem2 temp = ((ListItem2) items.get(5));
                return temp.icon;
            } else if(id == 50){
                // Parses the stored update time and shows it as hours:minutes. An unparsable value
                // throws and yields null.
                Date date = ComfunHelp.getTimeDate(weatherData.getUpdateTime());
                return String.format("%02d:%02d",date.getHours(),date.getMinutes());
            } 
        } catch (Exception e) {
        } 
        return null;
    }

    /**
     * Must run before drawTextItems, because getItemText reads items, sysDate and hasCity. It
     * clears the lazy caches so a reused renderer never shows the previous render's almanac, lunar
     * or air values.
     */
    private final void resetState() {
        items = weatherData.getForecast().getDayList();
        sysDate = CalendarInfo.GetSysDateInfo();
        hasCity = !TextUtils.isEmpty(weatherData.getDistrictName());

        yjcInfo = null;
        lunarInfo = null;
        pmInfo = null;
    }

    /**
     * Loads the almanac entry for sysDate once per render through the module controller, then
     * serves the cached object.
     */
    private final AlmanacInfo getYjcInfo() {
        if (yjcInfo == null) {
            yjcInfo = new AlmanacInfo();
            yjcController.getCoustoModule().getYJCInfo(sysDate, yjcInfo);
        } 
        return yjcInfo;
    }

    /**
     * Draws the image-based elements: clock digits, colon, am/pm mark, weather icons and custom
     * images. In 12-hour mode, 13 to 23 become 1 to 11, 0 becomes 12, and 12 stays 12. For 21:05
     * it draws digits 0, 9, 0 and 5. It uses its own local date and forecast list rather than the
     * fields. Exceptions here are not caught and abort renderToFile.
     */
    private void drawTime() {
        DateInfo sysDate = CalendarInfo.GetSysDateInfo();
        int hourOfday = sysDate.hour;
        boolean is24Hour = is24HourFormat(context);
        if (!is24Hour) {
            if (hourOfday > 12) {
                hourOfday -= 12;
            } else if (hourOfday == 0) {
                hourOfday = 12;
            } 
        } 


        //获取天气信息
        ArrayList items = weatherData.getForecast().getDayList();

        List elements = skin.parser.getElements();
        int size = elements.size();
        for (int i = 0; i < size; i++) {
            SkinElementState e = (SkinElementState) elements.get(i);
            if (e.name.equals("ND_TIME_HOUR_POSITION_1")) {
                drawNumber(hourOfday / 10, e);
            } else if (e.name.equals("ND_TIME_HOUR_POSITION_2")) {
                drawNumber(hourOfday % 10, e);
            } else if (e.name.equals("ND_TIME_MINUTE_POSITION_1")) {
                drawNumber(sysDate.minute / 10, e);
            } else if (e.name.equals("ND_TIME_MINUTE_POSITION_2")) {
                drawNumber(sysDate.minute % 10, e);
            } else if (e.name.equals("ND_TIME_COLON")) {
                drawAssetImage(skin.skinDir + "colon.png", e);
            } else if (e.name.equals("ND_TIME_AMPM")) {
                if (!is24Hour) {
                    // The am/pm mark comes from a separate Calendar read, not from sysDate.
                    String name = (Calendar.getInstance().get(Calendar.AM_PM) == Calendar.AM) ? skin.skinDir + "am.png" : skin.skinDir + "pm.png";
                    drawAssetImage(name, e);
                } 
            } else if (e.name.equals("ND_WEATHER_ICON_CURRENT")) {

                WeatherInfo weatherInfo = weatherData.getCurrentWeather();
                drawWeatherIcon(weatherInfo.getWeatherDesc(), weatherInfo.getWeatherCode(), true, e);
            } else if (e.name.equals("ND_WEATHER_ICON_FORECAST_DAY_1")) {

                // Forecast icons pass the day's url string as the weather type and detail.iconName
                // as the id.
                ListItem2 temp = (ListItem2) items.get(1);
                drawWeatherIcon(temp.url, temp.detail.iconName, false, e);
            } else if (e.name.equals("ND_WEATHER_ICON_FORECAST_DAY_2")) {

                ListItem2 temp = (ListItem2) items.get(2);
                drawWeatherIcon(temp.url, temp.detail.iconName, false, e);
            } else if (e.name.equals("ND_WEATHER_ICON_FORECAST_DAY_3")) {

                ListItem2 temp = (ListItem2) items.get(3);
                drawWeatherIcon(temp.url, temp.detail.iconName, false, e);
            } else if (e.name.equals("ND_WEATHER_ICON_FORECAST_DAY_4")) {

                ListItem2 temp = (ListItem2) items.get(4);
                drawWeatherIcon(temp.url, temp.detail.iconName, false, e);
            } else if (e.name.equals("CT_WEATHER_ICON_FORECAST_DAY_5")) {

                ListItem2 temp = (ListItem2) items.get(5);
                drawWeatherIcon(temp.url, temp.detail.iconName, false, e);
            } else if (e.name.equals("ND_CUSTOM")) {
                // For custom images, the element label holds the file name inside the skin folder.
                drawAssetImage(skin.skinDir + e.label, e);
            } 
        } 
    }


    /**
     * Draws only text items named "ND_CUSTOM", with every placeholder replaced. It also records
     * each item's bounds, padded to a minimum size, as its tap and clip area. One TextPaint is
     * reused, so an item with color 0 keeps whatever colour an earlier item set.
     */
    private void drawTextItems() {
        int textsize;
        List textItems = skin.parser.getTextItems();

        // Flag 1 is ANTI_ALIAS_FLAG.
        TextPaint paint = new TextPaint(1);
        paint.density = resources.getDisplayMetrics().density;
        paint.setDither(true);

        int size = textItems.size();
        for (int i = 0; i < size; i++) {
            boolean isEmpty = false;
            TextItem item = (TextItem) textItems.get(i);

            if (!item.name.equals("ND_CUSTOM")) {
                continue;
            } 
            String text = item.text;
            if (TextUtils.isEmpty(text)) {
                continue;
            }
            for (int j = 0; j < placeholders.length; j++) {
                if (text.contains(placeholders[j])) {
                    String replacement = getItemText(j);
                    if (replacement == null) {
                        replacement = "";
                    } 
                    // An empty air-quality value hides the whole item rather than leaving a label
                    // with no number.
                    if (((j >= 51) && (j <= 54)) && (TextUtils.isEmpty(replacement))) {
                        isEmpty = true;
                        break;
                    } 
                    text = text.replace(placeholders[j], replacement);
                } 

            }
            if (isEmpty) {
                continue;
            }
            if (!TextUtils.isEmpty(text)) {
                try {
                    // The range check keeps substring within bounds. A maxLength of 0 or less
                    // means no limit.
                    if ((item.maxLength > 0) && (item.maxLength < text.length())) {
                        text = text.substring(0, item.maxLength);
                    } 
                } catch (Exception exception) {
                }
                if (item.color != 0) {
                    // Forces full opacity, so 0x336699 is drawn as 0xFF336699.
                    paint.setColor(0xFF000000 | item.color);
                } 
                paint.setTextSize((float) item.textSize);
                if (item.hasShadow) {
                    int rgb = item.shadowColor;

                    // A zero shadow offset is raised to 1 and written back into the item, so later
                    // renders see 1 as well.
                    if (item.shadowDx == 0) {
                        item.shadowDx = 1;
                    } 
                    if (item.shadowDy == 0) {
                        item.shadowDy = 1;
                    } 
                    paint.setShadowLayer((float) item.shadowRadius, (float) item.shadowDx, (float) item.shadowDy, 0xFF000000 | rgb);
                } else {
                    paint.clearShadowLayer();
                } 
                Rect bounds = new Rect();
                paint.getTextBounds(text, 0, text.length(), bounds);
                int width = bounds.width();
                int height = bounds.height();
                // Places the box with its bottom on the baseline item.y, extending up by the text
                // height and right by its width from item.x. Right and centre alignment then shift
                // it left by the full or half width.
                bounds.set(item.x, item.y - height, item.x + width, item.y);
                if (item.align.equalsIgnoreCase("right")) {
                    bounds.offset(-width, 0);
                    paint.setTextAlign(Paint.Align.RIGHT);
                } else if (item.align.equalsIgnoreCase("left")) {
                    paint.setTextAlign(Paint.Align.LEFT);
                } else {
                    bounds.offset(-width / 2, 0);
                    paint.setTextAlign(Paint.Align.CENTER);
                } 
                // Checks the unsubstituted text, so any item holding the city token gets the wider
                // 80-pixel minimum.
                if (item.text.contains("$nd_city")) {
                    textsize = 80;
                } else {
                    textsize = 60;
                } 
                int roffset_h = 0, roffset_w = 0;
                // Pads the box to at least 60 high, and to at least textsize wide plus 20 on each
                // side. Height 40 and width 50 with textsize 60 give 10 extra above and below and
                // 25 extra on each side.
                if (height < 60) {
                    roffset_h = (60 - height) / 2;
                } 
                if (width < textsize) {
                    roffset_w = (textsize - width) / 2;
                } 
                if ((roffset_h != 0) || (roffset_w != 0)) {
                    bounds.set(bounds.left - roffset_w - 20, 
                            bounds.top - roffset_h, 
                            bounds.right + roffset_w + 20, bounds.bottom + roffset_h);
                }
                item.bounds = bounds;
                item.clipBounds = bounds;

                // The text is drawn at the item's own anchor with the chosen alignment; the padded
                // bounds affect only the stored tap area.
                canvas.drawText(text, (float) item.x, (float) item.y, paint);
            } 
        } 
    }

    /**
     * id is the forecast day index 1 to 5. A missing day or detail throws, and getItemText turns
     * that into null.
     */
    final String getForecastSummary(int id) {
        ListItem2 listItem = (ListItem2) items.get(id);
        String summary = listItem.detail.summary;
        return summary;
    }

    /**
     * Draws in a fixed order: background, image elements, state refresh, then text, so text lies
     * on top. fileName is a prefix. "skin_" written at millisecond 12345 becomes "skin_12345.png"
     * in private app storage. Returns null when sizing or drawing fails before the name is built.
     */
    public String renderToFile(String fileName) {
        Bitmap bitmap = null;
        FileOutputStream stream = null;
        String outputFileBase = null;
        try {
            bitmap = Bitmap.createBitmap(skin.parser.getWidth(), skin.parser.getHeight(), Bitmap.Config.ARGB_8888);
            canvas = new Canvas(bitmap);
            canvas.setDrawFilter(drawFilter);
            drawBackground();
            drawTime();
            resetState();
            drawTextItems();
            // A save immediately followed by restore leaves the canvas state unchanged.
            canvas.save(31);
            canvas.restore();

            outputFileBase = fileName + System.currentTimeMillis() + ".png";
            // MODE_WORLD_READABLE throws SecurityException since Android 7
            stream = context.openFileOutput(outputFileBase, Context.MODE_PRIVATE);
            // PNG is lossless, so the quality value 100 does not change the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
            stream.flush();

        } catch (Exception e) {
            e.printStackTrace();
            canvas = null;
        } catch (OutOfMemoryError oom) {
            oom.printStackTrace();
            canvas = null;
        } finally {
            closeQuietly(stream);
            // Recycled on every path because the pixels are either written to the file or no
            // longer needed. The collection call that follows is only a hint to the runtime.
            if (bitmap != null) {
                bitmap.recycle();
            }
            System.gc();
        } 
        return outputFileBase;
    }

    /**
     * Cached values derived from the old data are dropped by resetState at the next render.
     */
    public void setWeatherData(WeatherInfo2 weatherData) {
        this.weatherData = weatherData;
    }

    /**
     * Must be called before renderToFile, since the draw methods read skin, resources, assets and
     * both singletons set here.
     */
    public void setSkin(SkinManager skin) {
        this.skin = skin;
        this.yjcController = ModuleController.getInstance(context);
        this.calendarInfo = CalendarInfo.getInstance();
        resources = context.getResources();
        if (!skin.useFileSystem) {
            assets = context.getAssets();
        } 
    }

    public void setNetworkEnabled(boolean enabled) {
        networkEnabled = enabled;
    }

    /**
     * Computes the lunar date for sysDate at most once per render. A null result is not cached, so
     * the lookup is retried on each call.
     */
    final boolean hasLunarInfo() {
        if (lunarInfo == null) {
            lunarInfo = calendarInfo.GetLunarInfoByYanLi(sysDate);
        } 
        return lunarInfo != null;
    }

    /**
     * Picks the air-quality report named by the alarm state and caches it. No alarm, or state 0,
     * returns null and leaves nothing cached.
     */
    final AirQualityReport getPmInfo() {
        if (pmInfo != null) {
            return pmInfo;
        } else {
            AirQualityInfo alarm = weatherData.getAlarm();
            if (alarm == null) {
                return null;
            } 
            int weatherPMSource = alarm.getState();
            // 0: no report; 3: follow the user's preferred source; 2: gov report; otherwise the US report
            if(weatherPMSource != 0){
                if (weatherPMSource == 3) {
                    String defSource = WidgetUtils.getPrefs(context, "calendarSet").getString(
                            "weatherPMSource", "");
                    // An unset preference or "us" chooses the US report; any other stored value
                    // chooses the government report.
                    if (TextUtils.isEmpty(defSource) || "us".equals(defSource)) {
                        pmInfo = alarm.getUsReport();
                    } else {
                        pmInfo = alarm.getGovReport();
                    }
                } else if (weatherPMSource == 2) {
                    pmInfo = alarm.getGovReport();
                } else {
                    pmInfo = alarm.getUsReport();
                }
            }
            return pmInfo;
        }
    }

    /**
     * Like getForecastSummary, but returns the detail text for day index 1 to 5.
     */
    final String getForecastDetail(int id) {
        ListItem2 listItem = (ListItem2) items.get(id);
        String temp = listItem.detail.text;
        return temp;
    }

    /**
     * Paints the background across the parser's background element. A skin whose background is not
     * embedded loads its own file. An open failure leaves the stream null, so the bundled image
     * for widgetType is used instead. A widgetType outside 0 to 3 throws inside the try and
     * nothing is drawn.
     */
    void drawBackground() {
        InputStream iStream = null;
        try {
            if ((widgetType != 0) && (widgetType != 2)) {
                ;
            }

            if (!skin.parser.isBackgroundEmbedded()) {

                String bkName = skin.skinDir + bgFileNames[widgetType];
                try {
                    if (skin.useFileSystem) {
                        iStream = new FileInputStream(new File(bkName));
                    } else {
                        iStream = assets.open(bkName);
                    }
                } catch (Exception e) {}
            }

            if (iStream == null) {
                iStream = resources.openRawResource(bgResIds[widgetType]);
            }

            // -1 marks the shared transparency as not yet loaded. It is read once from
            // preferences, defaulting to 50 percent, and kept in the static field for later
            // renders.
            if(com.ralrazo.Widget.WidgetBaseProvider.alpha == -1){
                SharedPreferences sp = context.getSharedPreferences("widget_alpha",Context.MODE_PRIVATE);
                com.ralrazo.Widget.WidgetBaseProvider.alpha = sp.getInt("alpha_weather", 50);
            }
            int alpha = WidgetUtils.percentToAlpha(WidgetBaseProvider.alpha);
            drawStreamWithAlpha(iStream, skin.parser.backgroundElement, canvas, alpha);

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(iStream);
        }
    }
}
