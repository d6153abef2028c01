/*
 * Wraps a grid adapter so that each header view takes a full row. A header occupies numColumns
 * cells: the first shows the header and the rest are invisible fillers. Every position after the
 * header cells is shifted back and passed to the wrapped adapter.
 */
package com.ralrazo.scenelib.customeview;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;

/**
 * Puts the header views of a HeaderGridView before the grid's items, each on a row of its own.
 */
class HeaderGridAdapter extends BaseAdapter {
	private final ArrayList headers;
	private final ListAdapter adapter;
	/**
	 * Starts at 1, so header cells equal the header count until setNumColumns is called.
	 */
	private int numColumns = 1;

	HeaderGridAdapter(ArrayList headers, ListAdapter adapter) {
		this.headers = headers;
		this.adapter = adapter;
	}

	public void setNumColumns(int columns) {
		// Zero or negative counts are ignored, which keeps the modulo and division in getView from
		// dividing by zero.
		if (columns > 0 && columns != numColumns) {
			numColumns = columns;
			notifyDataSetChanged();
		}
	}

	private int headerCells() {
		// With 2 headers and 3 columns this is 6, so grid position 6 maps to wrapped item 0.
		return headers.size() * numColumns;
	}

	@Override
	public int getCount() {
		return headerCells() + (adapter == null ? 0 : adapter.getCount());
	}

	@Override
	public Object getItem(int position) {
		return position < headerCells() ? null : adapter.getItem(position - headerCells());
	}

	@Override
	public long getItemId(int position) {
		return position < headerCells() ? -1 : adapter.getItemId(position - headerCells());
	}

	@Override
	public boolean isEnabled(int position) {
		// Header cells are never enabled, so they cannot be clicked.
		return position >= headerCells() && adapter.isEnabled(position - headerCells());
	}

	@Override
	public int getViewTypeCount() {
		return (adapter == null ? 1 : adapter.getViewTypeCount()) + 1;
	}

	@Override
	public int getItemViewType(int position) {
		// IGNORE keeps header and filler views out of view recycling, so they are never handed
		// back as convertView for items.
		return position < headerCells() ? AdapterView_IGNORE : adapter.getItemViewType(position - headerCells());
	}

	private static final int AdapterView_IGNORE = android.widget.AdapterView.ITEM_VIEW_TYPE_IGNORE;

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (position < headerCells()) {
			// With 3 columns, position 3 is the first cell of header 1.
			if (position % numColumns == 0) {
				return (View) headers.get(position / numColumns);
			}
			// Fillers are made fresh on each call; being INVISIBLE, they hold their place in the
			// row but show nothing.
			View empty = new View(parent.getContext());
			empty.setVisibility(View.INVISIBLE);
			return empty;
		}
		return adapter.getView(position - headerCells(), convertView, parent);
	}
}
