/*
 * Widget settings screen with toggles for 24-hour mode, the widget skin and a weather
 * notification, plus rows that open the skin, hot area and notification color screens. onCreate
 * sets configHelper and wires the views in initViews. loadSettings redraws the checkboxes on each
 * resume with listeners detached, so only later changes reach onCheckedChanged. A 24-hour change
 * sets widgetChanged, and onStop then refreshes all widgets once. Startup hints run when the
 * window is attached, using the configHelper assigned in onCreate.
 */
package com.ralrazo.UI.setting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.TextView;
import android.widget.Toast;

import com.ralrazo.UI.AppUiHelper;
import com.ralrazo.UI.R;
import com.ralrazo.UIBase.UIBaseAty;
import com.ralrazo.Widget.WidgetHelper;
import com.ralrazo.Widget.WidgetUtils;
import com.ralrazo.skincache.ReceiverHelper;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.util.ComfunHelp;
import com.nd.calendar.util.SysHelpFun;

public class UISettingWidgetMgrAty extends UIBaseAty implements OnClickListener, OnCheckedChangeListener {
    
    private final String TAG = "UISettingWidgetMgrAty";
    private CheckBox show24HourCheck, widgetSkinCheck, weatherNotifyCheck;
    
    private View widgetSkinRow;
    
    private TextView notifyColorText;
    private View notifyColorRow;
    
    /**
     * Set by a 24-hour toggle and cleared in onStop after the widget refresh.
     */
    private boolean widgetChanged = false;
    
    private ConfigHelper configHelper = null;
    
    /**
     * At most one dialog appears: the SD-card prompt wins, otherwise the receiver prompt, and each
     * is skipped once its hint key is true or while finishing. The toast shows when run_count is a
     * multiple of 10 and the permission check fails; a missing count reads as 0, which counts as a
     * multiple.
     */
    private void checkStartupHints() {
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
        if (configHelper.loadIntKey("run_count", 0) % 10 == 0 && 
                !AppUiHelper.checkWidgetPermission(context.getApplicationContext())) {
            Toast.makeText(context, "\u6b32\u8981\u4f53\u9a8c\u66f4\u591a\u7cbe\u5f69\u4e3b\u9898\n\u3000\u8bf7\u5148\u5b89\u88c5\u201c91\u684c\u9762\u201d\u3002", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        checkStartupHints();
    }
    
    /**
     * Sets this activity as the listener for all three checkboxes and every row. The panda skin
     * row gets a listener but is hidden at once, so it cannot be clicked until made visible.
     */
    void initViews() {
        adjustViewLayout(R.id.scroll_main_layout);
        
        // Looked up by the skin new-tip id; loadSettings sets its visibility from the
        // widget_skin_new flag.
        widgetSkinRow = findViewById(R.id.setting_widget_skin_new_tip);
        
        show24HourCheck = (CheckBox) findViewById(R.id.setting_widget_24_hour_check);
        widgetSkinCheck = (CheckBox) findViewById(R.id.settings_widget_skin_enable_check);
        weatherNotifyCheck = (CheckBox) findViewById(R.id.settings_weather_notify_check);
        notifyColorText = (TextView) findViewById(R.id.settings_weather_notify_color);
        
        show24HourCheck.setOnCheckedChangeListener(this);
        widgetSkinCheck.setOnCheckedChangeListener(this);
        weatherNotifyCheck.setOnCheckedChangeListener(this);
        
        findViewById(R.id.setting_widget_24_hour).setOnClickListener(this);
        findViewById(R.id.setting_widget_skin_manage).setOnClickListener(this);
        findViewById(R.id.setting_widget_hot_area).setOnClickListener(this);
        findViewById(R.id.setting_widget_skin_enable).setOnClickListener(this);
        findViewById(R.id.setting_widget_notify_weather).setOnClickListener(this);
        findViewById(R.id.setting_panda_skin_manage).setOnClickListener(this);
        
        findViewById(R.id.setting_panda_skin_manage).setVisibility(View.GONE);
        
        notifyColorRow = findViewById(R.id.setting_weather_notify_color_row);
        notifyColorRow.setOnClickListener(this);
        
        findViewById(R.id.uibottom_btn).setOnClickListener(this);
    }
    
    /**
     * The listeners are detached so that setting the checkboxes from current state does not save,
     * restart the service or mark widgetChanged. The finally block reattaches them even after an
     * exception. Any exception silently skips the remaining steps; for example, a failing color
     * lookup leaves the color row's visibility as it was.
     */
    private void loadSettings() {
        show24HourCheck.setOnCheckedChangeListener(null);
        widgetSkinCheck.setOnCheckedChangeListener(null);
        weatherNotifyCheck.setOnCheckedChangeListener(null);
        try {
            show24HourCheck.setChecked(SysHelpFun.Is24Hour(this));
            widgetSkinCheck.setChecked(WidgetHelper.isPandaSkinWithTheme(this));
            boolean showNewTag = getSharedPreferences("calendarSet", 4).getBoolean("widget_skin_new", false);
            Log.d(TAG, "new skin: " + showNewTag);
            widgetSkinRow.setVisibility(showNewTag ? View.VISIBLE : View.GONE);
            
            weatherNotifyCheck.setChecked(configHelper.loadBooleanKey("show_notity_weather", false));
            // The label is found by taking the stored value's position in colorValues and using it
            // as an index into colorLabels, so the two lists are treated as parallel.
            int colorValue = configHelper.loadIntKey("notify_weather_color", 9999);
            notifyColorText.setText(UISettingNotificationColorAty.colorLabels.get(UISettingNotificationColorAty.colorValues.indexOf(Integer.valueOf(colorValue))));
            notifyColorRow.setVisibility(weatherNotifyCheck.isChecked() ? View.VISIBLE : View.GONE);
        } catch (Exception e) {
        } finally {
            show24HourCheck.setOnCheckedChangeListener(this);
            widgetSkinCheck.setOnCheckedChangeListener(this);
            weatherNotifyCheck.setOnCheckedChangeListener(this);
        }
    }
    
    private void openNotificationColorPicker() {
        startActivity(new Intent(this, UISettingNotificationColorAty.class));
    }
    
    /**
     * Also runs for setChecked calls made while the listeners are attached, including the row
     * clicks in onClick.
     */
    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        switch (buttonView.getId()) {
        case R.id.setting_widget_24_hour_check:
            if (isChecked) {
                SysHelpFun.set24Hour(this, true);
            } else {
                SysHelpFun.set24Hour(this, false);
            }
            widgetChanged = true;
            break;
            
        case R.id.settings_widget_skin_enable_check:
            // Enabling without widget permission shows a toast and unchecks the box. That
            // setChecked(false) re-enters this method with false, which calls
            // setTimeServiceEnabled(false). With permission, the time service is enabled.
            if (isChecked) {
                if (!AppUiHelper.checkWidgetPermission(getApplicationContext())) {
                    Toast.makeText(this, R.string.permission_tips, Toast.LENGTH_SHORT).show();
                    buttonView.setChecked(false);
                } else {
                    WidgetHelper.setTimeServiceEnabled(this, isChecked);
                }
            } else {
                WidgetHelper.setTimeServiceEnabled(this, isChecked);
            }
            break;
            
        // The value is saved and committed first. Then the color row follows the checkbox and the
        // time service is restarted.
        case R.id.settings_weather_notify_check:
            configHelper.saveBooleanKey("show_notity_weather", isChecked);
            configHelper.commit();
            notifyColorRow.setVisibility(isChecked ? View.VISIBLE : View.GONE);
            WidgetHelper.restartTimeService(this);
            break;
            
        default:
            break;
        }
    }

    /**
     * Toggle rows only flip their checkbox and leave the work to onCheckedChanged; the other rows
     * start a screen.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.setting_widget_24_hour:
            show24HourCheck.setChecked(!show24HourCheck.isChecked());
            break;
            
        case R.id.setting_widget_skin_enable:
            widgetSkinCheck.setChecked(!widgetSkinCheck.isChecked());
            break;
            
        case R.id.setting_widget_skin_manage:
            startActivity(new Intent(this, UIWidgetSkinMgrAty.class));
            break;
            
        case R.id.setting_panda_skin_manage:
            startActivity(new Intent(this, UIPandaWidgetSkinMgrAty.class));
            break;
            
        case R.id.setting_widget_notify_weather:
            weatherNotifyCheck.setChecked(!weatherNotifyCheck.isChecked());
            break;
            
        case R.id.setting_widget_hot_area:
            startActivity(new Intent(this, UISettingHotAreaAty.class));
            break;
            
        case R.id.setting_weather_notify_color_row:
            openNotificationColorPicker();
            break;
            
        // Returns RESULT_OK with no data before closing.
        case R.id.uibottom_btn:
            setResult(RESULT_OK, null);
            finish();
            break;
            
        default:
            break;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.uisettingwidgetmgr);
        
        configHelper = ConfigHelper.getInstance(this);
        
        initViews();
        showMessage("WidgetMgr");
    }

    /**
     * Redraws on every resume, so a color picked in UISettingNotificationColorAty shows after
     * returning.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadSettings();
    }
    
    /**
     * The widget refresh runs before the superclass stop, and only when the 24-hour mode was
     * toggled.
     */
    @Override
    public void onStop() {
        if (widgetChanged) {
            WidgetUtils.refreshAllWidgets(this);
            widgetChanged = false;
        }
        super.onStop();
    }
}
