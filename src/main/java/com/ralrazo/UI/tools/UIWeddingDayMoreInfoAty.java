/*
 * Lets the user pick a zodiac sign for each partner and a month, then opens UIYujiSeachResAty to
 * list matching wedding days. Clicks on the sign buttons set pickingMale or pickingFemale and open
 * a zodiac grid popup; ShengXiaoClickListener writes the pick to the flagged side and
 * PickerDismissListener clears the flags. The date button opens a wheel popup whose two buttons
 * write selectedDate back through DatePickedListener or DateConfirmListener. openMatchResult
 * passes both signs and selectedDate as intent extras.
 */
package com.ralrazo.UI.tools;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.SimpleAdapter;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.LunarInfo;
import com.ralrazo.Ctrl.DateWheelPopup;
import com.ralrazo.Ctrl.GridDrawable;
import com.ralrazo.UI.R;
import com.ralrazo.UIBase.UIBaseAty;
import com.nd.calendar.util.CalendarInfo;
import com.nd.calendar.util.ComfunHelp;

import java.util.ArrayList;
import java.util.HashMap;

public class UIWeddingDayMoreInfoAty extends UIBaseAty implements OnClickListener {

	private Button backButton, matchButton;
	Button dateButton;
	ImageButton maleButton, femaleButton;
	private DateInfo todayInfo;
	/**
	 * Package-visible: the popup listeners write selectedDate, the picking flags, the sign names
	 * and these buttons directly.
	 */
	DateInfo selectedDate;
	/**
	 * Set only by onClick and cleared on popup dismiss; they decide which side a grid tap updates.
	 */
	boolean pickingMale = false, pickingFemale = false;
	String maleShengXiao, femaleShengXiao;

	/**
	 * A grid position indexes both this array and ComDataDef's SHEXIAO names, and
	 * GetShengXiaoFlag's result indexes it too, so the orders must match.
	 */
	public static final int[] shengXiaoIcons = new int[] { R.drawable.xiaoshu, R.drawable.xiaoniu, R.drawable.xiaohu,
			R.drawable.xiaotu, R.drawable.xiaolong, R.drawable.xiaoshe, R.drawable.xiaoma, R.drawable.xiaoyang,
			R.drawable.xiaohou, R.drawable.xiaoji, R.drawable.xiaogou, R.drawable.xiaozhu };

	private void showShengXiaoPicker(View parent) {
		LayoutInflater mLayoutInflater = getLayoutInflater();
		View popupView = mLayoutInflater.inflate(R.layout.shengxiaoset, null, false);
		// Alpha 221 of 255 keeps the popup background slightly see-through.
		popupView.getBackground().setAlpha(221);
		PopupWindow pwExit = new PopupWindow(popupView, ComfunHelp.dip2px(this, 310),
				ViewGroup.LayoutParams.WRAP_CONTENT, false);
		pwExit.setBackgroundDrawable(getResources().getDrawable(R.drawable.zan_trans));
		pwExit.setFocusable(true);
		pwExit.setAnimationStyle(R.style.TopToBotPopAnim);
		pwExit.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
		GridView gvShengXiao = (GridView) popupView.findViewById(R.id.gvShengXiao);
		GridDrawable gd = new GridDrawable(getResources());
		gd.enableBorder();
		gvShengXiao.setBackgroundDrawable(gd);
		// A fully transparent selector suppresses the tap highlight; the GridDrawable border stays
		// visible.
		gvShengXiao.setSelector(new ColorDrawable(0));
		ArrayList<HashMap<String, Object>> lstImageItem = new ArrayList<HashMap<String, Object>>();
		// One map per sign; SimpleAdapter binds each ItemImage resource id to the item's image
		// view.
		for (int i = 0; i < 12; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemImage", shengXiaoIcons[i]);
			lstImageItem.add(map);
		}
		SimpleAdapter simpleAdapter = new SimpleAdapter(this, lstImageItem, R.layout.shengxiao_item,
				new String[] { "ItemImage" }, new int[] { R.id.ItemImage });
		gvShengXiao.setAdapter(simpleAdapter);
		// The item listener dismisses the popup after a pick; the dismiss listener resets both
		// flags on any dismissal, including a touch outside the focusable popup.
		gvShengXiao.setOnItemClickListener(new ShengXiaoClickListener(this, pwExit));
		pwExit.setOnDismissListener(new PickerDismissListener(this));
	}

	private void initViews() {
		adjustViewLayout(R.id.mainLayout);
		backButton = (Button) findViewById(R.id.ddBack);
		maleButton = (ImageButton) findViewById(R.id.ddMale);
		femaleButton = (ImageButton) findViewById(R.id.ddFemale);
		dateButton = (Button) findViewById(R.id.ddSelDate);
		matchButton = (Button) findViewById(R.id.match);
		backButton.setOnClickListener(this);
		maleButton.setOnClickListener(this);
		femaleButton.setOnClickListener(this);
		dateButton.setOnClickListener(this);
		matchButton.setOnClickListener(this);
	}

	private void initData() {
		selectedDate = CalendarInfo.GetSysDateInfo();
		todayInfo = CalendarInfo.GetSysDateInfo();
        LunarInfo li = CalendarInfo.getInstance().GetLunarInfoByYanLi(todayInfo);
		// Both partners start with the sign of today's lunar date, shown by icon via
		// GetShengXiaoFlag.
		maleShengXiao = li.getShenxiao();
		femaleShengXiao = li.getShenxiao();
		int sf = CalendarInfo.GetShengXiaoFlag(li.getShenxiao());
		maleButton.setImageResource(shengXiaoIcons[sf]);
		femaleButton.setImageResource(shengXiaoIcons[sf]);
		// Same year年month月 label that the date listeners write after a pick.
		dateButton.setText(new StringBuilder(Integer.toString(selectedDate.year)).append("年")
				.append(Integer.toString(selectedDate.month)).append("月").toString());
	}

	private void showDatePicker(View parent) {
		LayoutInflater mLayoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View popupView = mLayoutInflater.inflate(R.layout.wheel_date, null, false);
		DateWheelPopup pwExit = new DateWheelPopup(popupView, 1, ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.WRAP_CONTENT, false);
		pwExit.setBackgroundDrawable(this.getResources().getDrawable(R.drawable.zan_trans));
		pwExit.setFocusable(true);
		pwExit.setAnimationStyle(R.style.TopToBotPopAnim);
		pwExit.showAtLocation(parent, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, ComfunHelp.dip2px(this, 0));
		// The wheel opens on the current selection rather than on today.
		pwExit.setDate(selectedDate);
		Button btn = (Button) popupView.findViewById(R.id.btn_fullcalendar_choose);
		// The choose button keeps the wheel's date; the today button resets the wheel to today
		// first; both then update selectedDate.
		btn.setOnClickListener(new DatePickedListener(this, pwExit));
		Button btnToday = (Button) popupView.findViewById(R.id.btn_fullcalendar_today);
		btnToday.setOnClickListener(new DateConfirmListener(this, pwExit));
	}

	public void openMatchResult() {
		Intent intent = new Intent(this, UIYujiSeachResAty.class);
		// Show type 2 makes the result screen call GetMakeMatchResult for the month of
		// selectedDate.
		intent.putExtra("nShowTpye", 2);
		intent.putExtra("strMen", maleShengXiao);
		intent.putExtra("strWomen", femaleShengXiao);
		intent.putExtra("bIsyi", true);
		Bundle b = new Bundle();
		// The key matches the one loadData reads; that screen moves the DateInfo to day 1.
		b.putSerializable("com.ralrazo.UICalendarHuLiMoreInfoAty.userInfo", selectedDate);
		intent.putExtras(b);
		startActivityForResult(intent, 1);
	}

	@Override
	public void onClick(View v) {
		// Any exception from a handler is swallowed, so a failed popup leaves the screen as it
		// was.
		try {
			switch (v.getId()) {
			case R.id.ddBack:
				this.finish();
				break;
			case R.id.ddMale:
				// Set before the popup opens, so the grid tap knows which side to update.
				pickingMale = true;
				showShengXiaoPicker(findViewById(R.id.weddingDay));
				break;
			case R.id.ddFemale:
				pickingFemale = true;
				showShengXiaoPicker(findViewById(R.id.weddingDay));
				break;
			case R.id.ddSelDate:
				showDatePicker(findViewById(R.id.ddSelDate));
				break;
			case R.id.match:
				openMatchResult();
				break;
			default:
				break;
			}
		} catch (Exception e) {
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_dd_moreinfo);
		// initViews must run first, because initData sets icons and text on the buttons it finds.
		initViews();
		initData();
	}

}
