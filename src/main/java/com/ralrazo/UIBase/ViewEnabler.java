/*
 * Runnable posted by UIBaseAty.disableTemporarily that enables the view again; run uses only the
 * view, not the activity.
 */
package com.ralrazo.UIBase;

import android.view.View;

class ViewEnabler implements Runnable {
    final UIBaseAty activity;
    private final View view;

    ViewEnabler(UIBaseAty activity, View view) {
        this.activity = activity;
        this.view = view;
    }
    @Override
    public void run()
    { 
    	view.setEnabled(true);
    }
}
