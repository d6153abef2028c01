/*
 * Shows the air bar's progress in a text view as a plain number, so 42 shows "42". The pager
 * adapter creates one for each page's value label.
 */
package com.ralrazo.UI.detail.pm;

import android.widget.TextView;

import com.ralrazo.UI.detail.ProgressListener;

class AirBarListener implements ProgressListener {
    
    final DetailPmPagerAdapter adapter;
    
    private final TextView view;
    
    AirBarListener(DetailPmPagerAdapter adapter, TextView view) {
        this.adapter = adapter;
        this.view = view;
    }

    public void onProgressUpdate(int progress) {
        view.setText(String.valueOf(progress));
    }
}
