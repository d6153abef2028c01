/*
 * Applies the date chosen in the activity's day detail popup. A year outside 1900 to 2049 gets a
 * short toast instead, and the popup stays open.
 */
package com.ralrazo.UI.huangli;

import android.view.View;
import android.widget.Toast;

import com.ralrazo.CommData.DateInfo;

class DateQueryClickListener implements View.OnClickListener
{
    final UICalendarHuLiInfoAty activity;
    
    DateQueryClickListener(final UICalendarHuLiInfoAty activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public void onClick(final View view) {
        final DateInfo selectedDate = this.activity.dayDetailPopup.getDate();
        // Only years 1900 through 2049 pass, so 2050 or 1899 shows the toast. A null date skips
        // the range check and goes to setCurrentDate as is.
        if (selectedDate != null && (selectedDate.getYear() > 2049 || selectedDate.getYear() < 1900)) {
            Toast.makeText(this.activity, (CharSequence)"\u5bf9\u4e0d\u8d77\uff0c\u4e0d\u652f\u6301\u8be5\u65e5\u671f\u67e5\u8be2\uff01", Toast.LENGTH_SHORT).show();
        }
        else {
            this.activity.setCurrentDate(selectedDate);
            this.activity.dayDetailPopup.dismiss();
        }
    }
}
