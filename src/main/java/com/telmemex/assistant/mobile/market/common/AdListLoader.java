/*
 * Applies a returned ad list to the flipper, replacing its ads only when the list changed and
 * hiding the header when no ads came back.
 */
package com.telmemex.assistant.mobile.market.common;

import java.util.List;

import com.telmemex.assistant.mobile.market.api.PageController;

/**
 * 广告条，广告列表返回后的页面处理
 * 
 */
class AdListLoader implements PageController{

	final AdViewFlipper flipper;
	
	AdListLoader(AdViewFlipper flipper){
		this.flipper = flipper;
	}
	
	@Override
	public void onLoaded(List list) {

		// Equal lists skip the redraw. An empty list still differs from a filled adList, so adList
		// is cleared and redrawn before the header is removed.
		if (list != null && !list.equals(this.flipper.adList)) {

			this.flipper.adList.clear();
			this.flipper.adList.addAll(list);
			this.flipper.refreshAds();

		}
		if (this.flipper.rootView != null && (list == null || list.isEmpty())) {

			this.flipper.listView.removeHeaderView(this.flipper.rootView);
		}
	
	}

}
