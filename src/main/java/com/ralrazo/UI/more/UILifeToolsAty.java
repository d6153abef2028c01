/*
 * Life-tools menu screen. onCreate logs event 230015, inflates the layout and gives each menu row
 * its own click listener, which receives this activity. Each onResume reloads the alarm list
 * through ModuleController's user module and switches the hint text between two strings depending
 * on whether any alarm exists.
 */
package com.ralrazo.UI.more;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.ralrazo.R;
import com.ralrazo.Control.ModuleController;
import com.ralrazo.UIBase.UIBaseAty;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.calendar.common.ConfigHelper;

import java.util.ArrayList;
import java.util.List;

public class UILifeToolsAty extends UIBaseAty {

    private View voiceItem;
    private View skinItem;
    private View huLiItem;
    private View weddingItem;
    private View wealthyItem;
    private View holidayItem;
    private View gregorianItem;
    private TextView alarmText;
    ConfigHelper configHelper;
    public ModuleController controller = null;
    /**
     * Reused across resumes and cleared before each reload, so alarms do not pile up.
     */
    List alarms=new ArrayList();

    /**
     * The result is only the "has_new_answer" flag, which defaults to false.
     */
    private boolean hasNewAnswer(){

        boolean hasNewAnswer=configHelper.loadBooleanKey("has_new_answer", false);
        boolean newWidgetSkin=configHelper.loadBooleanKey("widget_skin_new", false);

        return hasNewAnswer;
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        CalendarAnalytics.onEvent(this, 230015);
        setContentView(R.layout.aty_life_tools);
        // Must be set before onResume calls hasNewAnswer, which reads through it.
        configHelper = ConfigHelper.getInstance(getApplicationContext());
        controller = ModuleController.getInstance(getBaseContext());
        findViewById(R.id.button_back).setOnClickListener(new BackClickListener2(this));

        alarmText = (TextView)findViewById(R.id.tip_show);

        voiceItem = findViewById(R.id.text_voice);
        voiceItem.setOnClickListener(new VoiceClickListener(this));

        skinItem = findViewById(R.id.text_skin);
        skinItem.setOnClickListener(new SkinManageClickListener(this));

        huLiItem = findViewById(R.id.text_ziliao);
        huLiItem.setOnClickListener(new HuLiInfoClickListener(this));

        weddingItem = findViewById(R.id.text_wed_choose);
        weddingItem.setOnClickListener(new WeddingDayClickListener(this));

        wealthyItem = findViewById(R.id.text_fortune);
        wealthyItem.setOnClickListener(new WealthyDirectionClickListener(this));

        holidayItem = findViewById(R.id.text_holiday_query);
        holidayItem.setOnClickListener(new HolidayQueryClickListener(this));

        gregorianItem = findViewById(R.id.text_regorian);
        gregorianItem.setOnClickListener(new GregorianLunarSwitchClickListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        adjustViewLayout(R.id.layout_mine_container);
        alarms.clear();
        // The user module fills the list that is passed in.
        controller.getUserModule().GetAllAlarmInfo(alarms);
        if(alarms!=null&&alarms.size()>0)
        	alarmText.setText(R.string.com_str_alarm1);
        else {
            alarmText.setText(R.string.com_str_alarm);
        }
        boolean newAnswer=this.hasNewAnswer();
    }
}
