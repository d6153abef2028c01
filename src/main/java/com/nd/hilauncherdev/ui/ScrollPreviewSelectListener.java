/*
 * Tracks the selected gallery position in the activity's mCurSel and tells the page control only
 * when that position changes.
 */
package com.nd.hilauncherdev.ui;

import android.view.View;
import android.widget.AdapterView;

class ScrollPreviewSelectListener implements AdapterView.OnItemSelectedListener{
    final ScrollPreviewImgActivity activity;
    ScrollPreviewSelectListener(ScrollPreviewImgActivity activity){
        this.activity = activity;
    }
    @Override
    public void onItemSelected(AdapterView adapter, View view, int position, long id) {
        // Positions outside 0..count-1 are ignored; with an empty adapter no selection is
        // accepted.
        if (position >= 0 && position <= activity.imgAdapter.getCount() - 1) {
            int prevSel = activity.mCurSel;
            if (prevSel != position) {
                activity.mCurSel = position;
                activity.pageControl.callback(position);
            }
        }
    }
    @Override
    public void onNothingSelected(AdapterView parent) {

    }
}
