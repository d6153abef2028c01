/*
 * Receives a next page for LoadMoreTask. Unless listType is 0, it appends any items to the pager
 * controller and notifies only when some arrived; finishLoading runs in every case.
 */
package com.IxleTix.xp.view;

import java.util.List;

class LoadMoreCallback implements com.IxleTix.xp.net.DataCallback {
	final LoadMoreTask owner;
	
	LoadMoreCallback(LoadMoreTask p){
		this.owner=p;
	}
	
	@Override
	public void onDataLoaded(int listType, List items) {
		if(listType!=0){
			if(items!=null){
				owner.owner.items.addAll(items);
				if(items.size()>0){
					owner.owner.notifyChanged();
				}
			}
		}
		
		owner.owner.finishLoading();
	}
}
