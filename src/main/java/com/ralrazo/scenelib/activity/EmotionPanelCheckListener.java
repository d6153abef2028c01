/*
 * Swaps the post screen's bottom panel to match the checked option in a radio group. Each check
 * shows the activity's bottom container and clears it, then the location, tag, weather or topic
 * option adds that picker's view. Every named option also hides the soft keyboard, so the keyboard
 * does not cover the panel. The emotion option only hides the keyboard and leaves the container
 * empty, and any other id leaves it shown and empty.
 */
package com.ralrazo.scenelib.activity;

import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.RadioGroup;
import com.torlenor.weather.R;

class EmotionPanelCheckListener implements RadioGroup.OnCheckedChangeListener {

    final ScenePostActivity activity;

    EmotionPanelCheckListener(ScenePostActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Showing and clearing run before the switch, so the container never holds two pickers at
        // once, even for an id the switch ignores.
        activity.bottomContainer.setVisibility(View.VISIBLE);
        activity.bottomContainer.removeAllViews();
        switch (checkedId) {
        case R.id.post_icon_location:
            // Each picker supplies its own view through getView(). The keyboard is then hidden
            // using the service name "input_method" (Context.INPUT_METHOD_SERVICE) with
            // HIDE_NOT_ALWAYS, which does not hide a keyboard opened with SHOW_FORCED.
            activity.bottomContainer.addView(activity.locationPicker
                    .getView());
            ((InputMethodManager) activity
                    .getSystemService("input_method"))
                    .hideSoftInputFromWindow(activity.getWindow()
                            .getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            break;
        case R.id.post_icon_tag:
            activity.bottomContainer.addView(activity.categoryPicker
                    .getView());
            ((InputMethodManager) activity
                    .getSystemService("input_method"))
                    .hideSoftInputFromWindow(activity.getWindow()
                            .getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            break;
        // Although the default label sits mid-switch, it only matches ids with no case label, so
        // the order of the labels does not change which branch runs.
        default:
            break;
        case R.id.post_icon_weather:
            activity.bottomContainer.addView(activity.weatherPicker
                    .getView());
            ((InputMethodManager) activity
                    .getSystemService("input_method"))
                    .hideSoftInputFromWindow(activity.getWindow()
                            .getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            break;
        case R.id.post_icon_topic:
            activity.bottomContainer.addView(activity.topicPicker.getView());
            ((InputMethodManager) activity
                    .getSystemService("input_method"))
                    .hideSoftInputFromWindow(activity.getWindow()
                            .getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            break;
        case R.id.post_icon_emotion:
            ((InputMethodManager) activity
                    .getSystemService("input_method"))
                    .hideSoftInputFromWindow(activity.getWindow()
                            .getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            break;
        }
    }
}
