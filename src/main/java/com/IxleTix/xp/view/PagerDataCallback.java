/*
 * Replaces the pager controller's items with a loaded list and refreshes it; a null or empty
 * result leaves the current items unchanged.
 */
package com.IxleTix.xp.view;

import java.util.List;

class PagerDataCallback implements com.IxleTix.xp.net.DataCallback {
	final PagerController owner;
	
	PagerDataCallback(PagerController p){
		this.owner=p;
	}
	
	@Override
	public void onDataLoaded(int listType, List items) {
		if(items!=null&&items.size()>0){
			owner.items=items;
			owner.refresh();
		}
	}
}
