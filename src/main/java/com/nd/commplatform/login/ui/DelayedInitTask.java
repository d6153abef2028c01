/*
 * Sets the panel's fixed options in onCreateContent, builds the list and its adapter once the view
 * exists, and has the adapter re-read the accounts on a forced load. The editing flag changes only
 * here: each click flips it, and the adapter, which was built with this panel, is then told to
 * update.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * The account-manage panel: the accounts kept on this device, one AccountItemView row each. A row
 * signs its account in; while editing (the complete button switches it) its arrow opens a delete
 * button instead.
 */
class DelayedInitTask extends NdFrameInnerContent implements View.OnClickListener {
	ListView accountList;
	AccountListAdapter accountAdapter;
	boolean editing;

	public DelayedInitTask(Context context) {
		super(context);
	}

	@Override
	protected void onCreateContent() {
		// Inherited fields, set before the content view is created.
		pending = true;
		loaded = true;
		title = getContext().getString(StringRes.ndAccountManageTitle);
		reloading = false;
		subtitle = null;
		clickListener = null;
		enabled = false;
		scrollable = false;
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.ndAccountManage, null);
	}

	@Override
	protected void onViewCreated(View view) {
		accountList = (ListView) view.findViewById(IdRes.ndAccountListview);
		accountAdapter = new AccountListAdapter(this);
		accountList.setAdapter(accountAdapter);
		view.findViewById(IdRes.ndAccountManageComplete).setOnClickListener(this);
	}

	@Override
	protected void onLoad(boolean forced, int pageIndex) {
		// Only a forced load reloads the accounts; any other load leaves the list as it is.
		if (forced) {
			accountAdapter.refresh(true);
		}
	}

	@Override
	public void onClick(View v) {
		// The complete button is the only view this listener is registered on, so no view check is
		// made.
		editing = !editing;
		accountAdapter.update();
	}
}
