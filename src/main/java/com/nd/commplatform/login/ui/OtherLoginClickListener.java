/*
 * Click handler that switches to the registration view by calling RegisterInnerContent.initView,
 * ignoring which view was clicked.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

class OtherLoginClickListener implements View.OnClickListener
{
	final AccountLoginContent	loginPage;

	OtherLoginClickListener(AccountLoginContent accountloginpage)
	{
		loginPage = accountloginpage;
	}
	
    @Override
    public void onClick(View v) {
    	
    	RegisterInnerContent.initView();
    }
}
