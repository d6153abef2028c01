/*
 * A touch listener that closes and clears the activity's popup when one is showing. It returns
 * false, so the touch is not consumed and the view still handles it.
 */
package com.ralrazo.UI.huangli;

import android.view.MotionEvent;
import android.view.View;

class PopupDismissTouchListener implements View.OnTouchListener
{
    final UICalendarHuLiInfoAty activity;
    
    PopupDismissTouchListener(final UICalendarHuLiInfoAty activity) {
        super();
        this.activity = activity;
    }
    
    @Override
    public boolean onTouch(final View view, final MotionEvent motionEvent) {
        if (this.activity.popupWindow != null && this.activity.popupWindow.isShowing()) {
            this.activity.popupWindow.dismiss();
            this.activity.popupWindow = null;
        }
        return false;
    }
}
