/*
 * Binds one row of the saved-account list. It finds the arrow, name, delete, login and separator
 * views in a row view and sends their clicks to toggle, login or removeAccount. updateState
 * redraws the row from an AccountEntry. expand and collapse rotate the arrow by 90 degrees, slide
 * the delete button in or out, and store the expanded flag on the entry. toggle collapses every
 * other expanded row tagged on host.accountList before expanding this one. login uses the stored
 * password through PlatformManager under callback slot 4, or passes the account name to
 * PlatformManager2 when no password is stored.
 */
package com.nd.commplatform.login.ui;

import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;

import com.nd.commplatform.NdMiscCallbackListener;
import com.nd.commplatform.entry.NdLoginConfig;

class AccountItemView implements View.OnClickListener {

	/**
	 * Provides the account list, adapter, context and the numbered callback slots used by removal
	 * and login.
	 */
	final DelayedInitTask host;

	/**
	 * Created once in initAnimations and reused on every state change; fill-after keeps the arrow
	 * at its final angle once the rotation ends.
	 */
	private RotateAnimation expandAnimation, collapseAnimation;
	/**
	 * Slide animations for the delete button; each moves it by one full width of itself.
	 */
	private TranslateAnimation showAnimation, hideAnimation;

	/**
	 * The entry being shown, set by updateState; toggle, expand, collapse, login and removeAccount
	 * all read it, so updateState must run before any click is handled.
	 */
	AccountEntry account;

	// 前面小箭头
	View toggleView;
	// 第二行显示的删除按钮
	View actionView;
	// 第二行显示的登录按钮
	View loginView;
	// 第二行显示的分割线
	View separatorView;
	// 显示帐号名称的文本视图
	TextView nameView;

	/**
	 * Saved in login so LoginFinishListener and LoginRetryListener can put the previous process
	 * listener back when they finish.
	 */
	NdMiscCallbackListener.OnLoginProcessListener loginListener;

	/**
	 * Both rotations pivot on the view's centre (0.5, 0.5) and run linearly for 250 ms.
	 */
	protected void initAnimations() {
		expandAnimation = new RotateAnimation(0.0f, 90.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		expandAnimation.setInterpolator(new LinearInterpolator());
		expandAnimation.setDuration(250);
		expandAnimation.setFillAfter(true);

		collapseAnimation = new RotateAnimation(90.0f, 0.0f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f,
				RotateAnimation.RELATIVE_TO_SELF, 0.5f);
		collapseAnimation.setInterpolator(new LinearInterpolator());
		collapseAnimation.setDuration(250);
		collapseAnimation.setFillAfter(true);

		// X runs from 1.0 to 0.0 of the view's own width, so the button starts one width to the
		// right and ends in place.
		showAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		showAnimation.setInterpolator(new LinearInterpolator());
		showAnimation.setDuration(250);

		// The reverse of showAnimation: the button moves from its place to one width to the right.
		hideAnimation = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 1.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f,
				TranslateAnimation.RELATIVE_TO_SELF, 0.0f);
		hideAnimation.setInterpolator(new LinearInterpolator());
		hideAnimation.setDuration(250);
	}

	/**
	 * The given view must contain all five ids; this object listens to toggle, delete and login
	 * clicks.
	 */
	public AccountItemView(DelayedInitTask host, View view) {
		this.host = host;
		toggleView = view.findViewById(SdkRes.IdRes.account_toggle);
		toggleView.setOnClickListener(this);
		nameView = (TextView) view.findViewById(SdkRes.IdRes.account_name);
		actionView = view.findViewById(SdkRes.IdRes.account_delete);
		actionView.setOnClickListener(this);
		loginView = view.findViewById(SdkRes.IdRes.account_login);
		loginView.setOnClickListener(this);
		separatorView = view.findViewById(SdkRes.IdRes.account_separator);

		initAnimations();
	}

	@Override
	public void onClick(View v) {
		// Compares by identity against the three listened views; any other view is ignored.
		if (v == toggleView) {
			toggle();
		} else if (v == loginView) {
			login();
		} else if (v == actionView) {
			removeAccount();
		}
	}

	/**
	 * 根据帐号信息更新条目的显示状态
	 * 
	 * @param account
	 *            要使用的帐号信息
	 * @param triggerByDest
	 *            为 true 时显示展开箭头并隐藏登录按钮
	 */
	public void updateState(AccountEntry account, boolean triggerByDest) {
		this.account = account;
		// The last entry hides the delete and login buttons, keeping their space, and shows the
		// separator instead.
		boolean last = account.isLast();
		// Arrow rule: GONE when triggerByDest is false, INVISIBLE for the last entry, and VISIBLE
		// otherwise.
		toggleView.setVisibility(triggerByDest ? (last ? View.INVISIBLE
				: View.VISIBLE) : View.GONE);
		// Drops any earlier animation, then reattaches the expand rotation only for expanded
		// entries so the arrow is drawn at 90 degrees.
		toggleView.clearAnimation();
		if (account.isExpanded()) {
			toggleView.setAnimation(expandAnimation);
		}
		nameView.setText(account.getName());
		// Example: with triggerByDest true and an expanded entry that is not last, delete becomes
		// VISIBLE and login INVISIBLE. With triggerByDest false, delete becomes INVISIBLE and
		// login VISIBLE. The last-entry checks below then override both.
		actionView.setVisibility(triggerByDest ? (account.isExpanded() ? View.VISIBLE
				: View.INVISIBLE) : View.INVISIBLE);
		actionView.setVisibility(last ? View.INVISIBLE : actionView
				.getVisibility());
		actionView.clearAnimation();
		loginView.setVisibility(triggerByDest ? View.INVISIBLE : View.VISIBLE);
		loginView.setVisibility(last ? View.INVISIBLE : loginView
				.getVisibility());
		// The separator exists only on the last entry; other rows lose its space entirely.
		separatorView.setVisibility(last ? View.VISIBLE : View.GONE);
	}

	/**
	 * Marks the entry collapsed, so the next toggle on this row expands it.
	 */
	public void collapse() {
		toggleView.clearAnimation();
		toggleView.startAnimation(collapseAnimation);
		actionView.clearAnimation();
		actionView.startAnimation(hideAnimation);
		actionView.setVisibility(View.INVISIBLE);
		account.setExpanded(false);
	}

	/**
	 * The delete button is made visible before its slide starts, so the slide-in can be seen.
	 */
	public void expand() {
		toggleView.clearAnimation();
		toggleView.startAnimation(expandAnimation);
		actionView.setVisibility(View.VISIBLE);
		actionView.clearAnimation();
		actionView.startAnimation(showAnimation);
		account.setExpanded(true);
	}

	/**
	 * Clicking an expanded row collapses it. Otherwise, every other expanded row is collapsed
	 * first, then this one expands.
	 */
	public void toggle() {
		if (account.isExpanded()) {
			collapse();
		} else {
			// Each child's tag holds its AccountItemView; the row's own tag and untagged children
			// are skipped.
			int n = host.accountList.getChildCount();
			for (int i = 0; i < n; i++) {
				View view = host.accountList.getChildAt(i);
				Object tag = view.getTag();
				if (tag != this && tag instanceof AccountItemView) {
					AccountItemView item = (AccountItemView) tag;
					if (item.account.isExpanded()) {
						item.collapse();
					}
				}
			}
			// Runs after the other entries are marked collapsed and before this row expands.
			host.accountAdapter.update();
			expand();
		}
	}

	/**
	 * Registers an AccountRemoveCallback in slot 5, with visibility switched off and back on
	 * around setCallback, and then asks PlatformManager to delete the account by name.
	 */
	public void removeAccount() {
		String account = this.account.getName();
		AccountRemoveCallback callback = new AccountRemoveCallback(host, account);
		host.onVisibilityChanged(false);
		host.setCallback(5, callback, true);
		host.onVisibilityChanged(true);
		PlatformManager.getInstance().deleteAccount(account, host.getContext(), callback);
	}

	public void login() {
		loginListener = NdMiscCallbackListener.onLoginProcessListener;
		AccountRecord record = AccountStore.getInstance(host.getContext()).findAccount(
				account.getName());
		// No stored record, or an empty password, falls back to PlatformManager2 login by account
		// name, finished by LoginFinishListener.
		if (record == null || TextUtils.isEmpty(record.getPassword())) {
			PlatformManager2.getInstance().loginWithAccount(host.getContext(),
					true, account.getName(), new LoginFinishListener(this));
		} else {
			// While slot 4 holds a callback, another tap does nothing; LoginCallback5 clears the
			// slot when the login finishes.
			if (host.findCallback(4) == null) {
				LoginCallback5 callback = new LoginCallback5(this);
				host.onVisibilityChanged(false);
				host.setCallback(4, callback, true);
				host.onVisibilityChanged(true);
				// Logs in with the stored user name and password, with auto-login and password
				// saving both on.
				NdLoginConfig config = new NdLoginConfig();
				config.setAutoLogin(true);
				config.setSavePassword(true);
				config.setPassword(record.getPassword());
				config.setUserName(record.getUserName());
				PlatformManager.getInstance().login(config, host.getContext(),
						callback, NdMiscCallbackListener.onLoginProcessListener);
			}
		}
	}
}
