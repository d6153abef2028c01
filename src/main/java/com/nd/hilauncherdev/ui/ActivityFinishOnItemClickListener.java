/*
 * Item-click listener that closes the given preview activity whenever any item of the attached
 * adapter view is clicked, whatever the position or id.
 */
package com.nd.hilauncherdev.ui;

import android.view.View;
import android.widget.AdapterView;

class ActivityFinishOnItemClickListener implements AdapterView.OnItemClickListener {

    final ScrollPreviewImgActivity activity;

    ActivityFinishOnItemClickListener(ScrollPreviewImgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.finish();
    }

}
