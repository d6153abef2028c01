/*
 * Forwards a click on one item to ClickDispatcher, wrapping the item in a ClickRecord with 0 and
 * passing the controller's current list type, sort type and page id.
 */
package com.IxleTix.xp.view;

import android.view.View;
import android.view.View.OnClickListener;
import com.IxleTix.xp.Item;
import com.IxleTix.xp.net.ClickDispatcher;
import com.IxleTix.xp.net.ClickRecord;

class ClickHandler implements OnClickListener {
	final ActionController controller;
	final Item itemData;
	
	ClickHandler(ActionController c,Item item){
		this.controller=c;
		this.itemData=item;
	}
	
	@Override
	public void onClick(View v) {
		ClickDispatcher.dispatch(
				new ClickRecord(itemData,0), 
				controller.state.listType, 
				controller.state.sortType, 
				controller.state.pageId, 
				false, 
				0);
	}
}
