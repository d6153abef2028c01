/*
 * Turns the picker index into hours, stores the value under weatherTimeUpdate and shows it, all
 * through the settings screen's fields. The picker closes even for clicks other than apply.
 */
package com.ralrazo.UI.setting;

import android.view.View;

import com.ralrazo.UI.R;

import java.text.NumberFormat;

/**
 * Handles the interval picker: the apply button saves the choice; every click closes the picker.
 */
class IntervalSelectedListener implements View.OnClickListener {
    final UISettingWeatherAty activity;

    IntervalSelectedListener(UISettingWeatherAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.apply_button) {
            // Index i gives (i+1)*0.5 hours, so index 0 is 0.5 and index 3 is 2.
            activity.updateInterval = (float) (activity.intervalPicker.getSelectedIndex() + 1) * 0.5f;

            // Saved as a float and committed at once, before the text is updated and the picker
            // closes.
            activity.configHelper.saveFloatKey("weatherTimeUpdate", activity.updateInterval);
            activity.configHelper.commit();

            NumberFormat f2 = NumberFormat.getInstance();
            // The locale-aware format prints 2 for 2.0 and 0.5 for 0.5.
            activity.updateIntervalText.setText(f2.format(activity.updateInterval) + "小时");
        }
        activity.intervalPicker.dismiss();
    }
}
