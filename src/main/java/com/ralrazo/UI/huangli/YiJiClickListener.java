/*
 * Turns a selection in the hour picker into an explanation screen of type 13 for the owner's
 * current date. The secondary text is the first two characters of each entry, joined by spaces,
 * and the selected index is carried as the item's payload.
 */
package com.ralrazo.UI.huangli;

import com.ralrazo.CommData.DisplayItem;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.calendar.common.ComDataDef;

import java.util.ArrayList;

class YiJiClickListener implements ItemSelectCallback
{
	final HuangliDayView owner;
	YiJiClickListener(HuangliDayView owner)
	{
		this.owner = owner;
	}

	@Override
	public void onSelected(ArrayList<String> info, int idx, String timeScope) {
		StringBuilder data = new StringBuilder();
		DisplayItem item = new DisplayItem();
		
		item.setPrimaryName(ComDataDef.CoustomData.HL_TITLE_LIST[12]);
		// With a null list nothing is logged or opened; an empty list still opens the screen with
		// empty secondary text.
		if (info != null) {
			int size = info.size();
			for (int i = 0; i < size; ++i) {
				if (data.length() > 0) {
					data.append(" ");
				}

				String tempString = info.get(i);
				// Every entry must have at least two characters; "ABxyz" contributes "AB".
				data.append(tempString.substring(0, 2));
			}
			item.setSecondaryName(data.toString());
			item.setLevel(13);
			item.setPayload(Integer.valueOf(idx));
			CalendarAnalytics.onEvent(this.owner.host.activity, 160022, timeScope);
			UIHLiExplainAty.startWithDate(this.owner.host.activity, 13, item,  this.owner.currentDate);
		}
	}
}
