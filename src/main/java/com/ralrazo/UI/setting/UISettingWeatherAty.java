/*
 * Weather update settings screen with auto-update and Wi-Fi-only toggles, an update time window,
 * an update interval and the PM data source. initViews finds the views and wires listeners once in
 * onCreate, and loadSettings redraws everything from ConfigHelper on each resume. That also picks
 * up a source chosen in UISettingPmSourceAty. Toggle changes are saved at once in
 * onCheckedChanged. The time and interval popups are built on first use and reused, and their
 * results go to listener objects built with this activity.
 */
package com.ralrazo.UI.setting;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;

import com.ralrazo.Ctrl.HourMinutePopup;
import com.ralrazo.Ctrl.NumberPickerPopup;
import com.ralrazo.UI.R;
import com.ralrazo.UIBase.UIBaseAty;
import com.nd.calendar.common.ConfigHelper;

import java.text.NumberFormat;

/**
 * 日历设置
 * 
 */
public class UISettingWeatherAty extends UIBaseAty implements OnClickListener, OnCheckedChangeListener {
    private CheckBox autoUpdateCheck, wifiOnlyCheck;
    private TextView autoUpdateLabel;
    TextView beginEndTimeText;
    TextView updateIntervalText;
    private TextView pmSourceText;

    NumberPickerPopup intervalPicker = null;
    HourMinutePopup timePicker = null;
    Float[] intervalOptions;
    ConfigHelper configHelper;
    /**
     * Window bounds shown on screen and passed to the time picker; loadSettings may clamp them
     * without saving.
     */
    int beginHour, beginMinute;
    int endHour, endMinute;
    /**
     * Hours between updates, read against picker options spaced 0.5 apart.
     */
    float updateInterval;

    void initViews() {
        this.controller.layoutForDisplay(findViewById(R.id.scroll_main_layout), this.getWindowManager().getDefaultDisplay());
        configHelper = ConfigHelper.getInstance(this);

        autoUpdateLabel = (TextView) findViewById(R.id.settings_weather_autoupdate_label);
        beginEndTimeText = (TextView) findViewById(R.id.settings_weather_time_range);
        updateIntervalText = (TextView) findViewById(R.id.settings_weather_interval);

        autoUpdateCheck = (CheckBox) findViewById(R.id.settings_weather_autoupdate_check);
        autoUpdateCheck.setOnCheckedChangeListener(this);
        wifiOnlyCheck = (CheckBox) findViewById(R.id.settings_weather_wifi_only_check);
        wifiOnlyCheck.setOnCheckedChangeListener(this);

        findViewById(R.id.settings_weather_time_range_row).setOnClickListener(this);
        findViewById(R.id.settings_weather_autoupdate_row).setOnClickListener(this);
        findViewById(R.id.settings_weather_wifi_only_row).setOnClickListener(this);
        findViewById(R.id.settings_weather_interval_row).setOnClickListener(this);
        findViewById(R.id.settings_weather_back).setOnClickListener(this);

        findViewById(R.id.settings_weather_pm_source_row).setOnClickListener(this);
        pmSourceText = (TextView) findViewById(R.id.settings_weather_pm_source);
    }

    /**
     * The listeners are detached while the checkboxes are set from config, so loading does not
     * trigger onCheckedChanged and re-save. The finally block restores them even if a load throws.
     */
    void loadSettings() {
        autoUpdateCheck.setOnCheckedChangeListener(null);
        wifiOnlyCheck.setOnCheckedChangeListener(null);

        try {
            autoUpdateCheck.setChecked(configHelper.loadBooleanKey("weatherAutoUpdate", true));
            wifiOnlyCheck.setChecked(configHelper.loadBooleanKey("weatherOnlyInWifiAutoUpdate", false));
        } finally {
            autoUpdateCheck.setOnCheckedChangeListener(this);
            wifiOnlyCheck.setOnCheckedChangeListener(this);
        }

        beginHour = configHelper.loadIntKey("weatherBeginTimeH", 6);
        beginMinute = configHelper.loadIntKey("weatherBeginTimeM", 0);
        endHour = configHelper.loadIntKey("weatherEngTimeH", 22);
        endMinute = configHelper.loadIntKey("weatherEngTimeM", 0);
        updateInterval = configHelper.loadFloatKey("weatherTimeUpdate", 1.0F);

        // Clamps the displayed window so it does not begin after it ends. For example, a stored
        // 23:30 to 7:00 becomes hour 7, then minute 0, and shows as 7:00 ~ 7:00. Only the fields
        // change; nothing is written back.
        if (endHour < beginHour) {
            beginHour = endHour;
        }

        if (endHour == beginHour && beginMinute > endMinute) {
            beginMinute = endMinute;
        }

        // Hours are unpadded and minutes two-digit, so the defaults show 6:00 ~ 22:00.
        beginEndTimeText.setText(beginHour + String.format(":%02d", beginMinute) + " ~ " + endHour + String.format(":%02d", endMinute));
        // NumberFormat drops a zero fraction, so 1.0 shows as 1 and 1.5 as 1.5, in the default
        // locale's format.
        updateIntervalText.setText(NumberFormat.getInstance().format(updateInterval) + "\u5c0f\u65f6");

        String pmSource = configHelper.loadKey("weatherPMSource");

        // A missing or empty value, or us in any letter case, selects the first label; every other
        // value selects the second.
        if (TextUtils.isEmpty(pmSource) || "us".equalsIgnoreCase(pmSource)) {
            pmSourceText.setText("美使馆");
        } else {
            pmSourceText.setText("环保部");
        }
    }

    /**
     * The popup is created once, and start and end are set on every show so it opens at the
     * current window.
     */
    void showTimePicker() {
        if (timePicker == null) {
            timePicker = new HourMinutePopup(this, false);
            timePicker.setAnimationStyle(R.style.AnimationPreview);
            timePicker.setOnConfirmListener(new TimeRangeConfirmListener(this));
        }
        timePicker.setStartTime(beginHour, beginMinute);
        timePicker.setEndTime(endHour, endMinute);
        
        timePicker.showAtLocation(beginEndTimeText, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Builds 48 options on first use, from 0.5 to 24.0 hours.
     */
    void showIntervalPicker() {
        if (intervalOptions == null) {
            intervalOptions = new Float[48];
            for (int i = 0; i < intervalOptions.length; i++) {
                intervalOptions[i] = (i + 1) * 0.5f;
            }
        }

        if (intervalPicker == null) {
            intervalPicker = new NumberPickerPopup(this, false);
            intervalPicker.setAnimationStyle(R.style.AnimationPreview);
            intervalPicker.setOnSelectedListener(new IntervalSelectedListener(this));
        }

        intervalPicker.setValues(intervalOptions);
        // options are 0.5h steps starting at 0.5h
        intervalPicker.setSelection((int) (updateInterval / 0.5f - 1F));
        intervalPicker.showAtLocation(updateIntervalText, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        try {
            switch (buttonView.getId()) {
            case R.id.settings_weather_autoupdate_check:
                autoUpdateLabel.setText(isChecked ? "自动" : "手动");
                configHelper.saveBooleanKey("weatherAutoUpdate", isChecked);
                configHelper.commit();
                break;
            case R.id.settings_weather_wifi_only_check:
                configHelper.saveBooleanKey("weatherOnlyInWifiAutoUpdate", isChecked);
                configHelper.commit();
                break;
            }
        } catch (Exception e) {

        }
    }

    @Override
    public void onClick(View v) {

        int vid = v.getId();

        switch (vid) {
        case R.id.settings_weather_time_range_row:
            showTimePicker();
            break;
        // Row clicks only flip the checkbox. The attached listener then routes the change through
        // onCheckedChanged, which does the save.
        case R.id.settings_weather_autoupdate_row:
            autoUpdateCheck.setChecked(!autoUpdateCheck.isChecked());
            break;
        case R.id.settings_weather_wifi_only_row:
            wifiOnlyCheck.setChecked(!wifiOnlyCheck.isChecked());
            break;

        case R.id.settings_weather_interval_row:
            showIntervalPicker();
            break;

        // Returns RESULT_OK with no data before closing.
        case R.id.settings_weather_back:
            setResult(RESULT_OK, null);
            finish();
            break;

        case R.id.settings_weather_pm_source_row:
            startActivity(new Intent(this, UISettingPmSourceAty.class));
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uisettingweatheraty);

        initViews();
        showMessage("SettingWeather");
    }

    /**
     * Loading here rather than in onCreate refreshes the screen after returning from another
     * activity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadSettings();
    }
}
