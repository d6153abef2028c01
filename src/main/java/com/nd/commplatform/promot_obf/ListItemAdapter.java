/*
 * Holds one page of items and drives a list through BaseAdapter. getView reuses row views, keeps
 * each row's PositionClickListener holder in the view tag and binds the holder to the item at the
 * current position. updateItems replaces the items using the subclass's toItemList and
 * hasMoreItems, ends the loading state and refreshes the list. As a ProgressCallback, the adapter
 * receives a clicked row's position and forwards the item there.
 */
package com.nd.commplatform.promot_obf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A list adapter over the items of the last response: the subclass makes the row views and their
 * holders, binds an item to a holder and reads the items and the more-items flag from a response.
 * A click on a row's bound view reports its position; the item there goes to the select listener.
 */
public abstract class ListItemAdapter extends BaseAdapter implements ProgressCallback {
	/**
	 * Every row lookup indexes into this list, so positions are valid only while it is unchanged.
	 */
	private final List items = new ArrayList();
	private boolean hasMore;
	private ItemSelectListener selectListener;

	protected abstract PositionClickListener createViewHolder(View view);

	protected abstract void resetViewHolder(PositionClickListener viewHolder);

	protected abstract void bindItem(Object item, PositionClickListener viewHolder);

	protected abstract void setLoading(boolean isLoading);

	protected abstract List toItemList(Object response);

	protected abstract void onIndexChanged(int index);

	protected abstract boolean hasMoreItems(Object response);

	protected abstract View createView();

	public void setItemSelectListener(ItemSelectListener listener) {
		selectListener = listener;
	}

	/** Shows the items of this response in place of the current ones. */
	public void updateItems(Object response) {
		items.clear();
		List list = toItemList(response);
		// A null list from the subclass leaves the adapter empty.
		if (list != null) {
			items.addAll(list);
		}
		hasMore = hasMoreItems(response);
		setLoading(false);
		notifyDataSetChanged();
	}

	/** Drops the shown items until the next update. */
	public void reload() {
		items.clear();
		hasMore = false;
		notifyDataSetChanged();
	}

	public void notifyItemsChanged() {
		notifyDataSetChanged();
	}

	public void addItem(Object item) {
		// addItem and removeItem do not refresh the list; call notifyItemsChanged afterwards.
		items.add(item);
	}

	public void removeItem(Object item) {
		// Only the first equal item is removed.
		items.remove(item);
	}

	public boolean hasMore() {
		return hasMore;
	}

	@Override
	public int getCount() {
		return items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Ids are positions, so the same id names a different item after the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		PositionClickListener holder;
		// A new row stores its holder as the view tag; a reused row reads its holder back and
		// resets it, so no state from the old item shows.
		if (view == null) {
			view = createView();
			holder = createViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (PositionClickListener) view.getTag();
			resetViewHolder(holder);
		}
		// The position is set before binding, so a click reports the row's current index.
		holder.setPosition(position);
		bindItem(items.get(position), holder);
		onIndexChanged(position);
		return view;
	}

	@Override
	public void onProgress(int position) {
		// Out-of-range positions, such as a click on a stale row after reload emptied the list,
		// are ignored.
		if (selectListener != null && position >= 0 && position < items.size()) {
			selectListener.onItemSelected(items.get(position));
		}
	}
}
