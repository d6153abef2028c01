/*
 * Click listener that closes the help screen through finishWithResult, whatever view was clicked.
 */
package com.ralrazo.UI.setting;

import android.view.View;

class HelpClickListener implements View.OnClickListener{

	final UIHelpInfoAty activity ;
	
	HelpClickListener( final UIHelpInfoAty activity ){
		this.activity = activity ;
	}
	
	@Override
	public void onClick(View view) {
		activity.finishWithResult();
	}
}
