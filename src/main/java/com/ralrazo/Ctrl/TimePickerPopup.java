/*
 * Popup with hour and minute wheels for picking a time. Construction binds both wheels and the two
 * buttons from the content view, then calls the onInit hook. Scrolling a wheel updates hour or
 * minute and reports both values through callback; either button copies the wheel positions and
 * forwards the click to confirmListener. setTime positions the wheels, and attachTo passes a
 * parent view to both wheels.
 */
package com.ralrazo.Ctrl;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.ralrazo.UI.Alarm.TimeChangeListener;
import com.ralrazo.UI.R;

import thirdParty.WheelView.WheelView;
import thirdParty.WheelView.NumericWheelAdapter;
import thirdParty.WheelView.OnWheelScrollListener;

public class TimePickerPopup extends PopupWindow {
	private View contentView = null;
	private Context context;
	WheelView hourWheel, minuteWheel;
	int hour, minute;
	View.OnClickListener confirmListener;
	com.ralrazo.UI.Alarm.TimeChangeListener callback;

	/**
	 * Field initializers run before the constructor body, so both listeners already exist when
	 * initViews registers them.
	 */
	View.OnClickListener clickHandler = new PickerClickListener(this);

	OnWheelScrollListener wheelListener = new WheelChangeListener(this);

	public TimePickerPopup(Context context, boolean defated,
			TimeChangeListener tcl) {
		// The focusable argument is passed on, but the other constructor then calls
		// setFocusable(true) regardless; callback is assigned only after initViews and onInit have
		// run.
		this(((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.alarm_timepicker_wheel, null, false), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, defated);
		callback = tcl;
	}

	void onInit() {

	}

	public TimePickerPopup(View contentView, int width, int height,
			boolean focusable) {
		super(contentView, width, height, focusable);
		this.contentView = contentView;
		this.context = this.contentView.getContext();
		setFocusable(true);

		initViews();
		onInit();
	}

	/**
	 * Values are shown as two digits, so 7 appears as 07; each wheel starts at 0, which makes an
	 * item index equal to its value.
	 */
	NumericWheelAdapter createWheel(WheelView view, int start, int end, boolean cycle) {
		NumericWheelAdapter adapter = new NumericWheelAdapter(context, start,
				end, "%02d");
		adapter.setTextColor(Color.BLACK);
		view.setViewAdapter(adapter);
		view.setCyclic(cycle);
		view.setVisibleItems(5);
		view.addScrollingListener(wheelListener);
		view.setShade(0.2f);
		return adapter;
	}

	void setupMinuteWheel(WheelView view) {
		createWheel(view, 0, 59, true);
	}

	void setupHourWheel(WheelView view) {
		createWheel(view, 0, 23, false);
	}

	void initViews() {
		hourWheel = (WheelView) contentView.findViewById(R.id.picker_hour_view);
		minuteWheel = (WheelView) contentView
				.findViewById(R.id.picker_minute_view);
		// OK and cancel share clickHandler, so either button stores the wheel positions.
		contentView.findViewById(R.id.picker_btn_ok)
				.setOnClickListener(clickHandler);
		contentView.findViewById(R.id.picker_btn_cancel).setOnClickListener(
				clickHandler);
		setupHourWheel(hourWheel);
		setupMinuteWheel(minuteWheel);
	}

	/**
	 * Expects an hour of 0–23 and a minute of 0–59, because these values are used directly as item
	 * indexes.
	 */
	public void setTime(int hour, int minute) {
		this.hour = hour;
		this.minute = minute;
		hourWheel.setCurrentItem(hour);
		minuteWheel.setCurrentItem(minute);
	}

	public void attachTo(ViewGroup parent) {
		hourWheel.setTouchParent(parent);
		minuteWheel.setTouchParent(parent);
	}

	public int getHour() {
		return hour;
	}

	public int getMinute() {
		return minute;
	}

}
