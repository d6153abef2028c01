/*
 * Reloads the tip data by calling the activity's loadData whenever the refresh view asks for a
 * refresh.
 */
package com.ralrazo.UI.detail.tip;

import com.ralrazo.UI.detail.RefreshListener;

class TipRefreshListener implements RefreshListener{
	final DetailTipAty activity;
	
	TipRefreshListener(DetailTipAty act) {
		activity = act;
	}
	
	@Override
	public void onRefresh() {
		activity.loadData();
	}

}
