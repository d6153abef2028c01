/*
 * Registration screen content: it reads the name, password and confirmation fields, checks the
 * name and password, and asks PlatformManager to register. On result code 0 it calls
 * ContentManager.exit(); on any other code it shows an error dialog. The lifecycle order matters.
 * onViewCreated finds the widgets and clears the static lastAccountName, and onLoad(true) then
 * prefills the fields and, because that name is still null, starts a nickname request. The
 * nickname callback and the register callback are both set under REQUEST_BIND.
 */
package com.nd.commplatform.login.ui;

import com.nd.commplatform.NdCallbackListener;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.Toast;

import com.nd.commplatform.entry.NdThirdPartyPlatform;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class AccountBindContent extends NdFrameInnerContent {
	
	protected EditText userNameEdit;
	protected EditText passwordEdit;
	protected EditText confirmEdit;
	protected CheckBox rememberCheckBox;
	protected View submitButton;
	protected View forgotView;
	
	/**
	 * Key under which the nickname callback, and then the bind's, is registered.
	 */
	private static final int REQUEST_BIND = 1;
	private static final int REQUEST_UNBIND = 2;

	/**
	 * Static, so every instance shares it. onLoad(true) copies it into the name field and, while
	 * it is null, calls startBindFlow.
	 */
	static String lastAccountName;
	
	NdThirdPartyPlatform platform;
	
	public AccountBindContent(Context ctx) {
		super(ctx);
	}
	
	class OptionCheckListener implements CompoundButton.OnCheckedChangeListener {

		/**
		 * Unchecking does nothing, and each check shows the agreement text as a short toast.
		 */
		public void onCheckedChanged(CompoundButton buttonView, boolean checked) {
			if (checked) {
				Toast.makeText(getContext(), StringSet.ndAccountBindRegisterAgreement, Toast.LENGTH_SHORT).show();
			}
		}
		
	}
	

	class LoginClickListener implements OnClickListener {

		public void onClick(View view) {
			String name = userNameEdit.getText().toString();
			String password = passwordEdit.getText().toString();
			String confirm = confirmEdit.getText().toString();
			// When validation fails, no callback is set and no request is made, so the toast from
			// validateInput is the only feedback.
			if (validateInput(name, password, confirm)) {
				RegisterCallback callback = new RegisterCallback();
				onVisibilityChanged(false);
				setCallback(REQUEST_BIND, callback, true);
				onVisibilityChanged(true);
				PlatformManager.getInstance().register(name, password, confirm, true, true,
						getContext(), callback);
			}
			
		}
		
	}
	
	/**
	 * Returns true only when AccountValidator gives 0 for the name and StringChecker accepts the
	 * password. On failure it shows one toast for the first failing check, and the name is checked
	 * before the password.
	 */
	boolean validateInput(String name, String password, String confirm) {
		if (AccountValidator.validate(name) != 0) {
			Toast.makeText(getContext(), StringSet.ndSdkErrorAccountInvalid,
					Toast.LENGTH_LONG).show();
		} else if (!StringChecker.isValidPassword(password)) {
			Toast.makeText(getContext(), StringSet.ndSdkErrorPasswordInvalid, Toast.LENGTH_LONG).show();
		} else {
			return true;
		}
		return false;
	}
	
	class ServiceClickListener implements OnClickListener {

		public void onClick(View view) {
			LoginResult lr = new LoginResult(LoginEvent.EVENT_GOTO_SERVICE);
			ContentManager.showView(StateDefBase.LOGIN_STATE_GOTO_SERVICE, lr);
		}
		
	}
	
	
	private void startBindFlow() {
		NickNameCallback callback = new NickNameCallback();
		onVisibilityChanged(false);
		setCallback(REQUEST_BIND, callback, true);
		onVisibilityChanged(true);
		PlatformManager.getInstance().requestNickName(getContext(),
				callback);
	}

	class NickNameCallback extends NdCallbackListener {

		@Override
		public void callback(int resultCode, Object data) {
			onComplete(resultCode, (BindResponse) data);
		}

		public void onComplete(int resultCode, BindResponse response) {
			onVisibilityChanged(false);
		}

	}

	/** The account is registered and signed in: the login is reported done and the host closes. */
	class RegisterCallback extends NdCallbackListener {

		@Override
		public void callback(int resultCode, Object data) {
			onVisibilityChanged(false);
			if (resultCode == 0) {
				LoginErrorState.record(1, resultCode);
				ContentManager.exit();
			} else {
				ErrorDialogHelper.showError(this, getContext(), resultCode);
			}
		}

	}

	@Override
	public NdFrameInnerContent withIndex(int index) {
		// Attaches the email-suffix helper before the index is applied, so userNameEdit must
		// already be set by onViewCreated when this runs.
		EmailSuffixes.attach(userNameEdit);
		return super.withIndex(index);
	}

	@Override
	protected void onCreateContent() {
		pending = true;
		loaded = true;
		title = getContext().getString(StringSet.ndAccountBindRegisterTitle);
		reloading = true;
		subtitle = getContext().getString(StringSet.ndAccountBindRegisterButtonRight);
		// LoginClickListener is the only place in this class that calls register.
		clickListener = new LoginClickListener();
		enabled = false;
		scrollable = false;
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		View root = inflater.inflate(LayoutSet.ndAccountBindRegister, null);
		return root;
	}

	@Override
	protected void onViewCreated(View root) {
		userNameEdit = (EditText) root.findViewById(IdSet.ndAccountBindRegisterAccount);
		EmailSuffixes.attach(userNameEdit);
		passwordEdit = (EditText) root.findViewById(IdSet.ndAccountBindRegisterPassword);
		passwordEdit.setText(PlatformManager.getInstance().getCheckSum());
		confirmEdit = (EditText) root.findViewById(IdSet.ndAccountBindRegisterNickname);

		rememberCheckBox = (CheckBox) root.findViewById(IdSet.ndAccountBindRegisterIsAgree);
		rememberCheckBox.setOnCheckedChangeListener(new OptionCheckListener());

		// Looked up by the agreement id and wired to ServiceClickListener, so tapping it opens the
		// service page instead of submitting.
		submitButton = root.findViewById(IdSet.ndAccountBindRegisterAgreement);
		submitButton.setOnClickListener(new ServiceClickListener());

		forgotView = root.findViewById(IdSet.ndAccountBindRegisterSendSms);

		// Clearing the shared name here makes the next onLoad(true) start the nickname request.
		lastAccountName = null;
	}

	@Override
	protected void onLoad(boolean shown, int type) {
		if (shown) {
			userNameEdit.setText(lastAccountName);
			passwordEdit.setText(PlatformManager.getInstance().getCheckSum());
			// Shown when a stored account exists and PlatformManager reports no balance, otherwise
			// hidden; the check runs on every show.
			if (StringChecker.getStoredAccount(getContext()) != null && !PlatformManager.getInstance().hasBalance()) {
				forgotView.setVisibility(View.VISIBLE);
			} else {
				forgotView.setVisibility(View.GONE);
			}
			if (shown && AccountBindContent.lastAccountName == null) {
				startBindFlow();
			}
		}
		
		if (shown) {
			// When no result is stored under 4002, platform keeps its previous value.
			LoginResult result = ContentManager.getResult(4002);
			if (result != null) {
				platform = (NdThirdPartyPlatform) result.get("platform");
			}
		}
	}
	
}
