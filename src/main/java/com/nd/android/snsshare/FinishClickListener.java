/*
 * Closes the SNSEditWeiBo activity it was built with when the bound view is tapped.
 */
package com.nd.android.snsshare;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
	final SNSEditWeiBo editActivity;
	
	FinishClickListener(SNSEditWeiBo activity){
		editActivity = activity;
	}
	
	public void onClick(View v) {
		editActivity.finish();
	}
}
