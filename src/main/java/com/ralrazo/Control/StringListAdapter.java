/*
 * Shows a list of strings, one inflated select_item row each, with the list supplied through
 * setItems.
 */
package com.ralrazo.Control;

import com.ralrazo.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * 字符串列表适配器
 * */
public class StringListAdapter extends BaseAdapter {
	private Context context;
	private List items;
	
	
	public StringListAdapter(Context context){
		this.context = context;
	}
	
	public void setItems(List items){
		this.items = items;
	}

	/**
	 * setItems must supply a list before the list view asks for a count, since neither getCount
	 * nor getItem checks items for null.
	 */
	public int getCount() {
		return items.size();
	}

	public Object getItem(int pos) {
		return items.get(pos);
	}

	public long getItemId(int pos) {
		return pos;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.select_item, parent, false);
		}
		
		// The inflated layout's root must be a TextView and each item must be a CharSequence, or
		// these casts throw.
		TextView text = (TextView) view;
		text.setText((CharSequence)items.get(position));
		
		return view;
	}

}
