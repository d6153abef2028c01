package com.IxleTix.xp.view;

import android.view.View;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import com.IxleTix.xp.net.CacheConfig;
import com.IxleTix.xp.resources.ActionResIds;

class FooterScrollListener implements OnScrollListener{
	final ListFooter owner;
	
	private boolean allVisible;
	private CacheConfig pageInfo;
	
	public FooterScrollListener(ListFooter p,CacheConfig pageInfo){
		this.owner=p;
		allVisible=false;
		this.pageInfo=pageInfo;
	}
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Set when the whole list fits on screen; in that case scrolling never shows the arrow or
		// triggers a load.
		if(firstVisibleItem == 0 && visibleItemCount==totalItemCount){
			allVisible=true;
		}else{
			allVisible=false;
		}
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		
		if(!allVisible){
			// Arrow and "more" text are switched on only once, the first time the list scrolls
			// while it overflows the screen.
			if(owner.arrowView.getVisibility()!=View.VISIBLE){
				owner.arrowView.setVisibility(View.VISIBLE);
				owner.arrowView.startAnimation(owner.host.footerAnimation);
				owner.updateText.setText(ActionResIds.getMore(owner.host.context));
			}
			
			// Within two rows of the end counts as the bottom, e.g. last visible 18 of count 20;
			// loading then starts only when scrolling settles to idle and no page is on its way.
			if(Math.abs(owner.host.listView.getLastVisiblePosition()-owner.host.listView.getCount())<=2){
				if(scrollState==OnScrollListener.SCROLL_STATE_IDLE&&!pageInfo.loadingMore)owner.loadNextPage();
			}
		}
	}
}
