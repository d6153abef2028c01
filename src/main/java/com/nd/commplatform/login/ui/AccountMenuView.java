/*
 * Builds the account menu panel: it inflates the menu layout, binds every row to one
 * ActionClickListener, and on first load consumes the result stored under key 6001 in
 * ContentManager. A result whose custom_type is "NdConfigItemEnum" supplies the list that decides
 * which rows are visible. Any other non-null result supplies custom_flag, which is copied into
 * flag. The switch-account dialogs come from confirmSwitchAccount, which picks a restart prompt or
 * a logout confirmation from the platform setting.
 */
package com.nd.commplatform.login.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nd.commplatform.NdCommplatform;
import com.nd.commplatform.entry.NdConfigItemEnum;
import com.nd.commplatform.login.ui.Res.IdRes;
import com.nd.commplatform.login.ui.Res.LayoutRes;
import com.nd.commplatform.login.ui.Res.StringRes;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;

public class AccountMenuView extends NdFrameInnerContent {

	protected View personInfoItem;

	protected View permitManageItem;

	protected View permissionSetItem;

	protected View bean91ChargeItem;

	protected View systemMessageItem;

	protected View rechargeRecordItem;

	View feedbackItem;

	View aboutItem;

	private TextView titleView;

	View checkUpdateItem;
	View switchAccountItem;
	
	
	
	/**
	 * Opens this view through ContentManager; the meaning of the two numeric arguments is
	 * defined by ContentManager.
	 */
	public static void start(Context context) {
		ContentManager.showContent(context, 4,
				5, null);
	}

	public AccountMenuView(Context context) {
		super(context);
	}
	
	@Override
	protected void onCreateContent() {
		// Fills the state fields inherited from NdFrameInnerContent for this panel; only the title
		// is taken from a string resource.
		pending = true;
		loaded = true;
		title = getContext().getString(StringRes.accountMenuTitle);
		reloading = false;
		subtitle = null;
		clickListener = null;
		enabled = true;
		scrollable = true;
	}

	/**
	 * Each row is shown only when its NdConfigItemEnum constant is in menuItems and hidden
	 * otherwise, so an empty list hides all ten rows. For example, [About, Feedback] leaves only
	 * those two rows visible. Every icon looked up here is hidden whatever the list holds. The row
	 * fields are assigned in onViewCreated, so this must run after the view is created, and
	 * menuItems must not be null.
	 */
	private void updateMenuVisibility(List menuItems) {

		ImageView ivAvatarImageView = (ImageView) findViewById(IdRes.personInfoIcon);
		ivAvatarImageView.setVisibility(View.GONE);
		if (menuItems.contains(NdConfigItemEnum.PersionInfo)) {
			personInfoItem.setVisibility(View.VISIBLE);
		} else {
			personInfoItem.setVisibility(View.GONE);
		}

		ImageView permitManageIcon = (ImageView) findViewById(IdRes.permitManageIcon);
		permitManageIcon.setVisibility(View.GONE);
		if (menuItems.contains(NdConfigItemEnum.PermitManage)) {
			permitManageItem.setVisibility(View.VISIBLE);
		} else {
			permitManageItem.setVisibility(View.GONE);
		}

		ImageView permissionSetIcon = (ImageView) findViewById(IdRes.permissionSetIcon);
		permissionSetIcon.setVisibility(View.GONE);
		if (menuItems.contains(NdConfigItemEnum.PermissionSet)) {
			permissionSetItem.setVisibility(View.VISIBLE);
		} else {
			permissionSetItem.setVisibility(View.GONE);
		}

		ImageView bean91ChargeIcon = (ImageView) findViewById(IdRes.bean91ChargeIcon);
		bean91ChargeIcon.setVisibility(View.GONE);
		if (menuItems.contains(NdConfigItemEnum.Bean91Charge)) {
			bean91ChargeItem.setVisibility(View.VISIBLE);
		} else {
			bean91ChargeItem.setVisibility(View.GONE);
		}

		ImageView systemMessageIcon = (ImageView) findViewById(IdRes.systemMessageIcon);
		systemMessageIcon.setVisibility(View.GONE);
		if (menuItems.contains(NdConfigItemEnum.SystemMessage)) {
			systemMessageItem.setVisibility(View.VISIBLE);
		} else {
			systemMessageItem.setVisibility(View.GONE);
		}

		ImageView rechargeRecordIcon = (ImageView) findViewById(IdRes.rechargeRecordIcon);
		rechargeRecordIcon.setVisibility(View.GONE);
		if (menuItems.contains(NdConfigItemEnum.RechargeConsum_Recode)) {
			rechargeRecordItem.setVisibility(View.VISIBLE);
		} else {
			rechargeRecordItem.setVisibility(View.GONE);
		}
		//切换帐号按钮是否显示
		if (menuItems.contains(NdConfigItemEnum.SwitchAccount)) {
			switchAccountItem.setVisibility(View.VISIBLE);
		} else {
			switchAccountItem.setVisibility(View.GONE);
		}
		
		ImageView checkUpdateIcon = (ImageView) findViewById(IdRes.checkUpdateIcon);
		checkUpdateIcon.setVisibility(View.GONE);
		if (menuItems.contains(NdConfigItemEnum.CheckUpdate)) {
			checkUpdateItem.setVisibility(View.VISIBLE);
		} else {
			checkUpdateItem.setVisibility(View.GONE);
		}

		ImageView feedbackIcon = (ImageView) findViewById(IdRes.feedbackIcon);
		feedbackIcon.setVisibility(View.GONE);
		if (menuItems.contains(NdConfigItemEnum.Feedback)) {
			feedbackItem.setVisibility(View.VISIBLE);
		} else {
			feedbackItem.setVisibility(View.GONE);
		}

		// The about row likewise has no icon to hide.
		if (menuItems.contains(NdConfigItemEnum.About)) {
			aboutItem.setVisibility(View.VISIBLE);
		} else {
			aboutItem.setVisibility(View.GONE);
		}
	}

	/**
	 * Clears the stored account state before starting a new login through PlatformManager2, so the
	 * login does not begin from the old account's state; progress goes to a LoginProcessListener
	 * bound to this view.
	 */
	private void initView() {
		PlatformManager.getInstance().clearAccountState(getContext());
		PlatformManager2.getInstance().loginWithAccount(getContext(), true, " ",
				new LoginProcessListener(this));
	}

	/**
	 * Holds custom_flag from a non-menu 6001 result; it stays 0 when no such result was consumed.
	 */
	protected int flag;

	@Override
	protected void onLoad(boolean onFirstLoad, int status) {
		// Only the first load reads result 6001; later reloads leave the row visibility and flag
		// as they are.
		if (onFirstLoad) {
			LoginResult result = ContentManager.getResult(6001);
			// The type check calls equals on the stored value, so a custom_type of any other value
			// falls through to the flag branch.
			if (result != null && result.get("custom_type") != null && result.get(
					"custom_type").equals("NdConfigItemEnum")) {
				// custom_list is cast without a check; a missing list makes updateMenuVisibility
				// throw.
				updateMenuVisibility((List) result.get("custom_list"));
				// Removing the result after use means the same configuration is applied only once.
				ContentManager.removeResult(6001);
				
			} else if (result != null) {
				Integer _flag = (Integer) result.get("custom_flag");
				// Unboxing into the int field throws if custom_flag is absent, so a non-menu
				// result must carry it.
				flag = _flag;
		     	ContentManager.removeResult(6001);
			}
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		View root = inflater.inflate(LayoutRes.accountMenu, null);
		return root;
	}

	@Override
	protected void onViewCreated(View view) {
		// One listener instance, bound to this view, serves every clickable row.
		ActionClickListener actionListener = new ActionClickListener(this);

		personInfoItem = view.findViewById(IdRes.personInfoItem);
		personInfoItem.setOnClickListener(actionListener);

		permitManageItem = view.findViewById(IdRes.permitManageItem);
		permitManageItem.setOnClickListener(actionListener);

		permissionSetItem = view.findViewById(IdRes.permissionSetItem);
		permissionSetItem.setOnClickListener(actionListener);

		bean91ChargeItem = view.findViewById(IdRes.bean91ChargeItem);
		bean91ChargeItem.setOnClickListener(actionListener);

		systemMessageItem = view.findViewById(IdRes.systemMessageItem);
		systemMessageItem.setOnClickListener(actionListener);

		rechargeRecordItem = view.findViewById(IdRes.rechargeRecordItem);
		rechargeRecordItem.setOnClickListener(actionListener);

		feedbackItem = view.findViewById(IdRes.feedbackItem);
		feedbackItem.setOnClickListener(actionListener);

		aboutItem = view.findViewById(IdRes.aboutItem);
		aboutItem.setOnClickListener(actionListener);

		// The title view is only looked up; it gets no click listener.
		titleView = (TextView) view.findViewById(IdRes.menuTitle);
		checkUpdateItem = view.findViewById(IdRes.checkUpdateItem);
		checkUpdateItem.setOnClickListener(actionListener);
		
		switchAccountItem = view.findViewById(IdRes.switchAccountItem);
		switchAccountItem.setOnClickListener(actionListener);
	}
	
	
	/**
	 * When the platform restarts on account switch, the restart dialog replaces the logout
	 * confirmation; both dialogs share the title and cancel strings and dismiss through
	 * OwnerDismissListener.
	 */
	final void confirmSwitchAccount(){
		if (NdCommplatform.getInstance().isRestartWhenSwitchAccount()) {
			showRestartDialog();
		} else {
			AlertDialog.Builder builder = new android.app.AlertDialog.Builder(getContext());
			builder.setTitle(getContext().getResources().getString(StringRes.switchAccountTitle));
			builder.setMessage(getContext().getResources().getString(StringRes.switchAccountMessage));
			builder.setPositiveButton(getContext().getResources().getString(StringRes.switchAccountConfirm), 
					new LogoutClickListener(this));
			builder.setNegativeButton(getContext().getResources().getString(StringRes.cancel), 
					new OwnerDismissListener(this));
			AlertDialog dialog = builder.show();
			// Applied after show so a tap outside the dialog does not dismiss it; the back key can
			// still cancel.
			dialog.setCanceledOnTouchOutside(false);
		}
	}


	/**
	 * The positive button hands control to RestartAppClickListener instead of logging out.
	 */
	private void showRestartDialog() {
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
		builder.setTitle(getContext().getResources().getString(StringRes.switchAccountTitle));
		builder.setMessage(getContext().getResources().getString(StringRes.restartMessage));
		builder.setPositiveButton(getContext().getResources().getString(StringRes.restartConfirm), 
				new RestartAppClickListener(this));
		builder.setNegativeButton(getContext().getResources().getString(StringRes.cancel), 
				new OwnerDismissListener(this));
		AlertDialog dialog = builder.show();
		dialog.setCanceledOnTouchOutside(false);
	}
	
}
