/*
 * Binds DataItem rows for a history list and parses each name as HTML. Bits of displayFlags add a
 * detail line (bit 2) and a recent-search marker that also recolors the title (bit 1).
 */
package com.ralrazo.Control;

import com.ralrazo.R;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ralrazo.CommData.DataItem;

import java.util.List;

/**
 * 查询历史列表适配器
 * */
public class HistoryListAdapter extends ArrayAdapter<DataItem>{
	private LayoutInflater inflater;
	/**
	 * Bit 1 enables the recent-search marker and bit 2 the detail line, so 3 turns on both and 0
	 * shows the title alone.
	 */
	private int displayFlags = 0;
	/**
	 * Zero leaves the layout's own title color untouched.
	 */
	private int titleColor = 0xFF323232;
	
	public HistoryListAdapter(Context context, List<DataItem> list) {
		super(context, 0,list);
		inflater = LayoutInflater.from(context);
	}
	
	public void setDisplayFlags(int flags){
		this.displayFlags = flags;
	}
	
	public void setTitleColor(int color){
		this.titleColor = color;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		if (view == null) {
			view = inflater.inflate(R.layout.list_item_city_hislist, parent, false);
		}
		DataItem item = this.getItem(position);
		TextView text = (TextView) view.findViewById(R.id.item_title);
		if(titleColor != 0) text.setTextColor(titleColor);
		text.setText(Html.fromHtml(item.getName()));
		// The detail view is only ever made visible here, so with bit 2 clear it keeps whatever
		// visibility the layout gives it.
		if((displayFlags & 2) != 0) {
			TextView detail = (TextView) view.findViewById(R.id.item_detail);
			detail.setText(item.getTitle());
			detail.setVisibility(View.VISIBLE);
		}
		// This block runs after the titleColor setting and overrides it: checked items get
		// 0xFFD59029 and the label, while other items get 0xFFCCCCCC with the label hidden.
		if((displayFlags & 1) != 0){
			TextView recent = (TextView) view.findViewById(R.id.item_recentsearch);
			if(item.isChecked()){
				recent.setVisibility(View.VISIBLE);
				recent.setText("最近查询");
				text.setTextColor(0xFFD59029);
			}else{
				recent.setVisibility(View.GONE);
				text.setTextColor(0xFFCCCCCC);
			}
		}
		return view;
	}

}
