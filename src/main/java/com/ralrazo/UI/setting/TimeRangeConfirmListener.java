/*
 * Writes four hour and minute keys from the time picker and commits them together. The screen then
 * reloads its settings, so the range it shows is read back from storage.
 */
package com.ralrazo.UI.setting;

import android.view.View;

import com.ralrazo.UI.R;

/**
 * Handles the update-time picker: "OK" saves the chosen start and end times and shows them; every
 * click closes the picker.
 */
class TimeRangeConfirmListener implements View.OnClickListener {
    final UISettingWeatherAty activity;

    TimeRangeConfirmListener(UISettingWeatherAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.time_select_ok) {
            // All four keys are saved before a single commit. The end keys use the weatherEng
            // names, which have to match wherever they are read.
            activity.configHelper.saveIntKey("weatherBeginTimeH", activity.timePicker.getStartHour());
            activity.configHelper.saveIntKey("weatherBeginTimeM", activity.timePicker.getStartMinute());
            activity.configHelper.saveIntKey("weatherEngTimeH", activity.timePicker.getEndHour());
            activity.configHelper.saveIntKey("weatherEngTimeM", activity.timePicker.getEndMinute());
            activity.configHelper.commit();
            activity.loadSettings();
        }
        activity.timePicker.dismiss();
    }
}
