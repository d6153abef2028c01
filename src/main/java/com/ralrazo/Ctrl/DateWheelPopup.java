/*
 * Popup with year, month and day wheels that edits one DateInfo, which getDate returns. The
 * constructor's mode shapes it: mode 0 also fills a text label with the date and weekday, mode 1
 * leaves the day wheel unbound so only year and month are picked, and other modes use the day
 * wheel without a label. setDate stores a new DateInfo and refreshWheels moves the wheels to it.
 * Each finished scroll writes its field back and refreshes the day range and label, and all three
 * buttons dismiss the popup.
 */
package com.ralrazo.Ctrl;

import android.graphics.Color;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrazo.UI.R;
import com.ralrazo.CommData.DateInfo;
import com.nd.calendar.util.CalendarInfo;

import thirdParty.WheelView.WheelView;

public class DateWheelPopup extends PopupWindow implements View.OnClickListener, thirdParty.WheelView.OnWheelScrollListener {
    private Button okButton;
    private Button cancelButton;
    private Button closeButton;
    private View contentView;
    private DateInfo date;
    private TextView dateLabel;
    private WheelView dayWheel;
    private WheelView monthWheel;
    private WheelView yearWheel;
    private int mode = 0;

    public DateWheelPopup(View content, int mode, int width, int height, boolean focus) {
        super(content, width, height, focus);
        contentView = content;
        this.mode = mode;
        // mode must be set before findViews, which looks up the label only in mode 0.
        findViews();
        initValues();
    }

    private void refreshWheels() {
        if (yearWheel != null) {
            yearWheel.setCurrentItem(date.getYear() - 1900, false);
        }
        if (monthWheel != null) {
            monthWheel.setCurrentItem(date.getMonth() - 1, false);
        }
        // In mode 1 the day wheel is skipped entirely, so date.day is carried over unchanged from
        // setDate.
        if (dayWheel != null && mode != 1) {
            updateDays();
            dayWheel.setCurrentItem(date.getDay() - 1, false);
        }
        updateLabel();
    }

    thirdParty.WheelView.NumericWheelAdapter bindWheel(WheelView wheel, int min, int max, boolean loop) {
        thirdParty.WheelView.NumericWheelAdapter adapter = new thirdParty.WheelView.NumericWheelAdapter(contentView.getContext(), min, max, "%02d");
        adapter.setTextColor(Color.BLACK);
        wheel.setViewAdapter(adapter);
        wheel.setCyclic(loop);
        wheel.setVisibleItems(3);
        wheel.addScrollingListener(this);
        wheel.setShade(0.2f);
        return adapter;
    }

    void initValues() {
        // Only the year and month wheels are bound here; the day wheel gets its range in
        // updateDays once a date is known.
        date = CalendarInfo.GetSysDateInfo();
        setupYears();
        setupMonths();
    }

    public void setDate(DateInfo date) {
        this.date = new DateInfo(date);
        refreshWheels();
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    void findViews() {
        yearWheel = (WheelView) contentView.findViewById(R.id.wv_year);
        monthWheel = (WheelView) contentView.findViewById(R.id.wv_month);
        dayWheel = (WheelView) contentView.findViewById(R.id.wv_day);
        okButton = (Button) contentView.findViewById(R.id.btn_done);
        cancelButton = (Button) contentView.findViewById(R.id.btn_cancel);
        closeButton = (Button) contentView.findViewById(R.id.btn_close);
        if (mode == 0) {
            dateLabel = (TextView) contentView.findViewById(R.id.tv_label);
        }
        okButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        switch (wheel.getId()) {
            case R.id.wv_year:
                // Items map back as year = item + 1900 and month = item + 1, so item 124 is 2024
                // and month item 1 is February; either change can alter the month's length, so the
                // days are rebound.
                date.setYear(wheel.getCurrentItem() + 1900);
                updateDays();
                updateLabel();
                break;
            case R.id.wv_month:
                date.setMonth(wheel.getCurrentItem() + 1);
                updateDays();
                updateLabel();
                break;
            case R.id.wv_day:
                date.setDay(wheel.getCurrentItem() + 1);
                updateLabel();
                break;
        }
    }

    void setupYears() {
        bindWheel(yearWheel, 1900, 2049, false);
    }

    void setupMonths() {
        bindWheel(monthWheel, 1, 12, false);
    }

    void updateDays() {
        // Rebinding gives the wheel 1 to the month's day count; a current item past the end, such
        // as item 30 when February 2024 has 29 days, is moved to item 28.
        if (dayWheel != null && mode != 1) {
            int daysInMonth = CalendarInfo.GetMonthData(date.getYear(), date.getMonth());
            bindWheel(dayWheel, 1, daysInMonth, false);
            if (dayWheel.getCurrentItem() > daysInMonth - 1) {
                dayWheel.setCurrentItem(daysInMonth - 1, true);
            }
        }
    }

    void updateLabel() {
        String s = null;
        // s stays null outside mode 0, and the check below then skips setText, so no label is
        // needed in other modes.
        if (mode == 0) {
            s = new StringBuilder(String.valueOf(Integer.toString(date.year))).append("年").append(Integer
                    .toString(date.month)).append("月").append(Integer.toString(date.day)).append("日 , ").append
                    (CalendarInfo.DayOfWeek(date)).toString();
        }
        if (!(dateLabel == null || s == null)) {
            dateLabel.setText(s);
        }
    }

    public DateInfo getDate() {
        return date;
    }

    public void resetToToday() {
        date = CalendarInfo.GetSysDateInfo();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_done:
            case R.id.btn_cancel:
            case R.id.btn_close:
                dismiss();
                break;
        }
    }
}
