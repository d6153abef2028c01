/*
 * Opens an explanation for one cell of a search result. The item_index tag picks the ListItem, and
 * the button_index tag picks which field (yi, ji or chong) becomes the secondary name. That column
 * choice also sets the DisplayItem level and the explain type passed to startExplain.
 */
package com.ralrazo.UI.tools;

import android.view.View;

import com.ralrazo.CommData.DisplayItem;
import com.ralrazo.CommData.ListItem;
import com.ralrazo.UI.R;
import com.ralrazo.UI.huangli.UIHLiExplainAty;
import com.nd.calendar.common.ComDataDef;

class YujiSearchResultClickListener implements View.OnClickListener {
	final UIYujiSeachResAty activity;
	
	YujiSearchResultClickListener(UIYujiSeachResAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// 按钮携带index和name
		Object nIndex = view.getTag(R.id.item_index);
		Object szNm = view.getTag(R.id.button_index);
		// Both tags are required; views missing either one are ignored.
		if(nIndex == null || szNm == null)
			return;
		
		int nIdx = Integer.valueOf(nIndex.toString());
		int ntitleIdx;
		// Item indexes outside resultItems are ignored rather than throwing.
		if(nIdx < 0 || nIdx >= activity.resultItems.size())
			return;

		ListItem item = activity.resultItems.get(nIdx);
		DisplayItem dispItem = new DisplayItem();
		
		String title = null;
		// 解释页面的类型
		nIdx = 0;
		ntitleIdx = Integer.valueOf(szNm.toString());
		switch(ntitleIdx) {
		case 0:
			nIdx = 0;
			dispItem.setPrimaryName(ComDataDef.CoustomData.HL_TITLE_LIST[0]);
			dispItem.setLevel(1);
			title = item.yi;
			break;
			
		case 1:
			nIdx = 0;
			dispItem.setPrimaryName(ComDataDef.CoustomData.HL_TITLE_LIST[1]);
			dispItem.setLevel(2);
			title = item.ji;
			break;
		
		// Column 2 uses explain type 4 and also sets the explain date from the item before
		// starting.
		case 2:
			nIdx = 4;
			dispItem.setPrimaryName(ComDataDef.CoustomData.HL_TITLE_LIST[2]);
			dispItem.setLevel(3);
			title = item.chong;

			UIHLiExplainAty.setExplainDate(item.explainDate);
			break;
		
		// Any other column keeps type 0 and leaves the secondary name null.
		default:
			break;
		}
		
		// Removes the font highlight tags from yi and ji text; chong text keeps its markup.
		if(title != null && ntitleIdx != 2)
			title = title.replace("<font color=\"#da760f\">", "").replace("</font>", "");
		dispItem.setSecondaryName(title);
		
		UIHLiExplainAty.startExplain(activity, nIdx, dispItem, item.explainKey);
	}
	
}
