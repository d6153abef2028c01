/*
 * Opens the explanation screen for a tapped title. The view's button_index tag selects a name from
 * HL_TITLE_LIST. That name and the tag go into a DisplayItem, which is passed to startExplain with
 * type 1.
 */
package com.ralrazo.UI.tools;

import android.content.Context;
import android.view.View;

import com.ralrazo.CommData.DisplayItem;
import com.ralrazo.UI.R;
import com.ralrazo.UI.huangli.UIHLiExplainAty;
import com.nd.calendar.common.ComDataDef;

class HuangLiTitleClickListener implements View.OnClickListener {
	final UIYujiSeachResAty activity;
	
	HuangLiTitleClickListener(UIYujiSeachResAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		DisplayItem dispItem = new DisplayItem();
		Object nTag = view.getTag(R.id.button_index);
		// Views without the tag are ignored.
		if(nTag == null)
			return;
		
		// The tag's text must parse as an integer within HL_TITLE_LIST's bounds, or this line
		// throws.
		int n = Integer.valueOf(nTag.toString());
		dispItem.setPrimaryName(ComDataDef.CoustomData.HL_TITLE_LIST[n]);
		dispItem.setPayload(nTag);
		
		UIHLiExplainAty.startExplain((Context)activity, 1, dispItem, null);
	}
	
}
