/*
 * Routes a tap on one banner by its target type: 1 opens the target action as a URL through the
 * ads view, 2 opens that banner's game detail, and any other type is ignored.
 */
package com.nd.commplatform.promot_obf;

import android.view.View;

import com.nd.commplatform.widget.NdAdsView;

public final class AdClickListener implements View.OnClickListener {
    final NdAdsView adsView;
    private BannerInfo ad;
    
	public AdClickListener(NdAdsView adsView, BannerInfo ad){
		this.adsView = adsView;
		this.ad = ad;
	}
	
	@Override
	public void onClick(View view){
		int type = ad.getTargetType();
		if(type == 1){
			NdAdsView.launchUrl(adsView, ad.getTargetAction());
		}else if(type == 2){
			NdAdsView.launchGameDetail(adsView,ad);
		}
	}
}
