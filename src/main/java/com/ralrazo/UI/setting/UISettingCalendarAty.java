/*
 * Holds the calendar display settings screen, and its check boxes always mirror the values stored
 * in ConfigHelper. onCreate binds the option rows and check boxes, then loadSettings reads each
 * stored value and shows it without writing it back. Each tap goes through onClick to a setter or
 * to togglePriority, which updates the check boxes and then saves and commits the new value. The
 * priority check boxes work as independent toggles. The three single-choice boxes and the two
 * week-start boxes are each kept mutually exclusive.
 */
package com.ralrazo.UI.setting;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import com.ralrazo.UI.R;
import com.ralrazo.UIBase.UIBaseAty;
import com.nd.calendar.common.ConfigHelper;

public class UISettingCalendarAty extends UIBaseAty implements View.OnClickListener {
	/**节假日显示项*/
	final static int 节假日显示项_交替显示 = 0;


	private CheckBox weekCheckBox;//周起始为周日
	private CheckBox weekOffCheckBox;//周起始为周一
	
	private CheckBox festivalPriorityCheckBox;
	private CheckBox lunarPriorityCheckBox;
	private CheckBox solarTermPriorityCheckBox;
	
	private CheckBox singleChoiceCheckBox0;
	private CheckBox singleChoiceCheckBox1;
	private CheckBox singleChoiceCheckBox2;
	
	private Button closeButton;

	ConfigHelper configHelper;
	
	/**
	 * Ids of the clickable rows that onCreate wires to onClick; each must be a ViewGroup in
	 * setting_calendar_box because of the cast there. The close button is registered separately.
	 */
	final int[] optionIds = {
			R.id.WeekStartMonday,
			R.id.WeekStartSunday,
			R.id.JieRiYouXianJQ,
			R.id.JieRiYouXianNL,
			R.id.JieRiYouXianXL,
			R.id.JieRiSingle_0,
			R.id.JieRiSingle_1,
			R.id.JieRiSingle_2
	};

	/**
	 * Flips one of the three priority check boxes (0, 1 or 2) and saves the new state under that
	 * box's own key. For example, type 1 with the lunar box checked unchecks it and stores false
	 * under "jieriYouXianNL".
	 */
	private void togglePriority(int _type)
	{
		
		boolean curSet = false;
		if(_type == 0)
		{
			curSet = !festivalPriorityCheckBox.isChecked();
			festivalPriorityCheckBox.setChecked(curSet);
			configHelper.saveBooleanKey("jieriYouXianJQ", curSet);
		}
		else if(_type == 1)
		{
			curSet = !lunarPriorityCheckBox.isChecked();
			lunarPriorityCheckBox.setChecked(curSet);
			configHelper.saveBooleanKey("jieriYouXianNL", curSet);
		}
		else if(_type == 2)
		{
			curSet = !solarTermPriorityCheckBox.isChecked();
			solarTermPriorityCheckBox.setChecked(curSet);
			configHelper.saveBooleanKey("jieriYouXianXL", curSet);
		}
		else
		{
			return;
		}
        // One commit covers whichever key was saved above; any other type has already returned, so
        // nothing is committed for it.
        configHelper.commit();
	}
	
	/**
	 * Checks exactly one box for _type 0, 1 or 2, and unchecks all three for any other value. The
	 * value is saved only when _isShowPrompt is true, so loading never writes back.
	 */
	private void setSingleChoice(int _type, boolean _isShowPrompt)
	{
		this.singleChoiceCheckBox0.setChecked(_type == 节假日显示项_交替显示);
		this.singleChoiceCheckBox1.setChecked(_type == 1);
		this.singleChoiceCheckBox2.setChecked(_type == 2);
		
		if(_isShowPrompt){
			configHelper.saveIntKey("jieriSingle", _type);
	        configHelper.commit();
		}
	}

	/**
	 * _born true checks the Sunday-start box and unchecks the Monday-start one; false does the
	 * reverse, so one of the pair is always checked. It persists under "Week" only when
	 * _isShowPrompt is true.
	 */
	private void setWeekMode(boolean _born, boolean _isShowPrompt)
	{
        this.weekCheckBox.setChecked(_born);
        this.weekOffCheckBox.setChecked(!_born);
		if(_isShowPrompt){
			configHelper.saveBooleanKey("Week", _born);
			
	        configHelper.commit();
		}
	}
	
	private void setShengXiaoMode(boolean _shengxiao, boolean _isShowPrompt)
	{
	}
	
	void loadSettings()
	{
		// configHelper is first assigned here, so togglePriority and the setters with
		// _isShowPrompt true rely on loadSettings having already run.
		configHelper = ConfigHelper.getInstance(this);
		boolean weekLoad = configHelper.loadBooleanKey("Week", false);
		boolean shengxiaoLoad = configHelper.loadBooleanKey("ShengXiao", true);
		int jieriSingleLoad = configHelper.loadIntKey("jieriSingle", 0);
		
		// Passing false shows the loaded values without saving and committing them again.
		setWeekMode(weekLoad, false);
		setShengXiaoMode(shengxiaoLoad, false);
		setSingleChoice(jieriSingleLoad, false);
		
		// When no value is stored, each priority defaults to checked, while the week start
		// defaults to Monday and the single choice to 0.
		boolean festivalPriorityLoad = configHelper.loadBooleanKey("jieriYouXianJQ", true);
		this.festivalPriorityCheckBox.setChecked(festivalPriorityLoad);
		boolean lunarPriorityLoad = configHelper.loadBooleanKey("jieriYouXianNL", true);
		this.lunarPriorityCheckBox.setChecked(lunarPriorityLoad);
		boolean solarTermPriorityLoad = configHelper.loadBooleanKey("jieriYouXianXL", true);
		this.solarTermPriorityCheckBox.setChecked(solarTermPriorityLoad);
	}
	
	@Override
	public void onClick(View v) {
		int id = v.getId();
		
		switch (id) {
		case R.id.WeekStartMonday:
		case R.id.WeekStartSunday:
			// The Sunday row yields true, which checks the Sunday box; the Monday row yields
			// false.
			setWeekMode(id == R.id.WeekStartSunday, true);
			break;
		case R.id.ShengXiaoHide:
		case R.id.ShengXiaoShow:
			setShengXiaoMode(id == R.id.ShengXiaoShow, true);
			break;
		case R.id.JieRiYouXianJQ:
			this.togglePriority(0);
			break;
		case R.id.JieRiYouXianNL:
			this.togglePriority(1);
			break;
		case R.id.JieRiYouXianXL:
			this.togglePriority(2);
			break;
		case R.id.JieRiSingle_0:
			this.setSingleChoice(节假日显示项_交替显示, true);
			break;
		case R.id.JieRiSingle_1:
			this.setSingleChoice(1, true);
			break;
		case R.id.JieRiSingle_2:
			this.setSingleChoice(2, true);
			break;

		case R.id.CloseButton:
			finish();
			break;
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.setting_calendar_box);
		this.controller.updateBackground(findViewById(R.id.absoluteLayout1), getWindowManager().getDefaultDisplay());

		for(int i = 0 ;i < optionIds.length;i++){
			final ViewGroup vg = (ViewGroup)findViewById(optionIds[i]);
			vg.setOnClickListener(this);
		}
		weekCheckBox = (CheckBox)findViewById(R.id.WeekStartSunday_CheckBox);
		weekOffCheckBox = (CheckBox)findViewById(R.id.WeekStartMonday_CheckBox);
		festivalPriorityCheckBox = (CheckBox)findViewById(R.id.JieRiYouXianJQ_CheckBox);
		lunarPriorityCheckBox = (CheckBox)findViewById(R.id.JieRiYouXianNL_CheckBox);
		solarTermPriorityCheckBox = (CheckBox)findViewById(R.id.JieRiYouXianXL_CheckBox);
		singleChoiceCheckBox0 = (CheckBox)findViewById(R.id.JieRiSingle_0_CheckBox);
		singleChoiceCheckBox1 = (CheckBox)findViewById(R.id.JieRiSingle_1_CheckBox);
		singleChoiceCheckBox2 = (CheckBox)findViewById(R.id.JieRiSingle_2_CheckBox);

		closeButton = (Button)findViewById(R.id.CloseButton);
		closeButton.setOnClickListener(this);
		
		// Must follow the findViewById calls above, because loadSettings sets checked states on
		// those fields.
		loadSettings();
	}

}
