/*
 * Binds ListItem entries to uiyuji_list_cell rows, each with a title, a subtitle, three action
 * buttons and three sub-action texts. Listeners from setClickListeners are attached only when a
 * row is first inflated. Every clickable view carries a button_index (0 to 2) fixed at inflation
 * and an item_index reset to the current position on each bind. One shared listener can therefore
 * tell which button of which row was pressed. Rows inflated before setClickListeners get no
 * listeners.
 */
package com.ralrazo.Control;

import com.ralrazo.R;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrazo.CommData.ListItem;

import java.util.List;

public class YujiAdapter extends ArrayAdapter
{
	private LayoutInflater inflater;
	
	
	public YujiAdapter(Context context, List data)
	{
		super(context, 0, data);
		this.inflater = LayoutInflater.from(context);
	}

	private OnClickListener itemClickListener = null;
	private OnClickListener subItemClickListener = null;
	/**
	 * Either listener may be null, which leaves that group of views unwired and untagged.
	 */
	public void setClickListeners(OnClickListener itemClickListener, OnClickListener subItemClickListener)
	{
		this.itemClickListener = itemClickListener;
		this.subItemClickListener = subItemClickListener;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		ItemViewHolder2 holder = null;
		if (convertView == null) 
		{
			convertView = inflater.inflate(R.layout.uiyuji_list_cell, parent, false);
			holder = new ItemViewHolder2();
			holder.titleText = (TextView) convertView.findViewById(R.id.yuji_title);
			holder.subtitleText = (TextView) convertView.findViewById(R.id.yuji_subtitle);
			
			holder.actionText1 = (TextView) convertView.findViewById(R.id.yuji_btn1);
			holder.actionText2 = (TextView) convertView.findViewById(R.id.yuji_btn2);
			holder.actionText3 = (TextView) convertView.findViewById(R.id.yuji_btn3);
			
			holder.subActionText1 = (TextView) convertView.findViewById(R.id.yuji_subbtn1);
			holder.subActionText2 = (TextView) convertView.findViewById(R.id.yuji_subbtn2);
			holder.subActionText3 = (TextView) convertView.findViewById(R.id.yuji_subbtn3);
			
			holder.actionLayout1 = (RelativeLayout) convertView.findViewById(R.id.yuji_btn1_layout);
			holder.actionLayout2 = (RelativeLayout) convertView.findViewById(R.id.yuji_btn2_layout);
			holder.actionLayout3 = (RelativeLayout) convertView.findViewById(R.id.yuji_btn3_layout);
			
			// Each action text and its layout share a listener and a button_index, so a tap on
			// either reports the same button.
			if (itemClickListener != null)
			{
				holder.actionText1.setOnClickListener(itemClickListener);
				holder.actionText2.setOnClickListener(itemClickListener);
				holder.actionText3.setOnClickListener(itemClickListener);
				holder.actionText1.setTag(R.id.button_index, 0);
				holder.actionText2.setTag(R.id.button_index, 1);
				holder.actionText3.setTag(R.id.button_index, 2);
				
				holder.actionLayout1.setOnClickListener(itemClickListener);
				holder.actionLayout2.setOnClickListener(itemClickListener);
				holder.actionLayout3.setOnClickListener(itemClickListener);
				holder.actionLayout1.setTag(R.id.button_index, 0);
				holder.actionLayout2.setTag(R.id.button_index, 1);
				holder.actionLayout3.setTag(R.id.button_index, 2);
				
			}
			if (subItemClickListener != null)
			{
				holder.subActionText1.setOnClickListener(subItemClickListener);
				holder.subActionText2.setOnClickListener(subItemClickListener);
				holder.subActionText3.setOnClickListener(subItemClickListener);
				holder.subActionText1.setTag(R.id.button_index, 0);
				holder.subActionText2.setTag(R.id.button_index, 1);
				holder.subActionText3.setTag(R.id.button_index, 2);
			}
			// Keyed tags on the child views do not collide with this unkeyed row tag.
			convertView.setTag(holder);
		} 
		else 
		{
			holder = (ItemViewHolder2) convertView.getTag();
		}
		
		// Each list element must be a ListItem, or this cast throws.
		ListItem item = (ListItem) getItem(position);
		String txt;
		txt = item.firstLine;
		// The first and second lines are parsed as HTML and the third is set as plain text. A null
		// line becomes empty so that a reused row drops the old row's text.
		if (txt != null)
		{
			Spanned span = Html.fromHtml(txt);
			holder.subActionText1.setText(span);
		}
		else
		{
			holder.subActionText1.setText("");	
		}
		
		txt = item.secondLine;
		if (txt != null)
		{
			Spanned span = Html.fromHtml(txt);
			holder.subActionText2.setText(span);	
		}
		else
		{
			holder.subActionText2.setText("");	
		}
		
		txt = item.thirdLine;
		if (txt == null)
			txt = "";
		holder.subActionText3.setText(txt);
		
		holder.titleText.setText(item.title);
		holder.subtitleText.setText(item.subtitle);
		// Rows are recycled to other positions, so item_index must be rewritten on every bind, or
		// a click would report the row's earlier position.
		if (itemClickListener != null)
		{
			holder.actionLayout3.setTag(R.id.item_index, position);
			holder.actionLayout2.setTag(R.id.item_index, position);
			holder.actionLayout1.setTag(R.id.item_index, position);
			holder.actionText3.setTag(R.id.item_index, position);
			holder.actionText1.setTag(R.id.item_index, position);
			holder.actionText2.setTag(R.id.item_index, position);
		}
		
		if (subItemClickListener != null)
		{
			holder.subActionText1.setTag(R.id.item_index, position);
			holder.subActionText2.setTag(R.id.item_index, position);
			holder.subActionText3.setTag(R.id.item_index, position);
		}
		return convertView;
	}
}
