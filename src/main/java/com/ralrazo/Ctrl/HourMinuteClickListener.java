/*
 * Shared click handler for both buttons of HourMinutePopup: it copies all four wheel positions
 * into the popup's start and end fields, then passes the same view to the confirm listener, if one
 * is set, so the view's id shows which button was pressed.
 */
package com.ralrazo.Ctrl;

import android.view.View;

class HourMinuteClickListener implements View.OnClickListener{
    final HourMinutePopup popup;

    HourMinuteClickListener(HourMinutePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onClick(View view) {
        this.popup.startHour = this.popup.hourWheel.getCurrentItem();
        this.popup.startMinute = this.popup.minuteWheel.getCurrentItem();
        this.popup.endHour = this.popup.endHourWheel.getCurrentItem();
        this.popup.endMinute = this.popup.endMinuteWheel.getCurrentItem();
        if(this.popup.confirmListener != null){
            this.popup.confirmListener.onClick(view);
        }

    }
}
