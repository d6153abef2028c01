package com.ralrazo.UI.detail.tip;

import android.support.v4.view.ViewPager;

class TipPageChangeListener implements ViewPager.OnPageChangeListener {
	final DetailTipAty activity;
	
	TipPageChangeListener(DetailTipAty act) {
		activity = act;
	}
	
	@Override
	public void onPageScrollStateChanged(int arg0) {
		
	}

	@Override
	public void onPageScrolled(int arg0, float arg1, int arg2) {
		
	}

	@Override
	public void onPageSelected(int arg0) {
	  // Only pages 0 and 1 update the dots; any other index leaves them unchanged.
	  if(arg0==0)
			activity.sliderImageView.setDotState(0);
		else if(1==arg0)
			activity.sliderImageView.setDotState(1);
		
		// The selected page is saved both globally and per family id; if familyId is null the key
		// becomes "tip_sex:null".
		activity.configHelper.saveIntKey("tip_sex", arg0);
		if (activity.tipData != null) {
			String familyId = activity.tipData.getFamilyId();
			activity.configHelper.saveIntKey("tip_sex:" + familyId, arg0);
		}
		activity.configHelper.commit();
	}
}
