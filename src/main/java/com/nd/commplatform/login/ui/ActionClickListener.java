/*
 * One listener is shared by the menu's rows and matches the clicked view by identity against the
 * menu's fields. Each row opens its page through ContentManager by id, except switch account,
 * which goes through the menu's confirmation.
 */
package com.nd.commplatform.login.ui;

import android.view.View;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.NdCallbackListener;

/**
 * The account menu's rows, each opening its page.
 */
final class ActionClickListener implements View.OnClickListener {
	final AccountMenuView menu;

	ActionClickListener(AccountMenuView menu) {
		this.menu = menu;
	}

	@Override
	public void onClick(View v) {
		// A view that matches none of the fields is ignored.
		if (v == menu.personInfoItem) {
			ContentManager.showView(PersonInfoContent.VIEW_ID, null);
		} else if (v == menu.permitManageItem) {
			ContentManager.showView(1102, null);
		} else if (v == menu.permissionSetItem) {
			ContentManager.showView(1110, null);
		} else if (v == menu.bean91ChargeItem) {
			ContentManager.showView(1114, null);
		} else if (v == menu.systemMessageItem) {
			ContentManager.showView(125, null);
		} else if (v == menu.rechargeRecordItem) {
			ContentManager.showView(1113, null);
		} else if (v == menu.feedbackItem) {
			ContentManager.showView(1003, null);
		} else if (v == menu.aboutItem || v == menu.checkUpdateItem) {
			NdCommplatform.getInstance().ndAppVersionUpdate(menu.getContext(), new NdCallbackListener() {
				@Override
				public void callback(int code, Object data) {
				}
			});
		} else if (v == menu.switchAccountItem) {
			menu.confirmSwitchAccount();
		}
	}
}
