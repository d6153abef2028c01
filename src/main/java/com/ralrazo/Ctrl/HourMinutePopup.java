/*
 * Popup for choosing a start time and an end time of day on four wheels. Wheel scrolls go to
 * HourMinuteWheelListener, which keeps the start no later than the end. Both buttons go to
 * HourMinuteClickListener, which copies the wheels into startHour, startMinute, endHour and
 * endMinute before calling the listener given to setOnConfirmListener. The getters return those
 * fields, so they match the wheels only after a button click or a setStartTime or setEndTime call.
 */
package com.ralrazo.Ctrl;

import com.ralrazo.UI.R;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import thirdParty.WheelView.WheelView;

public class HourMinutePopup  extends PopupWindow{
    /**
     * These are created by field initialisers, which run before the constructor body, so both
     * exist when initViews and bindWheel attach them.
     */
    View.OnClickListener buttonListener = new HourMinuteClickListener(this);
    thirdParty.WheelView.OnWheelScrollListener wheelListener = new HourMinuteWheelListener(this);
    View.OnClickListener confirmListener;
    private Context context;
    private View contentView = null;
    WheelView hourWheel;
    WheelView minuteWheel;
    WheelView endHourWheel;
    WheelView endMinuteWheel;
    int startHour;
    int startMinute;
    int endHour;
    int endMinute;
    public HourMinutePopup(Context context, boolean focusable) {
        // Inflates time_select_pop with full width and content height.
        this(((LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.time_select_pop, null, false), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, focusable);
    }
    public HourMinutePopup(View content, int width, int height, boolean focusable) {
        super(content, width, height, focusable);
        this.contentView = content;
        this.context = this.contentView.getContext();
        // The popup is made focusable whatever flag was passed in, and it gets the bottom-bar
        // background.
        this.setFocusable(true);
        Drawable background = this.context.getResources().getDrawable(R.drawable.bg_popbottom_bar);
        this.setBackgroundDrawable(background);
        this.initViews();
        this.setupListeners();
    }

    thirdParty.WheelView.NumericWheelAdapter bindWheel(WheelView wheel, int min, int max, boolean cyclic) {
        thirdParty.WheelView.NumericWheelAdapter adapter = new thirdParty.WheelView.NumericWheelAdapter(this.context, min, max, "%02d");
        adapter.setTextColor(Color.BLACK);
        wheel.setViewAdapter(adapter);
        wheel.setCyclic(cyclic);
        wheel.setVisibleItems(3);
        wheel.addScrollingListener(this.wheelListener);
        wheel.setShade(0.2F);
        return adapter;
    }

    void initViews() {
        this.hourWheel = (WheelView)this.contentView.findViewById(R.id.wv_start_hour);
        this.minuteWheel = (WheelView)this.contentView.findViewById(R.id.wv_start_minute);
        this.endHourWheel = (WheelView)this.contentView.findViewById(R.id.wv_end_hour);
        this.endMinuteWheel = (WheelView)this.contentView.findViewById(R.id.wv_end_minute);
        View button = this.contentView.findViewById(R.id.time_select_ok);
        button.setOnClickListener(this.buttonListener);
        button = this.contentView.findViewById(R.id.time_select_cancel);
        button.setOnClickListener(this.buttonListener);
        this.setupHourWheel(this.hourWheel);
        this.setupMinuteWheel(this.minuteWheel);
        this.setupHourWheel(this.endHourWheel);
        this.setupMinuteWheel(this.endMinuteWheel);
    }
    /**
     * Stores the time and moves the wheels, using hour and minute directly as item indices: 9:05
     * selects hour item 9 and minute item 5.
     */
    public void setStartTime(int hour,int minute){
        startHour = hour;
        startMinute = minute;
        this.hourWheel.setCurrentItem(startHour);
        this.minuteWheel.setCurrentItem(startMinute);
    }
    public void setOnConfirmListener(View.OnClickListener listener) {
        this.confirmListener = listener;
    }
    /**
     * Hour wheels stop at 0 and 23, while the minute wheels from setupMinuteWheel are cyclic, so
     * 59 wraps round to 00.
     */
    void setupHourWheel(WheelView wheel) {
        this.bindWheel(wheel, 0, 23, false);
    }

    void setupListeners() {
    }

    public void setEndTime(int hour, int minute) {
        this.endHour = hour;
        this.endMinute = minute;
        this.endHourWheel.setCurrentItem(this.endHour);
        this.endMinuteWheel.setCurrentItem(this.endMinute);
    }

    void setupMinuteWheel(WheelView wheel) {
        this.bindWheel(wheel, 0, 59, true);
    }

    public int getStartHour() {
        return this.startHour;
    }

    public int getStartMinute() {
        return this.startMinute;
    }

    public int getEndHour() {
        return this.endHour;
    }

    public int getEndMinute() {
        return this.endMinute;
    }
}
