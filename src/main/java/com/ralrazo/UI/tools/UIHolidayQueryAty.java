/*
 * Query screen for festival dates. The user sets a year, shown as a number or a gan-zhi name
 * depending on the checked radio mode, and a festival category or name, then searches. queryDate
 * and group hold the query shared by the pickers, the mode switch and the search. A search for one
 * year and one festival shows a single result on the next flipper page. When either choice is
 * "所有", the search opens UIHolidayDetailAty instead, and when both are "所有" a message is shown.
 */
package com.ralrazo.UI.tools;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.RadioGroup;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.LunarInfo;
import com.ralrazo.Ctrl.DigitPickerPopup;
import com.ralrazo.Ctrl.GanZhiPickerPopup;
import com.ralrazo.Ctrl.LunarPickerPopup;
import com.ralrazo.Ctrl.NDViewFlipper;
import com.ralrazo.R;
import com.ralrazo.UIBase.UIBaseAty;
import com.nd.calendar.util.CalendarInfo;

import java.util.Date;

public class UIHolidayQueryAty extends UIBaseAty implements View.OnClickListener, RadioGroup.OnCheckedChangeListener
{
 
	private Button backButton;
	
	private NDViewFlipper viewFlipper;
	Button yearButton;
	private Button labelButton;
	private RadioGroup modeGroup;
	private Button searchButton;
	
	private DateInfoView resultView;
	
	DigitPickerPopup yearPicker = null;
	LunarPickerPopup ganZhiPicker = null;
	GanZhiPickerPopup rangePicker = null;
	
	//查询时使用的节日种类,0,1,2为中国传统,中国24节气,国外节日
	int group = 0;
	
	//查询时使用的日期
	DateInfo queryDate = new DateInfo();
	
	//返回按钮单击监听器
	private View.OnClickListener backClickListener = new HolidayQueryBackListener(this);
	
	/**
	 * Returns the tiangan and dizhi of the lunar year at the given date, or "" on failure.
	 * onCheckedChanged tests for that empty result.
	 */
	private String getLunarGanZhi(DateInfo date) {
		try {
			LunarInfo info = CalendarInfo.getInstance().GetLunarInfoByYanLi(date);
			return new StringBuilder(String.valueOf(info.tiangan)).append(info.dizhi).toString();
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return "";
	}
	
	//初始化一些默认值
	private void initDefaults() {
		// Date.getYear counts from 1900, so adding 1900 gives the calendar year, for example 124
		// becomes 2024. December 1 is also the reference date the detail screen uses.
		queryDate.setYear(new Date(System.currentTimeMillis()).getYear() + 1900);
		queryDate.setMonth(12);
		queryDate.setDay(1);
		
		yearButton.setText(Integer.toString(queryDate.getYear()));
		
		viewFlipper.postDelayed(new HolidayQueryRefreshRunnable(this),150);
	}

	/**
	 * The popup is built once and reused on later calls.
	 */
	private void showYearPicker(final View view) {
		if(yearPicker == null) {
			LayoutInflater inflater = (LayoutInflater)this.getSystemService
		      (Context.LAYOUT_INFLATER_SERVICE);
			View box = inflater.inflate(R.layout.yearctrl, null, false);
			
			yearPicker = new DigitPickerPopup(box,
		            LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,
		            false);
			yearPicker.setBackgroundDrawable(getResources().getDrawable(R.drawable.calendardatectrl));
			yearPicker.setFocusable(true);
			yearPicker.setAnimationStyle(R.style.PopupAnimation);
			
			Button button = (Button)box.findViewById(R.id.DP_Picked);
			button.setOnClickListener(new HolidayYearPickedListener(UIHolidayQueryAty.this));
			
			button = (Button)box.findViewById(R.id.DP_All);
			button.setOnClickListener(new HolidayYearAllListener(UIHolidayQueryAty.this));
		}
		
		// Parsing fails when the button shows "所有" or gan-zhi text. In that case the query year is
		// reset to the current year and the picker starts there.
		try {
			yearPicker.setValue(Integer.parseInt(yearButton.getText().toString()));
		} catch (Exception e) {
			e.printStackTrace();
			queryDate.setYear(new Date(System.currentTimeMillis()).getYear() + 1900);
			yearPicker.setValue(queryDate.getYear());
		}
		
		yearPicker.showAtLocation(view,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Looks up the festival with the current group and queryDate and passes the result to the
	 * result view whether it was found or not, then flips to the result page.
	 */
	void showFestivalResult(String name) {
		CalendarInfo calendarInfo = CalendarInfo.getInstance();
		DateInfo result = calendarInfo.getFestivalOfDateForType(group, name, queryDate, 1);
		resultView.setDateInfo(name,result);
		viewFlipper.showNext();
	}

	/**
	 * The year extra is sent only for a specific year, and the info and group extras only for a
	 * specific festival. The detail screen reads a missing year as -1, which selects its all-years
	 * mode.
	 */
	private void openDetail(String info,String yearLabel) {
		Intent intent = new Intent(this,UIHolidayDetailAty.class);	
		if(!yearLabel.equals("所有")) {
			intent.putExtra("year", queryDate.getYear());
		}
		
		if(!info.equals("所有")) {
			intent.putExtra("info", info);
			intent.putExtra("group", group);
		}
		
		startActivity(intent);
	}

	private void initViews() {
		adjustViewLayout(R.id.viewbkId);
		
		backButton = (Button)findViewById(R.id.index_btn_title_left);
		
		backButton.setOnClickListener(backClickListener);
		
		viewFlipper = (NDViewFlipper)findViewById(R.id.Holiday_ViewFlipper);
		yearButton = (Button)findViewById(R.id.Holiday_Year);
		labelButton = (Button)findViewById(R.id.Festival_Category);
		
		modeGroup = (RadioGroup)findViewById(R.id.Holiday_Group);
		
		searchButton = (Button)findViewById(R.id.Holiday_Search);
		
		yearButton.setOnClickListener(this);
		labelButton.setOnClickListener(this);
		modeGroup.setOnCheckedChangeListener(this);
		searchButton.setOnClickListener(this);
		
		resultView = new DateInfoView(this);
		
		viewFlipper.addView(resultView.getView());
	}
	
	final void search() {
		String info = labelButton.getText().toString();
		String yearLabel = yearButton.getText().toString();
		
		if(yearLabel.equals("所有") && info.equals("所有")) {
			resultView.setMessage("暂时不支持查询所有年份所有节日功能!");
			viewFlipper.showNext();
		} else if(yearLabel.equals("所有") || info.equals("所有")) {
			openDetail(info,yearLabel);
		} else {
			showFestivalResult(info);
		}
	}

	/**
	 * When the year button shows "所有", queryDate is reset to the current year and the picker
	 * starts at that year's gan-zhi.
	 */
	private void showGanZhiPicker(final View view) {
		if(ganZhiPicker == null) {
			LayoutInflater inflater = (LayoutInflater)this.getSystemService
		      (Context.LAYOUT_INFLATER_SERVICE);
			View box = inflater.inflate(R.layout.lunaryearctrl, null, false);
			
			ganZhiPicker = new LunarPickerPopup(box,
		            LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT,
		            false);
			ganZhiPicker.setBackgroundDrawable(getResources().getDrawable(R.drawable.calendardatectrl));
			ganZhiPicker.setFocusable(true);
			ganZhiPicker.setAnimationStyle(R.style.PopupAnimation);
			
			Button button = (Button)box.findViewById(R.id.DP_Picked);
			button.setOnClickListener(new HolidayMonthPickedListener(UIHolidayQueryAty.this));
			
			button = (Button)box.findViewById(R.id.DP_All);
			button.setOnClickListener(new HolidayMonthAllListener(UIHolidayQueryAty.this));
		}
		
		String text = yearButton.getText().toString();
		if(text.equals("所有")) {
			queryDate.setYear(new Date(System.currentTimeMillis()).getYear() + 1900);
			text = getLunarGanZhi(queryDate);
		}
		ganZhiPicker.setValue(text);
		
		ganZhiPicker.showAtLocation(view,Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		
	}

	private void showRangePicker(final View view) {
		if (rangePicker == null) {
			LayoutInflater inflater = (LayoutInflater) this
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			View box = inflater.inflate(R.layout.holidayctrl, null, false);

			rangePicker = new GanZhiPickerPopup(box,LayoutParams.FILL_PARENT,
						LayoutParams.WRAP_CONTENT, false);

			rangePicker.setBackgroundDrawable(getResources()
						.getDrawable(R.drawable.calendardatectrl));
			rangePicker.setFocusable(true);
			rangePicker.setAnimationStyle(R.style.PopupAnimation);

			Button button = (Button) box.findViewById(R.id.setokId);
			button.setOnClickListener(new HolidayCategoryPickedListener(
						UIHolidayQueryAty.this));

			button = (Button) box.findViewById(R.id.setAllId);
			button.setOnClickListener(new HolidayCategoryAllListener(
						UIHolidayQueryAty.this));
		}

		rangePicker.setValue(this.labelButton.getText()
					.toString());
		rangePicker.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

	/**
	 * Sets the category button text. Text longer than 5 characters uses the smaller dimension, and
	 * because the size is set on every call, shorter text goes back to normal size. Sizes are
	 * applied in pixels, since getDimension returns pixels.
	 */
	void setYearLabel(String text) {
		Resources resources = getResources();
		
		float normalSize = resources.getDimension(R.dimen.holiday_botton_size);
		float smallSize = normalSize;
		
		if(text.length() > 5) {
			smallSize = resources.getDimension(R.dimen.holiday_botton_size_small);
		}
		
		labelButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,smallSize);
		
		labelButton.setText(text);
	}

	/**
	 * Resolves gan-zhi text to a year, using the current query year as the reference. It falls
	 * back to the current year if the lookup throws.
	 */
	int getYearByGanZhi2(String lunarText) {

		int year = 0;
		try {
			year = CalendarInfo.getInstance().getYearByGanZhi(queryDate.getYear(),lunarText);
		} catch (Exception e) {
			e.printStackTrace();
			year = new Date(System.currentTimeMillis()).getYear() + 1900;
		}
		
		return year;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		String text = yearButton.getText().toString().trim();
		
		if(!text.equals("所有")) {
			switch (checkedId) {
			case R.id.Holiday_Mode_Year:
				queryDate.setYear(getYearByGanZhi2(text));
				if(queryDate.getYear() < 0) {
					queryDate.setYear(new Date(System.currentTimeMillis()).getYear()+1900);
				}
				
				yearButton.setText(String.format("%04d", queryDate.getYear()));
				break;
			case R.id.Holiday_Mode_Lunar:
				String lunarGanZhi = getLunarGanZhi(queryDate);
				if(TextUtils.isEmpty(lunarGanZhi)) {
					queryDate.setYear(new Date(System.currentTimeMillis()).getYear()+1900);
					
					lunarGanZhi = getLunarGanZhi(queryDate);
				}
				yearButton.setText(lunarGanZhi);
				break;
			}
		}
	}
	
	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.Holiday_Year:
			// The year button opens the picker that matches the checked mode, and does nothing if
			// no mode is checked.
			switch (modeGroup.getCheckedRadioButtonId()) {
			case R.id.Holiday_Mode_Year:
				showYearPicker(view);
				break;
			case R.id.Holiday_Mode_Lunar:
				showGanZhiPicker(view);
				break;
			}
			break;
		case R.id.Festival_Category:
			showRangePicker(view);
			break;
		case R.id.Holiday_Search:
			search();
			break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.holiday_query);
		
		// The views must be bound before initDefaults, because it writes to the year button and
		// posts to the flipper.
		initViews();
		
		initDefaults();
		
		showMessage("HolidayQuery");
	}
}
