/*
 * Sets the title bar and the refresh view to the scroll view's measured height just before the
 * first draw, so a 1600 px scroll view gives both 1600.
 */
package com.ralrazo.UI.detail.pm;

import android.view.ViewGroup;
import android.view.ViewTreeObserver;

class PreDrawHeightSync implements ViewTreeObserver.OnPreDrawListener {
  
  final DetailPmAty owner;
  
  PreDrawHeightSync(DetailPmAty owner) {
    this.owner = owner;
  }

  public boolean onPreDraw() {
    // Removed first so this runs once rather than before every frame.
    owner.scrollView.getViewTreeObserver().removeOnPreDrawListener(this);
    int height = owner.scrollView.getHeight();
    ViewGroup.LayoutParams params = owner.topView.getLayoutParams();
    params.height = height;
    owner.topView.setLayoutParams(params);
    owner.refreshView.setViewHeight(height);
    return true;
  }
}
