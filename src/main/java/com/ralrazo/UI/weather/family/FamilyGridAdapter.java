/*
 * Feeds the popup's grid with family items and applies taps. Each accepted toggle flips the item,
 * updates the shared selected list, saves or removes the city–family link in FamilyStore, logs an
 * analytics event and notifies the popup's listener. Both lists are the ones the popup passed in,
 * so changes here show up in its state. getView reuses cells through ItemViewHolder and resets
 * every visual on each bind.
 */
package com.ralrazo.UI.weather.family;

import com.ralrazo.R;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.calendar.greendao.FamilyCity;

import java.util.ArrayList;

public class FamilyGridAdapter extends BaseAdapter {

	final FamilyCityPopup popup;
	private ArrayList items;
	private ArrayList selectedItems;

	FamilyGridAdapter(FamilyCityPopup popup, ArrayList items,
			ArrayList selectedItems) {
		this.popup = popup;
		this.items = items;
		this.selectedItems = selectedItems;
	}

	/**
	 * Selecting is allowed only while fewer than four items are selected; deselecting is always
	 * allowed. Example: with four selected, tapping an unselected item returns false and changes
	 * nothing.
	 */
	public boolean toggleSelection(int pos) {
		if (selectedItems.size() < 4 || ((FamilyItem) items.get(pos)).selected) {
			((FamilyItem) items.get(pos)).selected = !((FamilyItem) items
					.get(pos)).selected;

			// The link holds the popup's current cityId and the family id as a string. The same
			// object is saved or removed depending on the new state.
			FamilyCity fcity = new FamilyCity();

			fcity.setCity(popup.cityId);
			Log.v("cccc", popup.cityId);
			fcity.setFamily((((FamilyItem) items.get(pos)).family.getId())
					+ "");

			// Default families (isAdd "0") log their label; custom ones log a fixed text.
			if (((FamilyItem) items.get(pos)).family.getIsAdd().equals("0")) {
				CalendarAnalytics.onEvent(FamilyCityPopup.context,150302,((FamilyItem) items
						.get(pos)).family.getLabel());
			} else {
				CalendarAnalytics.onEvent(FamilyCityPopup.context,150302,"自定义联系人");
			}

			if (((FamilyItem) items.get(pos)).selected) {
				selectedItems.add(((FamilyItem) items.get(pos)));

				FamilyStore.getInstance(FamilyCityPopup.context).saveFamilyCity(
						fcity);
			} else {
				selectedItems.remove(items.get(pos));
				FamilyStore.getInstance(FamilyCityPopup.context)
						.removeCityByField(fcity);

			}

			// The popup's listener must be set before the first tap, because every accepted toggle
			// calls it.
			popup.listener.onSelectionChanged();

			return true;
		} else {
			return false;
		}
	}

	public int getCount() {
		return items.size();
	}

	public Object getItem(int pos) {
		return items.get(pos);
	}

	/**
	 * Returns the family's id rather than the position.
	 */
	public long getItemId(int pos) {
		return ((FamilyItem) items.get(pos)).family.getId();
	}

	public View getView(final int pos, View convertView, ViewGroup parent) {
		ItemViewHolder holder;

		if (convertView == null) {
			LayoutInflater inflater = (LayoutInflater) FamilyCityPopup.context
					.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			convertView = inflater.inflate(R.layout.family_item_layout, parent,
					false);

			holder = new ItemViewHolder();
			holder.icon = (ImageView) convertView
					.findViewById(R.id.family_item_image);
			holder.label = (TextView) convertView
					.findViewById(R.id.family_item_text);
			holder.background = (LinearLayout) convertView
					.findViewById(R.id.layoutFamilyItem);
			convertView.setTag(holder);
		} else {
			holder = (ItemViewHolder) convertView.getTag();
		}

		FamilyItem item = (FamilyItem) items.get(pos);
	    
	    // The label wins: tel is shown only when the label is null or empty. If both are empty,
	    // the text already in the cell is left as it is.
	    if (item.family.getTel() != null && !item.family.getTel().equals("")) {
	    	holder.label.setText(item.family.getTel());
	    	
	    }
	    
	    if (item.family.getLabel() != null && !item.family.getLabel().equals("")) {
	    	holder.label.setText(item.family.getLabel());
	    }

	    int iconResIdPlain = FamilyHelper
				.getAvatarResIdPlain(item.family.getLabel());
	    int iconResIdSelected = FamilyHelper
				.getAvatarResIdSelected(item.family.getLabel());

		if (item.selected) {
			holder.icon.setImageResource(iconResIdSelected);
		} else {
			holder.icon.setImageResource(iconResIdPlain);
		}
		
		// Resets to the default look first, because a recycled cell may still show a selected
		// item's pressed background and text color.
		holder.background.setBackgroundResource(R.drawable.family_btn_background);
		holder.label.setTextColor(FamilyCityPopup.context.getResources().getColor(
                R.color.family_face_text_color));
		
		if (item.selected) {
			 holder.background.setBackgroundResource(R.drawable.family_btn_background_pressed);
			 holder.label.setTextColor(FamilyCityPopup.context.getResources().getColor(
		                R.color.family_face_text_color_selected));
		 } else {
			
				// Unselected items with a null or empty tel get the normal background. Those with
				// a tel keep the default background set above.
				if (item.family.getTel() != null) {					
					if (item.family.getTel().equals("")) {
					    holder.background.setBackgroundResource(R.drawable.family_btn_background_normal);
					}
				} else {					
					if (item.family.getTel() == null) {
					    holder.background.setBackgroundResource(R.drawable.family_btn_background_normal);
					}
				}			
		 }

		return convertView;
	}
}
