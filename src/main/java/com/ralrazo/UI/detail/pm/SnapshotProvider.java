/*
 * Gives the share popup a bitmap of the activity's share view. The capture happens when the popup
 * asks for it, not when the button was pressed.
 */
package com.ralrazo.UI.detail.pm;

import android.graphics.Bitmap;
import android.view.View;

import com.ralrazo.share.ShareHelper;
import com.nd.android.snsshare.SharePopupWindow;

class SnapshotProvider implements SharePopupWindow.GetScreenSnapshot {
  
  final ShareClickListener clickHandler;
  private final View view;
  
  SnapshotProvider(ShareClickListener v, View view) {
    this.clickHandler = v;
    this.view = view;
  }

  public Bitmap getScreenSnapshot() {
    return ShareHelper.getInstance(view.getContext())
    		.captureView(clickHandler.owner.getShareView());
  }
}
