/*
 * Frame content panel for choosing a new password. onCreateContent sets the inherited title, the
 * submit label, the flags and a PasswordChangeClickListener bound to this panel. onViewCreated
 * then finds the two EditText fields, which that listener can reach through their package-visible
 * fields.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * Sets a new password for the signed-in account: the new password is typed twice and sent by
 * the frame's action button.
 */
public class PasswordChangePanel extends NdFrameInnerContent {
	EditText newPassword;
	EditText confirmPassword;

	public PasswordChangePanel(Context context) {
		super(context);
	}

	@Override
	protected void onCreateContent() {
		pending = true;
		loaded = true;
		title = getContext().getString(StringRes.ndSetPasswordTitle);
		reloading = true;
		subtitle = getContext().getString(StringRes.ndSetPasswordSubmit);
		clickListener = new PasswordChangeClickListener(this);
		enabled = false;
		scrollable = true;
	}

	/**
	 * Nothing to load: both fields start empty.
	 */
	@Override
	protected void onLoad(boolean firstLoad, int index) {
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.ndSetPassword, null);
	}

	@Override
	protected void onViewCreated(View view) {
		// Both lookups run on the inflated ndSetPassword layout; until onViewCreated runs, both
		// fields are null.
		newPassword = (EditText) view.findViewById(IdRes.ndSetPasswordNew);
		confirmPassword = (EditText) view.findViewById(IdRes.ndSetPasswordConfirm);
	}
}
