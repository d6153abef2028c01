/*
 * Handles the title bar buttons. Close finishes the activity, and share opens the share popup for
 * the detail URL. If the popup appears, it gets a SnapshotProvider so the screenshot is taken when
 * needed. Other ids do nothing.
 */
package com.ralrazo.UI.detail.pm;

import android.view.View;

import com.ralrazo.UI.R;
import com.nd.android.snsshare.SharePopupWindow;

class ShareClickListener implements View.OnClickListener {
  
  final DetailPmAty owner;
  
  ShareClickListener(DetailPmAty owner) {
    this.owner = owner;
  }

  public void onClick(View v) {
    switch (v.getId()) {
        case R.id.close:
            owner.finish();
            break;
        case R.id.share:
            SharePopupWindow sharePopupWindow =
                    SharePopupWindow.showSharePopupWindow(v, owner.detailUrl);
            if (sharePopupWindow != null) {
              sharePopupWindow.snapshotCapture = new SnapshotProvider(this, v);
            }
            break;
    }    
  }
}
