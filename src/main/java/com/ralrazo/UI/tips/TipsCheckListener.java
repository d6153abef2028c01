/*
 * Writes a checkbox change to the user module, keyed by the type of the OptionItem that
 * TipsConfigAdapter stores as the checkbox tag before it attaches this listener.
 */
package com.ralrazo.UI.tips;

import android.widget.CompoundButton;

import com.ralrazo.CommData.OptionItem;

class TipsCheckListener implements CompoundButton.OnCheckedChangeListener {
	
	final UIPopTipsConfigAty owner;
	
	TipsCheckListener(UIPopTipsConfigAty activity) {
		owner = activity;
	}

	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		OptionItem optItem = (OptionItem) buttonView.getTag();
		owner.controller.getUserModule().setTipsGroupShow(optItem.type, isChecked);
	}

}
