/*
 * Popup with year, month, day, hour and minute wheels plus an all-day check box, editing one
 * DateInfo that getDate returns. initValues binds the fixed-range wheels at construction; setDate
 * stores a new DateInfo, and refreshViews moves every wheel to it and sets the check box. Each
 * finished scroll writes one field back into date, and a year or month change rebinds the day
 * wheel to that month's length. An all-day entry is stored as 23:59:59 with the hour and minute
 * wheels hidden, and AllDayCheckListener switches between the two forms.
 */
package com.ralrazo.Ctrl;

import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;

import com.ralrazo.UI.R;
import com.ralrazo.CommData.DateInfo;
import com.nd.calendar.util.CalendarInfo;

import java.util.Date;

import thirdParty.WheelView.WheelView;

public class DateTimeWheelPopup extends PopupWindow implements View.OnClickListener, thirdParty.WheelView.OnWheelScrollListener {
    private Button okButton;
    private Button cancelButton;
    private Button closeButton;
    private CheckBox allDayCheck;
    private View contentView;
    private CompoundButton.OnCheckedChangeListener checkListener = new AllDayCheckListener(this);
    /**
     * Package-visible so AllDayCheckListener can edit it. Wheel items map to its fields as year -
     * 1900, month - 1 and day - 1, while hour and minute map directly.
     */
    DateInfo date;
    private WheelView dayWheel;
    private WheelView monthWheel;
    /**
     * Holds the hour and minute that were on the wheels when all-day was switched on; refreshViews
     * resets it to the current time.
     */
    Date pickedDate;
    WheelView hourWheel;
    WheelView minuteWheel;
    private WheelView yearWheel;

    public DateTimeWheelPopup(View content, int width, int height, boolean focus) {
        super(content, width, height, focus);
        contentView = content;
        findViews();
        initValues();
    }

    private void refreshViews() {
        pickedDate = new Date(System.currentTimeMillis());
        if (yearWheel != null) {
            // Year 2024 is item 124 on the 1900–2049 wheel; the month and day wheels are
            // zero-based, so March is item 2.
            yearWheel.setCurrentItem(date.getYear() - 1900, false);
        }
        if (monthWheel != null) {
            monthWheel.setCurrentItem(date.getMonth() - 1, false);
        }
        if (dayWheel != null) {
            // The day wheel is rebound first, so its length matches date's month before the day is
            // selected.
            updateDays();
            dayWheel.setCurrentItem(date.getDay() - 1, false);
        }
        // The listener is detached while the box is set from code, so AllDayCheckListener does not
        // run and overwrite pickedDate or date; the finally block puts it back even if a wheel
        // call throws.
        allDayCheck.setOnCheckedChangeListener(null);
        try {
            // 23:59:59 marks an all-day entry
            if (date.getHour() != 23 || date.getMinute() != 59 || date.getSecond() != 59) {
                hourWheel.setVisibility(View.VISIBLE);
                minuteWheel.setVisibility(View.VISIBLE);
                allDayCheck.setChecked(false);
                if (hourWheel != null) {
                    hourWheel.setCurrentItem(date.getHour());
                }
                if (minuteWheel != null) {
                    minuteWheel.setCurrentItem(date.getMinute());
                }
            } else {
                hourWheel.setVisibility(View.GONE);
                minuteWheel.setVisibility(View.GONE);
                allDayCheck.setChecked(true);
            }
        } finally {
            allDayCheck.setOnCheckedChangeListener(checkListener);
        }
        onDateChanged();
    }

    /**
     * Shared wheel setup: two-digit labels, three visible rows, and this popup as scroll listener,
     * so onScrollingFinished sees every wheel.
     */
    thirdParty.WheelView.NumericWheelAdapter bindWheel(WheelView wheel, int min, int max, boolean loop) {
        thirdParty.WheelView.NumericWheelAdapter adapter = new thirdParty.WheelView.NumericWheelAdapter(contentView.getContext(), min, max, "%02d");
        adapter.setTextColor(Color.BLACK);
        // Only this popup's wheels set the adapter's text size (19).
        adapter.setTextSize(19);
        wheel.setViewAdapter(adapter);
        wheel.setCyclic(loop);
        wheel.setVisibleItems(3);
        wheel.addScrollingListener(this);
        wheel.setShade(0.2f);
        return adapter;
    }

    void initValues() {
        date = CalendarInfo.GetSysDateInfo();
        setupYears();
        setupMonths();
        setupHours();
        setupMinutes();
    }

    public void setDate(DateInfo date) {
        this.date = new DateInfo(date);
        refreshViews();
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    void findViews() {
        yearWheel = (WheelView) contentView.findViewById(R.id.wv_year);
        monthWheel = (WheelView) contentView.findViewById(R.id.wv_month);
        dayWheel = (WheelView) contentView.findViewById(R.id.wv_day);
        hourWheel = (WheelView) contentView.findViewById(R.id.wv_hour);
        minuteWheel = (WheelView) contentView.findViewById(R.id.wv_minute);
        okButton = (Button) contentView.findViewById(R.id.btn_done);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        closeButton = (Button) contentView.findViewById(R.id.btn_close);
        allDayCheck = (CheckBox) contentView.findViewById(R.id.cb_allday);
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        allDayCheck.setOnCheckedChangeListener(checkListener);
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        switch (wheel.getId()) {
            case R.id.wv_year:
                // A year or month change can alter the month's length, so the day wheel is rebound
                // before notifying.
                date.setYear(wheel.getCurrentItem() + 1900);
                updateDays();
                onDateChanged();
                return;
            case R.id.wv_month:
                date.setMonth(wheel.getCurrentItem() + 1);
                updateDays();
                onDateChanged();
                return;
            case R.id.wv_day:
                date.setDay(wheel.getCurrentItem() + 1);
                onDateChanged();
                return;
            case R.id.wv_hour:
                date.setHour(wheel.getCurrentItem());
                onDateChanged();
                return;
            case R.id.wv_minute:
                date.setMinute(wheel.getCurrentItem());
                onDateChanged();
                return;
            default:
                return;
        }
    }

    void setupYears() {
        bindWheel(yearWheel, 1900, 2049, false);
    }

    void setupMonths() {
        bindWheel(monthWheel, 1, 12, false);
    }

    void updateDays() {
        // E.g. moving to a 30-day month while the day wheel is on item 30 (the 31st) pulls the
        // wheel back to item 29.
        int daysInMonth = CalendarInfo.GetMonthData(date.getYear(), date.getMonth());
        bindWheel(dayWheel, 1, daysInMonth, false);
        Log.d("date", new StringBuilder(String.valueOf(dayWheel.getCurrentItem())).toString());
        if (dayWheel.getCurrentItem() > daysInMonth - 1) {
            dayWheel.setCurrentItem(daysInMonth - 1, true);
        }
    }

    void setupHours() {
        bindWheel(hourWheel, 0, 23, false);
    }

    void setupMinutes() {
        bindWheel(minuteWheel, 0, 59, false);
    }

    void onDateChanged() {
    }

    public DateInfo getDate() {
        return date;
    }

    public void resetToToday() {
        date = CalendarInfo.GetSysDateInfo();
        // A fresh system date loses the all-day marker, so the marker is reapplied while the box
        // is checked.
        if (allDayCheck.isChecked()) {
            date.setHour(23);
            date.setMinute(59);
            date.setSecond(59);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_cancel:
            case R.id.btn_close:
                dismiss();
                break;
        }
    }
}
