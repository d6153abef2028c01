/*
 * Set on every card by TipsPageView. When a card reports its menu opened, this closes the menus of
 * all other cards on the same page and collapses any expanded item in the soft list, so only one
 * is open at a time. Close reports are ignored.
 */
package com.ralrazo.UI.tips;

import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;

import com.ralrazo.Control.SoftListAdapter2;
import com.ralrazo.Ctrl.TipsCard;
import com.ralrazo.Ctrl.TipsCardListener;

class TipsCardSwitchListener implements TipsCardListener {
	final TipsPageView pageView;

	TipsCardSwitchListener(TipsPageView tipsPageView) {
		pageView = tipsPageView;
	}

	@Override
	public void onCardChecked(int index, boolean checked) {
		if( checked ) {
		    int count = pageView.cardMap.size();
		    for(int i=0; i < count; i++) {
		        TipsCard card = (TipsCard) pageView.cardMap.valueAt(i);
		        // Cards are matched by getTipsId, the same value each card passes as index, so the
		        // card that just opened is skipped.
		        if( card.getTipsId() != index ) {
			        // close tips card
		            card.closeMenu();
		        }
		    }
	        // close expanded soft item
	    	ListAdapter adapter = pageView.listView.getAdapter();
	    	SoftListAdapter2 softAdapter = null;
			// Once header views exist, ListView wraps the real adapter in a HeaderViewListAdapter,
			// so the wrapper is unwrapped to reach SoftListAdapter2.
			if( adapter instanceof HeaderViewListAdapter ) {
				softAdapter = (SoftListAdapter2) ((HeaderViewListAdapter)adapter).getWrappedAdapter();
			} else {
				softAdapter = (SoftListAdapter2) adapter;
			}
			// The adapter is null on a page built from an empty list, because setAdapter was never
			// called.
			if( softAdapter != null ) {
				softAdapter.clearExpanded();
			}
		}
	}
}
