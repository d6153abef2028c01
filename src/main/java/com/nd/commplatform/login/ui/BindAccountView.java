/*
 * Builds the account-management panel. It shows the user's uin, an auto-login checkbox, a password
 * row, a third-party accounts row and an unbind row, all routed to one ProfileClickListener.
 * Permissions, bound accounts, the binding list and platform icons are requested asynchronously
 * from PlatformManager, each with a callback registered under one of the TYPE_THIRD_* keys. Every
 * onLoad ends by marking login as no longer in progress and asking LoginFlow to ensure a session.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.commplatform.entry.NdThirdAccountTypeInfo;
import com.nd.commplatform.entry.NdThirdPartyPlatform;
import com.nd.commplatform.login.ui.Res.DrawableRes;
import com.nd.commplatform.login.ui.Res.IdRes;
import com.nd.commplatform.login.ui.Res.LayoutRes;
import com.nd.commplatform.login.ui.Res.StringRes;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;

public class BindAccountView extends NdFrameInnerContent {

	/**
	 * Keys passed to setCallback, one per request kind: 1 bound list, 2 binding list, 3 platform
	 * icon, 4 permissions.
	 */
	private static final int TYPE_THIRD_A = 2;

	private static final int TYPE_THIRD_C = 4;

	private static final int TYPE_THIRD_D = 1;

	private static final int TYPE_THIRD_B = 3;

	ImageView iconView;

	private TextView platformNameView;

	protected TextView subtitleView;

	TextView accountNameView;

	protected TextView bindInfoView;

	protected TextView statusView;

	/**
	 * 登录勾选框
	 */
	protected CheckBox loginCheckBox;
	/**
	 * 帐号绑定行
	 */
	protected View bindRowView;

	/**
	 * 第三方帐号状态行
	 */
	protected View platformRow;

	/**
	 * 第三方帐号绑定行
	 */
	protected View unbindRow;

	/**
	 * When both lists are already set, onLoad reuses platformList instead of requesting the bound
	 * list again.
	 */
	List platformList;

	List boundList;
	
	/**
	 *  开始绑定帐号页面
	 */
	
	public static void start(Context context) {
		ContentManager.showContent(context, 4,
				1102, null);
	}

	public BindAccountView(Context context) {
		super(context);
	}

	/**
	 * The icon is identified by the platform's type and checksum; the callback is registered under
	 * TYPE_THIRD_B before the load starts.
	 */
	void bindPlatform(NdThirdPartyPlatform platform) {
		IconCallback2 iconCallback = new IconCallback2(this);
		setCallback(TYPE_THIRD_B, iconCallback, true);

		PlatformManager.getInstance().loadThirdPartyIcon(platform.getType(), platform.getCheckSum(), getContext(),
				iconCallback);
	}

	// login by account
	void loginWithAccount(String account, String pwd) {
		// The callback is added to the frame and visibility is turned off during the login call,
		// then turned back on after the call returns.
		UnbindCallback unbindCallback = new UnbindCallback(this);
		addCallbackAny(unbindCallback);
		onVisibilityChanged(false);
		PlatformManager.getInstance().loginWithAccount(getContext(), account, pwd, unbindCallback);
		onVisibilityChanged(true);
	}

	void updatePlatformList(List list) {

		// A null or empty list hides the third-party row. Any non-empty list shows it with the
		// fixed platform logo and "other login" text, not per-platform content; two platforms give
		// the same display as one.
		if (list != null && list.size() != 0) {
			platformRow.setVisibility(View.VISIBLE);

			iconView.setImageResource(DrawableRes.ndPlatformLogo);
			platformNameView.setText(StringRes.ndMoreAccountOtherLogin);
		} else {
			platformRow.setVisibility(View.GONE);
		}

	}

	private void initView() {
		PermissionCallback permissionCallback = new PermissionCallback(this);
		// Permissions are requested once, on first load, under the TYPE_THIRD_C key.
		setCallback(TYPE_THIRD_C,
				permissionCallback, true);
		PlatformManager.getInstance().loadPermissions(getContext(), permissionCallback);
	}

	/**
	 * 加载绑定信息
	 */
	final void loadTypeTwoAccounts() {
		BindingListCallback bindingListCallback = new BindingListCallback(this);
		onVisibilityChanged(false);
		setCallback(TYPE_THIRD_A, bindingListCallback, true);
		onVisibilityChanged(true);

		// The callback is registered before loadBindingList starts, so the reply finds it in
		// place.
		PlatformManager.getInstance().loadBindingList(getContext(), bindingListCallback);
	}

	void loadTypeOneAccounts(){
		// 加载绑定第三方帐号
		BoundListCallback boundListCallback = new BoundListCallback(this);
		onVisibilityChanged(false);
		setCallback(TYPE_THIRD_D, boundListCallback, true);
		onVisibilityChanged(true);
		PlatformManager.getInstance().loadBoundList(getContext(), boundListCallback);
	}
	
	/**
	 * 更新第三方账号绑定的显示
	 */
	final void updateThirdAccountVisibility() {
		// The bind entry is visible only when no third-party account type info exists. A layout
		// without that view makes this a no-op.
		NdThirdAccountTypeInfo info = PlatformManager.getInstance().getThirdAccountTypeInfo();
		View bindThirdAccounttView = findViewById(IdRes.ndBindThirdAccount);
		if (bindThirdAccounttView == null) {
			return;
		}
		bindThirdAccounttView.setVisibility(info == null ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void onLoad(boolean onFirstLoad, int status) {
		// The checkbox is resynced from PlatformManager on every load, not only the first.
		loginCheckBox.setChecked(PlatformManager.getInstance().isLoginCheckEnabled(getContext()));

		if (onFirstLoad) {
			updateThirdAccountVisibility();

			initView();

			// First load: the bound list is fetched only if either cached list is still missing.
			if (platformList != null && boundList != null) {
				updatePlatformList(platformList);
			} else {
				loadTypeOneAccounts();
			}
		} else {
			// Later loads refresh the password row text from isFlagI.
			if (PlatformManager.getInstance().isFlagI()) {
				statusView.setText(StringRes.ndMoreAccountPassword);
			} else {
				statusView.setText(StringRes.ndMoreAccountNoSetPassword);
			}

			if (platformList != null && boundList != null) {
				updatePlatformList(platformList);
			}
		}

		onVisibilityChanged(true);
		// Cleared on every load, so returning to this panel always ends a pending login state.
		LoginFlow.setLoginInProgress(false);
		LoginFlow.ensureSession(getContext(), new LoginStateListener(this));
	}

	@Override
	protected void onCreateContent() {
		pending = true;
		loaded = true;
		title = getContext().getString(StringRes.ndMoreAccountTitle);
		reloading = false;
		subtitle = null;
		clickListener = null;
		enabled = true;
		scrollable = true;
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		View view = inflater.inflate(LayoutRes.ndMoreAccount, null);
		return view;
	}
	
	@Override
	protected void onViewCreated(View view){
		ProfileClickListener profileListener = new ProfileClickListener(this);

		bindInfoView = (TextView) view.findViewById(IdRes.ndMoreAccountAccountId);

		loginCheckBox = (CheckBox) view.findViewById(IdRes.ndMoreAccountIsAutologin);
		loginCheckBox.setOnClickListener(profileListener);

		bindRowView = view.findViewById(IdRes.ndMoreAccountPassword);
		bindRowView.setOnClickListener(profileListener);

		statusView = (TextView) view.findViewById(IdRes.ndMoreAccountPasswordTitle);

		platformRow = view.findViewById(IdRes.ndMoreAccountOther);
		platformRow.setOnClickListener(profileListener);

		iconView = (ImageView) view.findViewById(IdRes.ndMoreAccountOtherIcon);
		platformNameView = (TextView) view.findViewById(IdRes.ndMoreAccountOtherTitle);

		unbindRow = view.findViewById(IdRes.ndUnbindThirdAccount);
		unbindRow.setOnClickListener(profileListener);

		subtitleView = (TextView) view.findViewById(IdRes.ndMoreAccountOtherBindedTitle);
		accountNameView = (TextView) view.findViewById(IdRes.ndTvAccount);

		// The uin is formatted into the account label once, when the view is created.
		bindInfoView.setText(getContext().getString(StringRes.ndMoreAccountAccountFormat,
				PlatformManager.getInstance().getUin()));
		
		View bindThirdAccounttView = view.findViewById(IdRes.ndBindThirdAccount);
		// Starts hidden; the first onLoad decides its visibility from the third-party info.
		bindThirdAccounttView.setVisibility(View.GONE);
		
	}
	
}
