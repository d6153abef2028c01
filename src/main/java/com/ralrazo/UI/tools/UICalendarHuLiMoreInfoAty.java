/*
 * Lets the user choose a month, an item and one of two radio modes, then opens UIYujiSeachResAty
 * with them. onCreate binds the views through initViews and then seeds them through initDate, in
 * that order, because initDate writes to the views. Every click comes to onClick. The item can be
 * set by clicking one of fourteen cells, which copies the cell's text into typeButton, or picked
 * from a wheel popup. The wheel's list is loaded once from the calendar module and cached in
 * yujiItems. Scrolling the wheel updates selectedValue. The search sends typeButton's text, isYi
 * and currentDate.
 */
package com.ralrazo.UI.tools;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.UI.R;
import com.ralrazo.UIBase.UIBaseAty;
import com.nd.calendar.util.CalendarInfo;
import com.nd.calendar.util.ComfunHelp;

import java.util.Vector;

import thirdParty.WheelView.WheelView;

public class UICalendarHuLiMoreInfoAty extends UIBaseAty implements
		View.OnClickListener, RadioGroup.OnCheckedChangeListener, thirdParty.WheelView.OnWheelScrollListener {

	private Button closeButton;
	Button dateButton;
	Button typeButton;
	private Button searchButton;

	private RadioGroup modeGroup;
	private RadioButton solarRadio;
	private RadioButton lunarRadio;

	private TextView infoText1;
	private TextView infoText2;
	private TextView infoText3;
	private TextView infoText4;
	private TextView infoText5;
	private TextView infoText6;
	private TextView infoText7;
	private TextView infoText8;
	private TextView infoText9;
	private TextView infoText10;
	private TextView infoText11;
	private TextView infoText12;
	private TextView infoText13;
	private TextView infoText14;

	/**
	 * Set to the system date in initDate, handed to the date popup and serialised into the search
	 * intent.
	 */
	DateInfo currentDate;

	/**
	 * True while solarRadio is checked and false while lunarRadio is checked. It is sent as bIsyi.
	 */
	private boolean isYi = true;

	/**
	 * The wheel's current choice. It is seeded from typeButton's text when the wheel popup opens
	 * and replaced each time the wheel stops scrolling.
	 */
	String selectedValue = "";
	/**
	 * Null until the first wheel popup. After that it is reused unless it is empty.
	 */
	String[] yujiItems = null;
	private WheelView wheelView;

	/**
	 * @Title: showDatePopup
	 * @Description: 显示日期选择的浮动框，并同步数据
	 * @param targetView
	 *            void
	 */
	private void showDatePopup(View targetView) {
		LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
		View popView = layoutInflater.inflate(
				R.layout.layout_year_picker_popup, null, false);
		// The layout params make the popup span the screen's width at its content's height. It is
		// created non-focusable and then made focusable below.
		com.ralrazo.Ctrl.DateWheelPopup popupWindow = new com.ralrazo.Ctrl.DateWheelPopup(
				popView, 1, LayoutParams.FILL_PARENT,
				LayoutParams.WRAP_CONTENT, false);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.main_tab_bottons_bg));
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);

		popupWindow.showAtLocation(targetView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
				ComfunHelp.dip2px(this, 0));

		// The popup gets currentDate after it is shown. The confirm and reset listeners receive
		// this activity and the popup.
		popupWindow.setDate(currentDate);

		// 设置确定按钮和重置按钮的事件
		((Button) popView.findViewById(R.id.buttonYearConfirm))
				.setOnClickListener(new YearPickerConfirmListener(this,
						popupWindow));
		((Button) popView.findViewById(R.id.buttonPopupReset))
				.setOnClickListener(new YearPickerResetListener(this,
						popupWindow));

	}

	/**
	 * @Title: setTypeText
	 * @Description: 根据选定内容设置按钮上的文字
	 * @param text
	 *            void
	 */
	private void setTypeText(String text) {
		typeButton.setText(text);
	}

	/**
	 * @Title: showWheelPopup
	 * @Description: 显示选择宜忌的站选框
	 * @param targetView
	 *            void
	 */
	private void showWheelPopup(View targetView) {
		View popView = LayoutInflater.from(this).inflate(
				R.layout.dialog_with_wheelview, null, false);
		PopupWindow popupWindow = new PopupWindow(popView,
				LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT, false);
		popupWindow.setBackgroundDrawable(getResources().getDrawable(
				R.drawable.main_tab_bottons_bg));
		popupWindow.setFocusable(true);
		popupWindow.setAnimationStyle(R.style.PopupAnimation);

		// Seeding from the button means that, before any scroll, selectedValue matches what the
		// button already shows.
		selectedValue = (String) typeButton.getText();

		wheelView = (WheelView) popView.findViewById(R.id.wheel_view);
		setupWheel(wheelView);

		popupWindow.showAtLocation(targetView, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);

		// 设置确定按钮和取消按钮的事件
		((Button) popView.findViewById(R.id.buttonPopupConfirm))
				.setOnClickListener(new PopupConfirmListener(this, popupWindow));
		((Button) popView.findViewById(R.id.buttonPopupCancel))
				.setOnClickListener(new PopupCancelListener(this, popupWindow));
	}

	private void setupWheel(WheelView wheelView) {
		// The list is loaded only when missing or empty, so later popups reuse it. Every element
		// must be a String, or the toArray copy throws ArrayStoreException.
		if (yujiItems == null || yujiItems.length < 1) {
			Vector yujis = new Vector();
			controller.getCalendarModule().GetConstantYuJiData(yujis);
			yujiItems = (String[]) yujis.toArray(new String[0]);
		}

		// setup the wheel for the selection
		thirdParty.WheelView.ArrayWheelAdapter adapter = new thirdParty.WheelView.ArrayWheelAdapter(this, yujiItems);
		// 0xff000000 is ARGB for opaque black.
		adapter.setTextColor(0xff000000);
		wheelView.setViewAdapter(adapter);
		wheelView.setCyclic(false);
		wheelView.setVisibleItems(7);
		// Registering this activity is what routes scroll ends to onScrollingFinished.
		wheelView.addScrollingListener(this);
		wheelView.setShade(0.2f);

		// post queues the WheelViewUpdater to run later on the UI thread, after this method
		// returns and the popup is shown.
		wheelView.post(new WheelViewUpdater(this, wheelView));
	}

	/**
	 * Get index of the selected item
	 * 
	 * @return index
	 */
	final int indexOfSelected() {
		// Compares the items in order, ignoring case, and returns the first match. For example,
		// with ["A","B"], "b" gives 1 and an unknown value gives 0. yujiItems must already be
		// loaded.
		for (int i = 0; i < yujiItems.length; i++) {
			if (selectedValue.equalsIgnoreCase(yujiItems[i]))
				return i;
		}
		return 0;
	}

	void initViews() {
		// Each findViewById below needs the layout set in onCreate first, or it returns null.
		adjustViewLayout(R.id.layoutMain);

		closeButton = (Button) findViewById(R.id.buttonClose);
		dateButton = (Button) findViewById(R.id.buttonDate);
		typeButton = (Button) findViewById(R.id.buttonType);
		searchButton = (Button) findViewById(R.id.buttonSearch);

		modeGroup = (RadioGroup) findViewById(R.id.radioGroupSelectType);
		solarRadio = (RadioButton) findViewById(R.id.radioSolar);
		lunarRadio = (RadioButton) findViewById(R.id.radioLunar);

		// The fourteen cells act as quick picks, and onClick copies each one's text into
		// typeButton.
		infoText1 = (TextView) findViewById(R.id.textU1C1);
		infoText2 = (TextView) findViewById(R.id.textU1C2);
		infoText3 = (TextView) findViewById(R.id.textU1C3);
		infoText4 = (TextView) findViewById(R.id.textU1C4);
		infoText5 = (TextView) findViewById(R.id.textU1C5);
		infoText6 = (TextView) findViewById(R.id.textU1C6);
		infoText7 = (TextView) findViewById(R.id.textU2C1);
		infoText8 = (TextView) findViewById(R.id.textU2C2);
		infoText9 = (TextView) findViewById(R.id.textU2C3);
		infoText10 = (TextView) findViewById(R.id.textU2C4);
		infoText11 = (TextView) findViewById(R.id.textU2C5);
		infoText12 = (TextView) findViewById(R.id.textU2C6);
		infoText13 = (TextView) findViewById(R.id.textU3C1);
		infoText14 = (TextView) findViewById(R.id.textU3C2);

		closeButton.setOnClickListener(this);
		dateButton.setOnClickListener(this);
		typeButton.setOnClickListener(this);

		searchButton.setOnClickListener(this);

		modeGroup.setOnCheckedChangeListener(this);

		infoText1.setOnClickListener(this);
		infoText2.setOnClickListener(this);
		infoText3.setOnClickListener(this);
		infoText4.setOnClickListener(this);
		infoText5.setOnClickListener(this);
		infoText6.setOnClickListener(this);
		infoText7.setOnClickListener(this);
		infoText8.setOnClickListener(this);
		infoText9.setOnClickListener(this);
		infoText10.setOnClickListener(this);
		infoText11.setOnClickListener(this);
		infoText12.setOnClickListener(this);
		infoText13.setOnClickListener(this);
		infoText14.setOnClickListener(this);
	}

	public void onScrollingStarted(WheelView wheel) {

	}

	void initDate() {
		// The group listener is already attached by initViews, so checking solarRadio also runs
		// onCheckedChanged, which leaves isYi true.
		solarRadio.setChecked(true);
		lunarRadio.setChecked(false);

		currentDate = CalendarInfo.GetSysDateInfo();

		// Integer.toString adds no padding, so month 5 shows as "5", followed by the literal
		// suffixes.
		dateButton.setText(new StringBuilder(Integer.toString(currentDate
				.year)).append("年").append(
				Integer.toString(currentDate.month)).append("月")
				.toString());
		typeButton.setText("理发");
	}

	public void onScrollingFinished(WheelView wheel) {
		// Only a wheel with id wheel_view updates selectedValue. Other wheels fall through.
		switch (wheel.getId()) {
		case R.id.wheel_view:
			// wheel.getCurrentItem() gives the index that the wheel currently shows; the check keeps an
			// empty list from indexing.
			if (yujiItems != null && yujiItems.length > 0)
				selectedValue = yujiItems[wheel.getCurrentItem()];
			break;
		}
	}

	public void openYujiSearch() {
		Intent intent = new Intent(this, UIYujiSeachResAty.class);
		// 查询信息
		intent.putExtra("nShowTpye", 1);
		// The query text comes from typeButton, not selectedValue, so a wheel scroll counts only
		// once its value reaches the button.
		intent.putExtra("strCon", typeButton.getText().toString());
		intent.putExtra("bIsyi", isYi);

		// 日期信息
		Bundle bundle = new Bundle();
		bundle.putSerializable(
				"com.ralrazo.UICalendarHuLiMoreInfoAty.userInfo", currentDate);
		intent.putExtras(bundle);

		// Request code 1. onActivityResult has no cases, so the result is not used.
		startActivityForResult(intent, 1);
	}

	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		switch (requestCode) {
		}
	}

	public void onCheckedChanged(RadioGroup group, int checkedId) {
		// Any other id leaves isYi unchanged.
		if (checkedId == solarRadio.getId()) {
			isYi = true;
		} else if (checkedId == lunarRadio.getId()) {
			isYi = false;
		}
	}

	public void onClick(View view) {
		// Any exception thrown while handling a click is caught and dropped.
		try {
			switch (view.getId()) {
			case R.id.buttonClose:
				finish();
				break;
			case R.id.buttonDate:
				// The date popup is anchored to the date button, and the wheel popup to the
				// selection table.
				showDatePopup(findViewById(R.id.buttonDate));
				break;
			case R.id.buttonType:
				showWheelPopup(findViewById(R.id.tableLayoutSelect));
				break;
			case R.id.buttonSearch:
				openYujiSearch();
				break;
			case R.id.textU1C1:
				setTypeText(infoText1.getText().toString());
				break;
			case R.id.textU1C2:
				setTypeText(infoText2.getText().toString());
				break;
			case R.id.textU1C3:
				setTypeText(infoText3.getText().toString());
				break;
			case R.id.textU1C4:
				setTypeText(infoText4.getText().toString());
				break;
			case R.id.textU1C5:
				setTypeText(infoText5.getText().toString());
				break;
			case R.id.textU1C6:
				setTypeText(infoText6.getText().toString());
				break;
			case R.id.textU2C1:
				setTypeText(infoText7.getText().toString());
				break;
			case R.id.textU2C2:
				setTypeText(infoText8.getText().toString());
				break;
			case R.id.textU2C3:
				setTypeText(infoText9.getText().toString());
				break;
			case R.id.textU2C4:
				setTypeText(infoText10.getText().toString());
				break;
			case R.id.textU2C5:
				setTypeText(infoText11.getText().toString());
				break;
			case R.id.textU2C6:
				setTypeText(infoText12.getText().toString());
				break;
			case R.id.textU3C1:
				setTypeText(infoText13.getText().toString());
				break;
			case R.id.textU3C2:
				setTypeText(infoText14.getText().toString());
				break;
			}
		} catch (Exception e) {
		}

	}

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_calendar_hulimore_info);

		initViews();
		initDate();
	}

	protected void onStart() {
		super.onStart();
	}

}
