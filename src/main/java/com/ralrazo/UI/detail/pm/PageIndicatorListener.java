/*
 * Keeps the page dots in step with the pager: the selected position's dot is focused and all
 * others are reset. For example, selecting page 1 of 3 focuses dot 1 and resets dots 0 and 2. It
 * needs one dot per page, which holds because renderContent builds the dots and the adapter
 * together.
 */
package com.ralrazo.UI.detail.pm;

import android.support.v4.view.ViewPager;

import com.ralrazo.UI.R;

class PageIndicatorListener implements ViewPager.OnPageChangeListener {
  
  final DetailPmAty owner;
  
  PageIndicatorListener(DetailPmAty owner) {
    this.owner = owner;
  }

  public void onPageSelected(int position) {
    for (int i = 0; i < owner.indicators.length; i++) {
        if (i == position) {
        	owner.indicators[i].setImageResource(R.drawable.ic_indicator_focused);
        } else {
        	owner.indicators[i].setImageResource(R.drawable.ic_indicator);
        }
    }
  }

  public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {}

  public void onPageScrollStateChanged(int state) {}
}
