/*
 * Only dismisses the dialog on any button, like SkinIntroCancelListener.
 */
package com.ralrazo.UI.setting;

import android.content.DialogInterface;

class SkinIntroDismissListener implements DialogInterface.OnClickListener {
    final UIWidgetSkinIntroAty activity;

    SkinIntroDismissListener(UIWidgetSkinIntroAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
