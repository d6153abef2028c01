/*
 * Registered on the soft list adapter by TipsPageView.applyCheckedState. When an item in the list
 * expands, it closes the remove menu of every card on that page, so a card menu and an expanded
 * item are not open together. Collapse events do nothing.
 */
package com.ralrazo.UI.tips;

import com.ralrazo.Control.ExpandListener;
import com.ralrazo.Ctrl.TipsCard;

class PageTipsCallback implements ExpandListener {
	final TipsPageView pageView;

	PageTipsCallback(TipsPageView tipsPageView) {
		pageView = tipsPageView;
	}

	@Override
	public void onExpandChanged(boolean expanded) {
		if( expanded ) {
		    int count = pageView.cardMap.size();
		    for(int i=0; i < count; i++) {
		        TipsCard card = (TipsCard) pageView.cardMap.valueAt(i);
		        // close tips card
		        card.closeMenu();
		    }
		}
	}
}
