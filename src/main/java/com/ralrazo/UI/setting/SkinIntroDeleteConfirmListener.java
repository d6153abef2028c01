/*
 * When deletion is confirmed, starts a DeleteSkinTask for the intro activity and then closes the
 * dialog; the task shows its own progress dialog.
 */
package com.ralrazo.UI.setting;

import android.content.DialogInterface;

class SkinIntroDeleteConfirmListener implements DialogInterface.OnClickListener {
    final UIWidgetSkinIntroAty activity;

    SkinIntroDeleteConfirmListener(UIWidgetSkinIntroAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        new DeleteSkinTask(activity).execute();
        dialog.dismiss();
    }
}
