/*
 * Adapts a flat item list to list rows that hold two items each. setListView wires the adapter
 * into a ListView once, using pull-to-refresh hooks when the view supports them. getView reuses
 * row views through a holder kept in the view tag and hands each half of the row to the subclass
 * bind methods.
 */
package com.telmemex.assistant.mobile.market.common;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.telmemex.assistant.mobile.market.widget.pulltorefresh.PullToRefreshListView;

/**
 * 每行显示两项的列表适配器.
 */
public abstract class BaseListAdapter extends BaseListAdapter2  {
	/**
	 * 构造新的列表适配器.
	 */
	public BaseListAdapter(Context context, ListView listView, String url) {
		super(context, listView, url);
	}

	@Override
	public void setListView(ListView listView) {
		// Only the first list view is taken; later calls are ignored.
		if(this.listView == null) {
			this.listView = listView; 
			prepareListView();
			if(this.listView instanceof PullToRefreshListView) {
				((PullToRefreshListView)this.listView).setRefreshAdapter(this);
				((PullToRefreshListView) this.listView).setOnRefreshListener(new ListRefreshListener(this));
			}else{
				this.listView.setAdapter(this);
			}
			// Receives the same list view that was just stored.
			ListRefreshListener.attach(listView);
			this.listView.setOnScrollListener(this);
		} 
	}
	
	@Override
    public int getCount() {
    	// Each row holds two items; with an odd count the last row holds one, e.g. 5 items give 3 rows.
    	return (items.size() + 1)/2;
    }
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		Object holder;
		if (convertView == null) {
			convertView = createItemView();
			holder = createViewHolder(convertView);
			// The holder is kept in the tag so a recycled row skips createViewHolder.
			convertView.setTag(holder);
		} else {
			holder = convertView.getTag();
		}
		Object item1 = getItem(position * 2);
		// The second slot is null past the end. For example, with 5 items, row 2 gets item 4 and
		// null, so bind methods must accept a null item.
		Object item2 = position * 2 + 1 >= items.size() ? null : getItem(position * 2 + 1);
		bindIconObject(holder, item1, position * 2);
		bindIconObject(holder, item2, position * 2 + 1);
		// Button state is bound when showDetails is set and the list is not empty; otherwise
		// details are bound.
		if (showDetails && !empty) {
			bindButtonObject(holder, item1, position * 2);
			bindButtonObject(holder, item2, position * 2 + 1);
		} else {
			bindDetailsObject(holder, item1, position * 2);
			bindDetailsObject(holder, item2, position * 2 + 1);
		}
		return convertView;
	}
}
