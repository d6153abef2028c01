/*
 * Only dismisses the dialog, whichever button was pressed; it does nothing else.
 */
package com.ralrazo.UI.setting;

import android.content.DialogInterface;

class SkinIntroCancelListener implements DialogInterface.OnClickListener {
    final UIWidgetSkinIntroAty activity;

    SkinIntroCancelListener(UIWidgetSkinIntroAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
