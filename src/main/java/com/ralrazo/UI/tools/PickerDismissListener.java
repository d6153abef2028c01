/*
 * Clears both picking flags whenever the zodiac popup closes, so a later tap updates only the side
 * that opened it.
 */
package com.ralrazo.UI.tools;

import android.widget.PopupWindow;

class PickerDismissListener implements PopupWindow.OnDismissListener {
    final UIWeddingDayMoreInfoAty activity;

    PickerDismissListener(UIWeddingDayMoreInfoAty a) {
        activity = a;
    }

    @Override
    public void onDismiss() {
        activity.pickingFemale = false;
        activity.pickingMale = false;
    }
}
