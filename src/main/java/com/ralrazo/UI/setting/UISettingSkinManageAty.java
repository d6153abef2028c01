/*
 * Settings screen for skins, 24-hour mode, the widget skin toggle and the weather background type,
 * whose rows each get a click listener object built with this activity in onCreate. The background
 * type is read from ConfigHelper at creation and drawn by applyWeatherBkType, which also saves it
 * when it changes. onResume re-reads the 24-hour mode and widget skin state from their helpers and
 * redraws both toggles. Changing the 24-hour mode sets clockChanged, and onStop then refreshes all
 * widgets once and clears the flag. When the window attaches, startup hints may show a dialog or a
 * toast.
 */
package com.ralrazo.UI.setting;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.ralrazo.UI.AppUiHelper;
import com.ralrazo.UI.R;
import com.ralrazo.UIBase.UIBaseAty;
import com.ralrazo.Widget.WidgetHelper;
import com.ralrazo.Widget.WidgetUtils;
import com.ralrazo.analytics.CalendarAnalytics;
import com.ralrazo.skincache.ReceiverHelper;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.util.ComfunHelp;
import com.nd.calendar.util.SysHelpFun;

/**
 * 日历设置
 * 
 */
public class UISettingSkinManageAty extends UIBaseAty {
    
    private View mainSkinRow, secondSkinRow, thirdSkinRow, fourthSkinRow, fifthSkinRow, sixthSkinRow;
    /**
     * Badge shown only while the calendarSet preference widget_skin_new is true; onResume sets its
     * visibility.
     */
    private ImageView newSkinBadge;
    
    private View weatherTypeOneRow, weatherTypeTwoRow, weatherExtraRowA, weatherExtraRowB;
    private ImageView weatherTypeOneCheck, weatherTypeTwoCheck, clock24HourToggle, widgetSkinToggle;
    private LinearLayout weatherTypeLayout;

    private ConfigHelper configHelper = null;
    /**
     * These mirror the toggle images for 24-hour mode and widget skin; onResume overwrites both
     * from the real state, so they are only as current as the last resume or toggle.
     */
    boolean is24Hour = false;
    boolean widgetSkinEnabled = false;
    /**
     * Set by set24HourEnabled and cleared in onStop after the widget refresh, so several toggles
     * in one visit cause only one refresh.
     */
    private boolean clockChanged = false;
    /**
     * Last drawn and saved background type; applyWeatherBkType compares against it to decide
     * whether to persist. 1 means the short layout, and any other value the tall one.
     */
    private int weatherBkType = 1;
    
    /**
     * Shows at most one dialog: the SD-card prompt wins, and the receiver prompt is checked only
     * when the first does not apply; each is skipped once its hint key is true or while the
     * activity is finishing. Separately, a short toast appears when run_count is a multiple of 10
     * and the widget permission check fails; a missing run_count reads as 0, which counts as a
     * multiple, so the toast can show then too.
     */
    private void showStartupHints() {
        Context context = this;
        if (!ConfigHelper.getInstance(context).loadBooleanKey("install_sdcard_hint", false) && 
                ComfunHelp.isInstallOnSDCard(context, getApplication().getPackageName())) {
            if (!isFinishing()) {
                AppUiHelper.showPromptDialog(context);
            }
        } else if (!ConfigHelper.getInstance(context).loadBooleanKey("receiver_disabled_hint", false) && 
                ReceiverHelper.isReceiverDisabled(context)) {
            if (!isFinishing()) {
                AppUiHelper.showOptionsDialog(context);
            }
        }
        // Uses the configHelper field, which onCreate assigns before the window is attached.
        if (configHelper.loadIntKey("run_count", 0) % 10 == 0) {
            Context ctx = context;
            if (!AppUiHelper.checkWidgetPermission(ctx.getApplicationContext())) {
                Toast.makeText(ctx, "\u6b32\u8981\u4f53\u9a8c\u66f4\u591a\u7cbe\u5f69\u4e3b\u9898\n\u3000\u8bf7\u5148\u5b89\u88c5\u201c91\u684c\u9762\u201d\u3002", Toast.LENGTH_SHORT).show();
            }
        }
    }
    
    /**
     * Runs the startup hints when the window is attached, after onCreate has set configHelper.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        showStartupHints();
    }

    /**
     * Inflates the layout, gives each row and toggle its listener object, then restores the
     * weather background type. The 24-hour and skin toggles are not drawn here; onResume does
     * that.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uisettingskinmanageaty);
        
        configHelper = ConfigHelper.getInstance(this);
        
        mainSkinRow = findViewById(R.id.setting_main_skin_manage);
        mainSkinRow.setOnClickListener(new MainSkinRowClickListener(this));
        
        secondSkinRow = findViewById(R.id.setting_skin_manage_new);
        secondSkinRow.setOnClickListener(new SecondSkinRowClickListener(this));
        
        thirdSkinRow = findViewById(R.id.setting_skin_third_row);
        thirdSkinRow.setOnClickListener(new ThirdSkinRowClickListener(this));
        newSkinBadge = (ImageView) findViewById(R.id.setting_skin_manage_new_tip);
        
        fourthSkinRow = findViewById(R.id.setting_hot_region_set);
        fourthSkinRow.setOnClickListener(new FourthSkinRowClickListener(this));
        
        fifthSkinRow = findViewById(R.id.setting_24_hour_set);
        fifthSkinRow.setOnClickListener(new FifthSkinRowClickListener(this));
        clock24HourToggle = (ImageView) findViewById(R.id.setting_widget_24_hour_check);
        clock24HourToggle.setOnClickListener(new Clock24HourToggleClickListener(this));

        sixthSkinRow = findViewById(R.id.setting_panda_skin_enable);
        sixthSkinRow.setOnClickListener(new SixthSkinRowClickListener(this));
        widgetSkinToggle = (ImageView) findViewById(R.id.setting_widget_skin_set_check);
        widgetSkinToggle.setOnClickListener(new WidgetSkinToggleClickListener(this));
        
        findViewById(R.id.setting_weather_bk_type_1).setOnClickListener(new WeatherBkTypeRowClickListener(this));
        
        weatherTypeLayout = (LinearLayout) findViewById(R.id.setting_weather_type);
        
        weatherTypeOneRow = findViewById(R.id.setting_weather_bk_type_one);
        weatherTypeOneRow.setOnClickListener(new WeatherTypeOneRowClickListener(this));
        weatherTypeOneCheck = (ImageView) findViewById(R.id.setting_weather_bk_type_one_check);
        weatherTypeOneCheck.setOnClickListener(new WeatherTypeOneCheckClickListener(this));
        
        weatherTypeTwoRow = findViewById(R.id.setting_weather_bk_type_two);
        weatherTypeTwoRow.setOnClickListener(new WeatherTypeTwoRowClickListener(this));
        weatherTypeTwoCheck = (ImageView) findViewById(R.id.setting_weather_bk_type_two_check);
        weatherTypeTwoCheck.setOnClickListener(new WeatherTypeTwoCheckClickListener(this));
        
        weatherExtraRowA = findViewById(R.id.setting_weather_bk_type_a);
        weatherExtraRowB = findViewById(R.id.setting_weather_bk_type_b);
        weatherExtraRowB.setOnClickListener(new WeatherExtraRowClickListener(this));
        
        // weatherBkType is loaded first, so the applyWeatherBkType call below sees an equal value
        // and writes nothing back. For example, a stored 2 draws the tall layout without a save.
        weatherBkType = configHelper.loadIntKey("weather_bk_type", 1);
        applyWeatherBkType(weatherBkType);
    }
    
    /**
     * Type 1 selects the first check, hides both extra rows and sets the container to 117dp. Any
     * other value, such as 2, selects the second check, shows both rows and uses 176dp. An
     * analytics event is sent on every call, including the one from onCreate.
     */
    void applyWeatherBkType(int type) {
        if (type != 1) {
            CalendarAnalytics.onEvent(this, 250103);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) weatherTypeLayout.getLayoutParams();
            // The height is changed only when the container already has layout params.
            if (lp != null) lp.height = ComfunHelp.dip2px(176.0F);
            weatherTypeOneCheck.setImageResource(R.drawable.setting_button_check_unselect);
            weatherTypeTwoCheck.setImageResource(R.drawable.setting_button_check_select);
            weatherExtraRowB.setVisibility(View.VISIBLE);
            weatherExtraRowA.setVisibility(View.VISIBLE);
        } else {
            CalendarAnalytics.onEvent(this, 250104);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) weatherTypeLayout.getLayoutParams();
            if (lp != null) lp.height = ComfunHelp.dip2px(117.0F);
            weatherTypeOneCheck.setImageResource(R.drawable.setting_button_check_select);
            weatherTypeTwoCheck.setImageResource(R.drawable.setting_button_check_unselect);
            weatherExtraRowB.setVisibility(View.GONE);
            weatherExtraRowA.setVisibility(View.GONE);
        }
        // Saving, the scroll-area relayout and the update of weatherBkType happen only on a real
        // change; calling again with the same type only redraws.
        if (type != weatherBkType) {
            configHelper.saveIntKey("weather_bk_type", type);
            configHelper.commit();
            adjustViewLayout(R.id.scroll_main_layout);
            weatherBkType = type;
        }
    }
    
    /**
     * Applies the mode to the system setting through SysHelpFun and updates the toggle image. It
     * marks clockChanged even when the value is unchanged, so onStop will refresh widgets.
     */
    void set24HourEnabled(boolean enabled) {
        is24Hour = enabled;
        if (is24Hour) {
            clock24HourToggle.setImageResource(R.drawable.button_check_select);
            SysHelpFun.set24Hour(this, true);
        } else {
            clock24HourToggle.setImageResource(R.drawable.button_check_unselect);
            SysHelpFun.set24Hour(this, false);
        }
        clockChanged = true;
    }
    
    /**
     * Enabling requires the widget permission. Without it a toast appears, the toggle shows
     * unselected, and neither widgetSkinEnabled nor the time service changes. Disabling, or
     * enabling with permission, stores the flag, redraws the toggle and switches the time service
     * to match.
     */
    void setWidgetSkinEnabled(boolean enabled) {
        if (enabled && !AppUiHelper.checkWidgetPermission(getApplicationContext())) {
            Toast.makeText(this, R.string.permission_tips, Toast.LENGTH_SHORT).show();
            widgetSkinToggle.setImageResource(R.drawable.button_check_unselect);
        } else {
            widgetSkinEnabled = enabled;
            if (widgetSkinEnabled) {
                widgetSkinToggle.setImageResource(R.drawable.button_check_select);
            } else {
                widgetSkinToggle.setImageResource(R.drawable.button_check_unselect);
            }
            WidgetHelper.setTimeServiceEnabled(this, widgetSkinEnabled);
        }
    }
    
    /**
     * Re-reads the 24-hour mode and widget skin state from their helpers on each resume instead of
     * trusting the fields. It never sets clockChanged.
     */
    @Override
    protected void onResume() {
        super.onResume();
        adjustViewLayout(R.id.scroll_main_layout);
        // Any exception silently stops the remaining updates, so a failure in the first check also
        // leaves the badge untouched.
        try {
            if (SysHelpFun.Is24Hour(this)) {
                is24Hour = true;
                clock24HourToggle.setImageResource(R.drawable.button_check_select);
            } else {
                is24Hour = false;
                clock24HourToggle.setImageResource(R.drawable.button_check_unselect);
            }
            if (WidgetHelper.isPandaSkinWithTheme(this)) {
                widgetSkinEnabled = true;
                widgetSkinToggle.setImageResource(R.drawable.button_check_select);
            } else {
                widgetSkinEnabled = false;
                widgetSkinToggle.setImageResource(R.drawable.button_check_unselect);
            }
            
            // Read from the calendarSet preference file; the badge is hidden when the key is
            // missing.
            boolean showNewTag = getSharedPreferences("calendarSet", 4).getBoolean("widget_skin_new", false);
            Log.d("UISettingSkinManageAty", "new skin: " + showNewTag);
            newSkinBadge.setVisibility(showNewTag ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
        }
    }
    
    /**
     * Refreshes widgets before the superclass stop, and only if the clock mode was toggled since
     * the last stop.
     */
    @Override
    public void onStop() {
        if (clockChanged) {
            WidgetUtils.refreshAllWidgets(this);
            clockChanged = false;
        }
        super.onStop();
    }
}
