/*
 * Keeps the dot indicator in step with the selected pager page and saves that page index under a
 * global key and, once data is loaded, under a per-family key.
 */
package com.ralrazo.UI.detail.tip;

import android.support.v4.view.ViewPager;

class TipPageChangeListener implements ViewPager.OnPageChangeListener {
	final DetailTipAty activity;
	
	TipPageChangeListener(DetailTipAty act) {
		activity = act;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
	  // Only pages 0 and 1 change the dots; any higher position leaves the previous state.
	  if(position==0)
			activity.sliderImageView.setDotState(0);
		else if(1==position)
			activity.sliderImageView.setDotState(1);
		
		activity.configHelper.saveIntKey("tip_sex", position);
		if (activity.tipData != null) {
			String familyId = activity.tipData.getFamilyId();
			// String concatenation gives "tip_sex:7" for family id 7, and "tip_sex:null" if the id
			// is null.
			activity.configHelper.saveIntKey("tip_sex:" + familyId, position);
		}
		activity.configHelper.commit();
	}
}
