/*
 * Runnable that requests the PagerController's next page. It sets the loading flag, raises
 * pageIndex to at least 1 and increments it, so 0 becomes 2, then loads into a LoadMoreCallback.
 */
package com.IxleTix.xp.view;

class LoadMoreTask implements Runnable{
	final PagerController owner;
	
	LoadMoreTask(PagerController p){
		this.owner=p;
	}
	
	@Override
	public void run() {
		LoadMoreCallback callback=new LoadMoreCallback(this);
		
		owner.cacheConfig.loadingMore=true; 
		if(owner.cacheConfig.pageIndex<1)owner.cacheConfig.pageIndex=1;
		owner.cacheConfig.pageIndex++;
		
		owner.cacheConfig.load(owner.context, callback);
	}
}
