/*
 * Handles taps on the tip screen by view id: the back button closes it, share sends the tip text,
 * the name sets a refresh flag on the weather home screen and closes, and the dot indicator
 * advances the pager.
 */
package com.ralrazo.UI.detail.tip;

import android.view.View;

import com.ralrazo.UI.R;
import com.ralrazo.UI.weather.UIWeatherHomeAty;
import com.ralrazo.analytics.CalendarAnalytics;

class TipClickListener implements View.OnClickListener {
	final DetailTipAty activity;
	
	TipClickListener(DetailTipAty act) {
		activity = act;
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()) {
		case R.id.button_back_detail_tip:
			activity.finish();
			break;
		case R.id.button_detail_tip_share:
			// Share does nothing until data has loaded. The text is the name, a comma, then the
			// tip built with hasFamily false, which strips the family placeholder.
			if (activity.tipData == null)
				break;
			String txt =  activity.tipData.buildTip(activity, false).toString() ; 
			txt = activity.tipData.getName() + "," + txt;
			
			activity.startShare(v, txt, 2);
			break;
		case R.id.text_detail_tip_name:
			// Sets a static flag on the weather home screen before finishing, so that screen can
			// reload.
			UIWeatherHomeAty.needsRefresh = true;
			activity.finish();
			break;
		case R.id.sliderimageview_detail_tip:
			CalendarAnalytics.onEvent(activity, 140101);
			if (activity.viewPager.getAdapter() == null)
				break;
			int index = activity.viewPager.getCurrentItem();
			int size = activity.viewPager.getAdapter().getCount();
			// Advances with wrap-around: with 2 pages, index 1 becomes (1+1)%2 = 0.
			activity.viewPager.setCurrentItem((index+1)%size);
			break;
		default:
				break;
		}
	}
}
