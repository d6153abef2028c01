/*
 * Watches page selections on the ad pager and stores the direction of the last move in the
 * flipper's pageSize, which the auto-scroll handler then uses as its step.
 */
package com.telmemex.assistant.mobile.market.common;

import android.support.v4.view.ViewPager;

/**
 * 广告条图片翻动事件监听
 * 
 */
class FlipperPageListener implements ViewPager.OnPageChangeListener {

	private int lastPosition;// 上一个显示的图片位置
	final AdViewFlipper flipper;
	
	FlipperPageListener(AdViewFlipper flipper){
		this.flipper = flipper;
		// This is the starting reference point. With three ads it is 3000, so selecting 2999 sets
		// pageSize to -1 and selecting 3001 sets it to 1.
		lastPosition = this.flipper.adList.size() * 1000;
	}
	
	@Override
	public void onPageScrollStateChanged(int state) {

	}

	@Override
	public void onPageScrolled(int position, float positionOffset,
			int positionOffsetPixels) {

	}

	/**
	 * 在手动翻动图片的时候检测滑动方向，自动滚动的时候保持原来的滚动方向
	 */
	@Override
	public void onPageSelected(int position) {
		// Moving to the same position counts as forward.
		if(this.lastPosition > position){
			flipper.pageSize = -1;
		}else{
			flipper.pageSize = 1;
		}
		this.lastPosition = position;	
	}

}
