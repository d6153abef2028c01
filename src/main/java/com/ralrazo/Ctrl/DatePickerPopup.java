/*
 * Popup window for picking a single date, whose wheels are managed by a DateSelectHelper that
 * reports picks back through onDateSelected. A lunar check box switches the helper between solar
 * mode 0 and lunar mode 1. selectedDate is held in solar form, because lunar picks are converted
 * as they arrive, so getDate and the label need no conversion. The label shows year年month月day日
 * followed by the weekday from CalendarInfo, and both buttons only dismiss the popup.
 */
package com.ralrazo.Ctrl;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.ralrazo.UI.R;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.UI.tools.DateSelectHelper;
import com.ralrazo.UI.tools.DateSelectListener;
import com.nd.calendar.util.CalendarInfo;

public class DatePickerPopup extends PopupWindow implements View.OnClickListener, CompoundButton.OnCheckedChangeListener, DateSelectListener {
    private int maxYear;
    private Button okButton;
    private Button closeButton;
    private CheckBox lunarCheck;
    private View contentView;
    private TextView dateLabel;
    private DateSelectHelper helper;
    private DateInfo selectedDate;

    public DatePickerPopup(View content, int width, int height, boolean focus,
            int maxYear) {
        super(content, width, height, focus);
        contentView = content;
        this.maxYear = maxYear;
        // maxYear must already be stored here, because findViews builds the DateSelectHelper with
        // it.
        findViews();
        this.initDate();
    }

    public static DatePickerPopup create(Context Context, int popupResId) {
        // Uses 2099 as the upper year of the helper's range.
        return DatePickerPopup.createWithMaxYear(Context, popupResId, 2099);
    }

    public static DatePickerPopup createWithMaxYear(Context Context,
            int popupResId, int maxYear) {
        LayoutInflater inflater = (LayoutInflater) Context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(popupResId, null, false);
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, giving a full-width popup that is as tall
        // as its content.
        DatePickerPopup popup = new DatePickerPopup(view, -1, -2, false,
                maxYear);
        Drawable background = Context.getResources().getDrawable(
                R.drawable.calendardatectrl);
        popup.setBackgroundDrawable(background);
        popup.setFocusable(true);
        popup.setAnimationStyle(R.style.PopupAnimation);
        return popup;
    }

    void initDate() {
        selectedDate = CalendarInfo.GetSysDateInfo();
    }

    @Override
    public void onDateSelected(int mode, DateInfo value) {
        // A null pick is ignored and leaves selectedDate unchanged; mode values other than 0 and 1
        // fall through the switch and are ignored too.
        if (value == null) {
            return;
        }
        CalendarInfo calendarInfo = CalendarInfo.getInstance();
        switch (mode) {
            case 0:
                // Solar picks are copied field by field into the existing selectedDate, and the
                // hour is reset to 0.
                selectedDate.setYear(value.getYear());
                selectedDate.setMonth(value.getMonth());
                selectedDate.setDay(value.getDay());
                selectedDate.setHour(0);
                updateLabel();
                break;
            case 1:
                // lunar date: convert back to the solar calendar
                DateInfo dt;
                dt = calendarInfo.getGlDateByNl(value);
                // A lunar pick replaces selectedDate with the converted object rather than copying
                // into it.
                selectedDate = dt;
                updateLabel();
                break;
        }
    }



    public void setDate(DateInfo date) {
        selectedDate = new DateInfo(date);
        helper.setSelectedDate(0, selectedDate);
        // Unchecking fires onCheckedChanged only if the box was checked, which then shows the
        // solar date again; otherwise the helper already got the solar date on the line above.
        lunarCheck.setChecked(false);
    }

    void findViews() {
        okButton = (Button) contentView.findViewById(R.id.btn_done);
        closeButton = (Button) contentView.findViewById(R.id.btn_close);
        lunarCheck = (CheckBox) contentView.findViewById(R.id.cb_lunar);
        dateLabel = (TextView) contentView.findViewById(R.id.tv_label);

        okButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
        lunarCheck.setOnCheckedChangeListener(this);

        helper = new DateSelectHelper(contentView.getContext(), contentView, this, maxYear);
    }

    public DateInfo getDate() {
        return selectedDate;
    }



    void updateLabel() {
        // dateLabel is null when the inflated layout has no tv_label view, and then nothing is
        // written.
        if (dateLabel != null) {
            String sb = new StringBuilder(String.valueOf(Integer.toString(selectedDate.year))).append("年")
                    .append(Integer.toString(selectedDate.month)).append("月").append(
                            Integer.toString(selectedDate.day)).append("日 , ").append(
                            CalendarInfo.DayOfWeek(selectedDate)).toString();
            dateLabel.setText(sb);
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            // The lunar value from CalendarInfo.Lunar is passed to the helper for display only;
            // selectedDate itself is not replaced.
            DateInfo dt = CalendarInfo.getInstance().Lunar(selectedDate);
            helper.setSelectedDate(1, dt);
        } else {
            helper.setSelectedDate(0, selectedDate);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default:
                break;
            case R.id.btn_done:
            case R.id.btn_close:
                dismiss();
                break;
        }
    }
}
