/*
 * Ends the help screen through the activity's finishWithResult when the view is clicked.
 */
package com.ralrazo.UI.setting;

import android.view.View;

class HelpInfoClickListener implements View.OnClickListener {
    final UIHelpInfoAty activity;

    HelpInfoClickListener(UIHelpInfoAty activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finishWithResult();
    }
}
