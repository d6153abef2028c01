/*
 * Converts dates between gregorian and lunar. CalendarPanel reports each picked date through
 * onDateSelected, which runs convertDate on a new thread to fill both gregorianDate and lunarDate.
 * Switching the radio group asks the panel to show the stored date of the chosen kind.
 * gregorianDate starts as the system date, set in onCreate before initViews. These two fields are
 * written on the worker thread and read on the UI thread in onCheckedChanged.
 */
package com.ralrazo.UI.tools;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioGroup;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.Ctrl.NDViewFlipper;
import com.ralrazo.UI.R;
import com.ralrazo.UIBase.UIBaseAty;
import com.nd.calendar.util.CalendarInfo;

public class UIGregorianLunarSwitchAty extends UIBaseAty implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener, DateSelectListener {
	DateInfo gregorianDate;
	
	DateInfo lunarDate;

	RadioGroup modeGroup;
	DateConvertView viewHelper;
	NDViewFlipper flipper;
	CalendarPanel calendarPanel;

	private void initViews() {
		controller.layoutForDisplay(
				findViewById(R.id.layoutMain), getWindowManager()
						.getDefaultDisplay());

		modeGroup = (RadioGroup) findViewById(R.id.radioGroupType);

		flipper = (NDViewFlipper) findViewById(R.id.ndViewFlipper);

		findViewById(R.id.imgBtnTitleBack).setOnClickListener(this);
		modeGroup.setOnCheckedChangeListener(this);

		viewHelper = new DateConvertView(this);
		flipper.addView(viewHelper.getView());

		// The panel gets this activity as its DateSelectListener, and 2099 is passed to it as
		// given.
		calendarPanel = new CalendarPanel(this,
				findViewById(R.id.layoutContent), this,
				2099);
		
		// Runs ConvertDateRunnable 150 ms after initViews, on the flipper's thread.
		flipper.postDelayed(new ConvertDateRunnable(this), 150);
	}

	// type 0: the source date is gregorian, 1: the source date is lunar
	final void convertDate(int type, DateInfo src) {
		// A null src, or a type other than 0 or 1, changes nothing.
		if (src != null) {
			CalendarInfo calendarInfo = CalendarInfo.getInstance();
			switch (type) {
			case 0:
				// The existing gregorianDate object is reused and its hour zeroed, while lunarDate
				// is reassigned to whatever Lunar returns.
				if (gregorianDate == null) gregorianDate = new DateInfo();
				gregorianDate.setYear(src.getYear());
				gregorianDate.setMonth(src.getMonth());
				gregorianDate.setDay(src.getDay());
				gregorianDate.setHour(0);
				lunarDate = calendarInfo.Lunar(gregorianDate);
				break;
				
			case 1:
				if (lunarDate == null) lunarDate = new DateInfo();
				lunarDate.setYear(src.getYear());
				lunarDate.setMonth(src.getMonth());
				lunarDate.setDay(src.getDay());
				// The lunar case also copies the IsRunYue flag, and gregorianDate is reassigned to
				// the result of getGlDateByNl.
				lunarDate.setIsRunYue(src.getIsRunYue());
				lunarDate.setHour(0);
				gregorianDate = calendarInfo.getGlDateByNl(lunarDate);
				break;
				
			default:
				break;
			}
		}
	}

	@Override
	public void onDateSelected(int type, DateInfo date) {
		// Each selection starts its own thread, so two quick picks can finish out of order.
		new Thread(new DateConvertRunnable(this, type, date)).start();
	}

	public void onCheckedChanged(RadioGroup group, int id) {
		switch (id) {
		case R.id.radioGregorian:
			calendarPanel.showDate( 0, gregorianDate );
			break;
		case R.id.radioLunarCalendar:
			calendarPanel.showDate( 1, lunarDate );
			break;
		}
	}

	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.imgBtnTitleBack:
			finish();
			break;
		}
	}

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_tools_gregorian_lunar);

		// Set before initViews, so a date exists before the panel and the delayed runnable are
		// created.
		gregorianDate = CalendarInfo.GetSysDateInfo();

		initViews();

		showMessage("GregorianLunarSwitch");
	}
}
