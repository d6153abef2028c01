/*
 * Builds and runs the account login panel. It inflates a tablet or portrait layout into its
 * container and binds the inputs, buttons and listener objects. withIndex rebuilds that layout and
 * carries the typed text across. onLoad picks which request to start from the login status: a
 * guest account-list fetch, an auto login or a plain login. fillAccountFields then fills the
 * account, password and auto-login controls from the saved login config, the activity intent and
 * AccountStore. showThirdPartyPlatforms lays out one row of platform icons plus an overflow icon,
 * and the two dialog methods let the user pick an earlier account.
 */
package com.nd.commplatform.login.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nd.commplatform.entry.NdLoginConfig;
import com.nd.commplatform.entry.NdLoginStatus;
import com.nd.commplatform.entry.NdThirdPartyPlatform;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.Iterator;
import java.util.List;
import java.util.Vector;

public class AccountLoginContent extends NdFrameInnerContent {

	/**
	 * Callback slot keys passed to setCallback: account requests register under 1, and the guest
	 * account-list fetch registers under 2.
	 */
	private static final int LOGIN_TYPE_ACCOUNT = 1;
	private static final int LOGIN_TYPE_GUEST = 2;
	private static final int MODE_THIRD_PARTY = 3;
	private static final int MODE_REGISTER = 4;
	private static final int MODE_OTHER = 6;
	/**
	 * Preselection limit in showRecentAccountDialog: an account that matches at index 5 or later
	 * is shown with nothing selected.
	 */
	private static final int MAX_SUGGESTIONS = 5;
	/**
	 * Written into the password field in place of the real password whenever AccountStore holds a
	 * non-empty password for the entered account.
	 */
	private static final String PASSWORD_MASK = "********";
	
	/**
	 * Read by withIndex and onLoad. When non-null, it is passed to showThirdPartyPlatforms, which
	 * casts each element to NdThirdPartyPlatform, and the guest branch of onLoad then skips
	 * performGuestLogin.
	 */
	List recentAccounts;
	EditText accountInput;
	EditText passwordInput;
	CheckBox autoLoginCheckBox;
	View moreOptionsButton;
	private View accountDropdownButton;
	private View clearAccountButton;
	private LinearLayout thirdPartyContainer;
	private TextView registerLink;
	private AlertDialog dialog;
	private View helpButton;
	private TextView unusedLabel;
    private ImageView thirdPartyIcon;
    /**
     * Reloaded on each fillAccountFields call and checked for null before use.
     */
    NdLoginConfig loginConfig;

	public AccountLoginContent(Context context) {
		super(context);
	}

	/**
	 * Registers the callback with this content through addCallbackAny before asking for the icon
	 * by platform type and checksum, so the loaded image can reach the given ImageView.
	 */
	private void addThirdPartyIcon(NdThirdPartyPlatform platform, ImageView iconView) {
		ThirdPartyIconCallback callback = new ThirdPartyIconCallback(this, iconView, platform);
		addCallbackAny(callback);
		PlatformManager.getInstance().loadPlatformIcon(platform.getType(), platform.getCheckSum(), getContext(), callback);
	}

	/**
	 * Fills the form in three passes. First the saved config or the first list entry, then an
	 * account passed in the activity intent, and last the password field, which is reset from
	 * AccountStore for whatever account text is left.
	 */
	void fillAccountFields(List list) {		
		loginConfig = PlatformManager.getInstance().loadLoginConfig(getContext());
		boolean foundConfig = false;
		// The saved config is used only when its user name is one of the listed accounts; a config
		// for an account not in the list counts as absent.
		if (loginConfig != null && loginConfig.getUserName() != null) {
			if (-1 != list.indexOf(loginConfig.getUserName())) {
				foundConfig = true;
			}
		}
		
		if (foundConfig) {
			autoLoginCheckBox.setChecked(loginConfig.isAutoLogin());
			accountInput.setText(loginConfig.getUserName());
			passwordInput.setText(loginConfig.getPassword());
		} else {
			PlatformManager.getInstance().clearAutoLoginState(getContext());
			autoLoginCheckBox.setChecked(true);

			if (list.size() > 0) {
				accountInput.setText((CharSequence) list.get(0));
			}
			passwordInput.setText(null);
		}		
		
		if (ContentManager.getActivity() != null) {
			Intent intent = ContentManager.getActivity().getIntent();
			// An "intent_account" extra overrides the account chosen above and clears the
			// password.
			String account = intent.getStringExtra("intent_account");
			if (!TextUtils.isEmpty(account)) {
				accountInput.setText(account.trim());
				passwordInput.setText(null);
				// Reached only when the extra held nothing but whitespace, so the trimmed text is
				// empty. The first listed name that differs from the current uin is used instead,
				// and the field stays empty if no such name exists.
				if (TextUtils.isEmpty(accountInput.getText().toString())) {
					Iterator iter = list.iterator();
					while (iter.hasNext()) {
						String name = (String) iter.next();
						if (name.equals(PlatformManager.getInstance().getUin())) {
							continue;
						}
						accountInput.setText(name);
						break;
					}
				}
			}
		}
		
		// This pass replaces any password set above. For example, a config password "abc" for a
		// stored account with a saved password ends up as the eight-asterisk mask, not "abc".
		if (accountInput.getText() != null && !TextUtils.isEmpty(accountInput.getText())) {
			AccountRecord record = AccountStore.getInstance(getContext()).findAccount(accountInput.getText().toString().trim());
			if (record == null) {
				passwordInput.setText("");
			} else {
				if (TextUtils.isEmpty(record.getPassword())) {
					passwordInput.setText("");
				} else {
					passwordInput.setText(PASSWORD_MASK);
				}
			}
		}
		
		clearFocus();
	}

	/**
	 * Returns true only when both values are non-empty. Only one error is shown, and the account
	 * is checked first, so an empty account and an empty password report just the account error.
	 */
	boolean validateCredentials(String account, String password) {
		boolean hasAccount = false;
		if (account == null || account.length() == 0) {
        	ErrorDialogHelper.showError(getContext(), StringRes.ndErrorAccountEmpty);
		} else if (password == null || password.length() == 0) {
        	ErrorDialogHelper.showError(getContext(), StringRes.ndErrorPasswordEmpty);
        } else {
			hasAccount = true;
		}
		return hasAccount;
	}

	public static void initView() {
		ContentManager.showView(1004, true, null);
	}
	
	/**
	 * Hides the platform row for a null or empty list. Otherwise it rebuilds the row with as many
	 * icons as fit across the screen width.
	 */
	void showThirdPartyPlatforms(List list) {
		if (list == null || list.size() == 0) {
			findViewById(IdRes.ndAccountLoginOtherLayout).setVisibility(View.GONE);
			return;
		}
		findViewById(IdRes.ndAccountLoginOtherLayout).setVisibility(View.VISIBLE);
		thirdPartyContainer.removeAllViews();
    	int width = getContext().getApplicationContext().getResources().getDisplayMetrics().widthPixels - 
        		thirdPartyContainer.getPaddingLeft() - thirdPartyContainer.getPaddingRight() -
        		(int)getContext().getResources().getDimension(DimenRes.ndMarginSize) * 2;
		int itemWidth = (int)(getContext().getResources().getDimension(DimenRes.ndPlatformImageSize) +
				2.0F * getContext().getResources().getDimension(DimenRes.ndPlatformPaddingSize));

		// Example: a width of 1080 − 32 = 1048 px and items of 96 + 2 × 12 = 120 px give 1048 /
		// 120 = 8 slots.
		int iconsPerRow = width / itemWidth;
		int count = list.size();
		int index;
		// When the list fits, every platform is shown. Otherwise one slot is kept for the overflow
		// icon: 10 platforms in 8 slots show 7 icons plus the overflow. With 0 slots, index is −1,
		// so only the overflow icon is added.
		if (count <= iconsPerRow) {
			index = count;
		} else {
			index = iconsPerRow - 1;
		}
		for (int i = 0; i < index; i++) {
			ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate(LayoutRes.ndAccountLoginOtherItem, null);
			addThirdPartyIcon((NdThirdPartyPlatform)list.get(i), imageView);
			// The tag carries the platform to the click listener.
			imageView.setTag(list.get(i));
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					(int)getContext().getResources().getDimension(DimenRes.ndPlatformImageSize),
					(int)getContext().getResources().getDimension(DimenRes.ndPlatformImageSize));
			thirdPartyContainer.addView(imageView, params);
			imageView.setOnClickListener(new ThirdPartyLoginClickListener(this));
		}
		// Added only when some platforms were left out; its listener is AccountListClickListener
		// rather than the per-platform login listener.
		if (index != count) {
			ImageView imageView = (ImageView) LayoutInflater.from(getContext()).inflate(LayoutRes.ndAccountLoginOtherItem, null);
			imageView.setImageResource(DrawableRes.ndPlatformLogo);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					(int)getContext().getResources().getDimension(DimenRes.ndPlatformImageSize),
					(int)getContext().getResources().getDimension(DimenRes.ndPlatformImageSize));
			thirdPartyContainer.addView(imageView, params);
			imageView.setOnClickListener(new AccountListClickListener(this));
		}
	}
	
	private void setEditorActionListeners() {
		// Needs both inputs bound, so it runs last in buildLayout and onViewCreated.
		if (accountInput != null && passwordInput != null) {
			accountInput.setOnEditorActionListener(new LoginFocusEditorListener(this));
			passwordInput.setOnEditorActionListener(new LoginSubmitEditorListener(this));
		}
	}

	/**
	 * Swaps the panel content for a freshly inflated layout and rebinds every field and listener.
	 */
	private void buildLayout() {	
		View layout;
        if (ContentManager.isTabletLayout()) {
        	layout = inflate(this.getContext(), LayoutRes.ndAccountLoginLand, null);
        } else {
        	layout = inflate(this.getContext(), LayoutRes.ndAccountLoginPortrait, null);
        }
		accountDropdownButton = layout.findViewById(IdRes.ndAccountLoginMore);
		accountDropdownButton.setOnClickListener(new LoginHelpClickListener(this));
		clearAccountButton = layout.findViewById(IdRes.ndAccountLoginReg);
		clearAccountButton.setOnClickListener(new OtherLoginClickListener(this));
		moreOptionsButton = layout.findViewById(IdRes.ndAccountLoginLog);
		moreOptionsButton.setOnClickListener(new LoginClickListener(this));;

		accountInput = (EditText) layout.findViewById(IdRes.ndAccountLoginAccount);
		// Looked up on this panel rather than on the new layout, so it still finds the input shown
		// now. Reading it before removeAllViews keeps what the user typed; the same applies to the
		// password below.
		EditText uinInput = (EditText) findViewById(IdRes.ndAccountLoginAccount);
		accountInput.setText(uinInput.getText());
		EmailSuffixes.attach(accountInput);
		helpButton = layout.findViewById(IdRes.ndAccountLoginForgetPassword);
		helpButton.setOnClickListener(new AccountListClickListener2(this));
		passwordInput = (EditText) layout.findViewById(IdRes.ndAccountLoginPassword);
		EditText pwdInput = (EditText) findViewById(IdRes.ndAccountLoginPassword);
		passwordInput.setText(pwdInput.getText());
		autoLoginCheckBox = (CheckBox) layout.findViewById(IdRes.ndAccountLoginIsAutologin);
		layout.findViewById(IdRes.ndAccountLoginAutologin).setVisibility(View.GONE);
		thirdPartyContainer = (LinearLayout) layout.findViewById(IdRes.ndAccountLoginOther);
		registerLink = (TextView) layout.findViewById(IdRes.ndAccountLoginRegTips);
        registerLink.setOnClickListener(new CopyClickListener(this));
        // Child 0 is the container from createContentView, and clearing it drops the previous
        // layout.
        ViewGroup container = (ViewGroup) getChildAt(0);
        container.removeAllViews();
        container.addView(layout, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        // In guest login, the login layout block and the button bound to clearAccountButton are
        // hidden.
        if (PlatformManager2.getInstance().getLoginStatus() == NdLoginStatus.GuestLogin) {
			layout.findViewById(IdRes.ndAccountLoginLayout).setVisibility(View.GONE);
			clearAccountButton.setVisibility(View.GONE);
		}
        setEditorActionListeners();
	}
		
	/**
	 * Registers a LoginCallback under slot 1, between the visibility off and on calls, and then
	 * starts the login request.
	 */
	private void performAccountLogin() {
		LoginCallback callbackListener = new LoginCallback(this);
		onVisibilityChanged(false);
		this.setCallback(LOGIN_TYPE_ACCOUNT, callbackListener, true);
		onVisibilityChanged(true);
		PlatformManager.getInstance().performLogin(getContext(), callbackListener);
	}
	
	/**
	 * With cached recent accounts, it starts the guest account-list fetch and fills the form at
	 * once from the cache. Otherwise it loads the account list with an AccountListCallback under
	 * slot 1.
	 */
	final void performAutoLogin() {
		if (AccountStore.hasRecentAccounts()) {
			performGuestLogin();
			fillAccountFields(AccountStore.getRecentAccounts());
		} else {
			AccountListCallback callbackListener = new AccountListCallback(this);
			this.setCallback(LOGIN_TYPE_ACCOUNT, callbackListener, true);
			PlatformManager.getInstance().loadAccountList(getContext(), callbackListener);
		}	
	}
	
	/**
	 * Same register-then-request order as performAccountLogin, but under slot 2 with an
	 * account-list fetch.
	 */
	final void performGuestLogin() {
		AccountListLoadCallback callbackListener = new AccountListLoadCallback(this);
		onVisibilityChanged(false);
		this.setCallback(LOGIN_TYPE_GUEST, callbackListener, true);
		onVisibilityChanged(true);
		PlatformManager.getInstance().fetchAccountList(getContext(), callbackListener);
	}
	
	/**
	 * Clears panels first, then shows a single-choice dialog of earlier user names with nothing
	 * preselected by index. The adapter is told the current account text instead.
	 */
	final void showAccountDropdown() {
		ContentManager.clearPanels();
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle(StringRes.ndAccountLoginTipAccount);
		UserNameHistoryAdapter adapter = new UserNameHistoryAdapter(this, getContext(),
						this, LayoutRes.ndAccountLoginItem, IdRes.ndAccountLoginItemTitle);
		adapter.setSelectedUser(accountInput.getText().toString());
		builder.setSingleChoiceItems(adapter, -1, new AccountItemClickListener(this, adapter));
		// The register button appears if registration is forced, or not limited, or the
		// version-update debug flag is on.
		if (PlatformManager.getInstance().isRegisterForced() || (!PlatformManager.getInstance().isRegisterLimited()) || PlatformManager.getInstance().isVersionUpdateDebug()) {
			builder.setNeutralButton(StringRes.ndAccountLoginNoAccountReg, new RegisterClickListener(this, adapter));
		}
		builder.setNegativeButton(StringRes.ndCancel, new LoginDialogCancelListener(this));
		dialog = builder.show();
		dialog.setCanceledOnTouchOutside(false);
	}
	
	final void showRecentAccountDialog() {
		List accounts = AccountStore.getRecentAccounts();
		// Copied into a Vector so a null list gives an empty dialog.
		Vector vector = new Vector();
		if (accounts != null) {
			vector.addAll(accounts);
		}
		ContentManager.clearPanels();
		AlertDialog.Builder builder = new AlertDialog.Builder(getContext()).setTitle(StringRes.ndAccountLoginTipAccount);
		String account = accountInput.getText().toString();
        int check = -1;
        if (account != null) {
        	for (int i = 0; i < vector.size(); i++) {
            	if (account.equals(vector.get(i))) {
            		check = i;
            		break;
            	}
            }
        }
        // Example: if the current account is the sixth entry (index 5), nothing is preselected;
        // index 4 would be preselected.
        if (check >= MAX_SUGGESTIONS) {
        	check = -1;
        }
		builder.setSingleChoiceItems((CharSequence[])vector.toArray(new CharSequence[vector.size()]), 
				check, new AccountSelectListener(this, vector));
		builder.setNegativeButton(StringRes.ndCancel, new PasswordDialogCancelListener(this));
		dialog = builder.show();
		dialog.setCanceledOnTouchOutside(false);
	}

	/**
	 * Resets the inherited frame state: not pending, not loaded, no titles or click listener,
	 * disabled and not scrollable.
	 */
	@Override
	protected void onCreateContent() {
		this.pending = false;
		this.loaded = false;
		this.title = null;
		this.reloading = false;
		this.subtitle = null;
		this.clickListener = null;
		this.enabled = false;
		this.scrollable = false;
	}

	/**
	 * The layout is rebuilt before the superclass handles the index.
	 */
	@Override
	public NdFrameInnerContent withIndex(int index) {
		buildLayout();
		if (recentAccounts != null) {
			showThirdPartyPlatforms(recentAccounts);
		}
		return super.withIndex(index);
	}
	
	@Override
	protected void onLoad(boolean activityResult, int closeTag) {
		NdThirdPartyPlatform platform = ThirdPartyPrefs.loadThirdPartyPlatform(getContext());
		// After an activity result, a stored third-party platform is handed to view 1012 in a
		// LoginResult with code 4002.
		if (activityResult && platform != null) {
			LoginResult panelCallback = new LoginResult(4002);
			panelCallback.setArgument("platform", platform);
			ContentManager.showView(1012, panelCallback);
		}
		// Leaving view 1012 without an activity result clears the stored platform and id.
		if (!activityResult && closeTag == 1012) {
			ThirdPartyPrefs.savePlatformAndId(getContext(), null, "");
		}
		clearFocus();
        // In guest status, the account list is fetched only if none is held yet. Otherwise the
        // ready state chooses between auto login and plain login.
        if (activityResult) {
        	if (PlatformManager2.getInstance().getLoginStatus() == NdLoginStatus.GuestLogin) {
        		if (recentAccounts == null) {
        			performGuestLogin();
        		}
        	} else {
        	    if (PlatformManager2.getInstance().isReady()) {
        	        performAutoLogin();
        	    } else {
        	        performAccountLogin();
        	    }
        	}
        	
        	if (recentAccounts == null) {
    		}
        	
        	if (recentAccounts != null) {
    			showThirdPartyPlatforms(recentAccounts);
    		}
        }
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		// The returned container becomes child 0, which onViewCreated fills and buildLayout later
		// replaces.
		ViewGroup tmp = (ViewGroup) inflater.inflate(LayoutRes.ndAccountLogin, null);
		return tmp;
	}

	@Override
	protected void onViewCreated(View view) {

        // Adds the tablet or portrait layout into the container and binds the same fields as
        // buildLayout, but without copying earlier input text.
        if (ContentManager.isTabletLayout()) {
        	((ViewGroup) view).addView(inflate(this.getContext(), LayoutRes.ndAccountLoginLand, null),
            		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        } else {
        	((ViewGroup) view).addView(inflate(this.getContext(), LayoutRes.ndAccountLoginPortrait, null), 
            		new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        }
		accountDropdownButton = view.findViewById(IdRes.ndAccountLoginMore);
		accountDropdownButton.setOnClickListener(new LoginViewClickListener(this));
		clearAccountButton = view.findViewById(IdRes.ndAccountLoginReg);
		clearAccountButton.setOnClickListener(new OtherLoginClickListener(this));
		moreOptionsButton = view.findViewById(IdRes.ndAccountLoginLog);
		moreOptionsButton.setOnClickListener(new LoginClickListener(this));;
		
		accountInput = (EditText) view.findViewById(IdRes.ndAccountLoginAccount);
		EmailSuffixes.attach(accountInput);
		helpButton = view.findViewById(IdRes.ndAccountLoginForgetPassword);
		helpButton.setOnClickListener(new AccountListClickListener2(this));
		
		passwordInput = (EditText) view.findViewById(IdRes.ndAccountLoginPassword);
		
		autoLoginCheckBox = (CheckBox) view.findViewById(IdRes.ndAccountLoginIsAutologin);
		findViewById(IdRes.ndAccountLoginAutologin).setVisibility(View.GONE);
		thirdPartyContainer = (LinearLayout) view.findViewById(IdRes.ndAccountLoginOther);
		
		registerLink = (TextView) view.findViewById(IdRes.ndAccountLoginRegTips);
        registerLink.setOnClickListener(new UserNameClearListener(this));
        if (PlatformManager2.getInstance().getLoginStatus() == NdLoginStatus.GuestLogin) {
			view.findViewById(IdRes.ndAccountLoginLayout).setVisibility(View.GONE);
			clearAccountButton.setVisibility(View.GONE);
		}
        setEditorActionListeners();
	}

}
