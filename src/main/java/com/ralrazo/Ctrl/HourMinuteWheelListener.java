/*
 * Keeps the start time of a HourMinutePopup from passing its end time whenever a wheel scroll
 * finishes.
 */
package com.ralrazo.Ctrl;

import com.ralrazo.UI.R;

import thirdParty.WheelView.WheelView;

class HourMinuteWheelListener implements thirdParty.WheelView.OnWheelScrollListener{
    final HourMinutePopup popup;

    HourMinuteWheelListener(HourMinutePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onScrollingStarted(WheelView wheel) {
    }

    @Override
    public void onScrollingFinished(WheelView wheel) {
        int endHour = this.popup.endHourWheel.getCurrentItem();
        // The hour cases have no break, so they fall through to the minute check too. E.g. with
        // start 18:45 and end 18:30 the hours match, so the start minute is pulled back to 30;
        // with start 20:10 and end 18:30 the start hour is first moved to 18.
        switch(wheel.getId()) {
            case R.id.wv_start_hour:
            case R.id.wv_end_hour:
                if(this.popup.hourWheel.getCurrentItem() > endHour) {
                    this.popup.hourWheel.setCurrentItem(endHour, true);
                }
            case R.id.wv_start_minute:
            case R.id.wv_end_minute:
                if(endHour == this.popup.hourWheel.getCurrentItem()) {
                    int endMinute = this.popup.endMinuteWheel.getCurrentItem();
                    if(this.popup.minuteWheel.getCurrentItem() > endMinute) {
                        this.popup.minuteWheel.setCurrentItem(endMinute, true);
                    }
                }
            default:
        }
    }
}
