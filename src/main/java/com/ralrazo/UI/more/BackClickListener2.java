/*
 * Click listener that closes the UILifeToolsAty it was created with by finishing it.
 */
package com.ralrazo.UI.more;

import android.view.View;

class BackClickListener2 implements View.OnClickListener {

	final UILifeToolsAty activity;

	BackClickListener2(UILifeToolsAty activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
