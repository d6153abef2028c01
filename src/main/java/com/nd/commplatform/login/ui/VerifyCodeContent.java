/*
 * Page for binding a phone by code: each of its three buttons starts a request that disables the
 * button, registers a callback and turns on the waiting state before calling PlatformManager.
 * onSuccess starts a countdown handler, and cancel stops it before leaving the page.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.commplatform.widget.NdFrameInnerContent;

/**
 * Binds a phone number to the account by a code sent to it: the code can be asked for again once
 * the countdown has run out, the typed code is submitted, and the verify button checks the
 * account's session, which then shows its uin and session key.
 */
public class VerifyCodeContent extends NdFrameInnerContent {
	private EditText phoneInput;
	private EditText codeInput;
	TextView inputField;
	TextView countdownView;
	Button resendButton;
	Button submitButton;
	Button verifyButton;
	/**
	 * Set only by onSuccess; cancel clears its queued messages when it is non-null.
	 */
	Handler timerHandler;
	/**
	 * Seconds left before the code may be asked for again.
	 */
	int countdownSeconds;

	public VerifyCodeContent(Context context) {
		super(context);
		// The countdown starts at 40 seconds for a new page.
		countdownSeconds = 40;
	}

	/**
	 * Asks for a code for the typed number; a sent code starts the countdown (onSuccess).
	 */
	final void resend() {
		// Trimmed, so input of only spaces counts as empty and shows the toast.
		String phone = phoneInput.getText().toString().trim();
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(getContext(), StringRes.emptyPhone, Toast.LENGTH_LONG).show();
			return;
		}
		// Disabled before the request so repeated taps cannot send twice while it runs.
		resendButton.setEnabled(false);
		ActionResultListener callback = new ActionResultListener(this);
		addCallbackAny(callback);
		// The waiting state is turned on before the request is sent.
		onVisibilityChanged(true);
		PlatformManager.getInstance().requestPhoneCode(phone, getContext(), callback);
	}

	/**
	 * The code has been sent: the resend button waits out the countdown.
	 */
	final void onSuccess() {
		resendButton.setEnabled(false);
		countdownView.setVisibility(View.VISIBLE);
		// A new handler is made for each sent code; the empty message starts its countdown.
		timerHandler = new ResendCountdownHandler(this);
		timerHandler.sendMessage(new Message());
	}

	/**
	 * Submits the typed code for the typed number; on success the number is kept for the result
	 * page.
	 */
	final void submit() {
		String phone = phoneInput.getText().toString().trim();
		String code = codeInput.getText().toString().trim();
		// The number is checked before the code, so with both empty only the phone toast shows.
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(getContext(), StringRes.emptyPhone, Toast.LENGTH_LONG).show();
		} else if (TextUtils.isEmpty(code)) {
			Toast.makeText(getContext(), StringRes.emptyCode, Toast.LENGTH_LONG).show();
		} else {
			submitButton.setEnabled(false);
			// The trimmed number is captured now, so later edits to the field do not change what
			// the callback receives.
			StringResultListener callback = new StringResultListener(this, phone);
			addCallbackAny(callback);
			onVisibilityChanged(true);
			// Note the argument order: the code first, then the phone.
			PlatformManager.getInstance().submitPhoneCode(code, phone, getContext(), callback);
		}
	}

	/**
	 * Sends the account's verify code; a success starts a new session.
	 */
	final void sendCode() {
		// Disabled until the reply; no input is checked before sending.
		verifyButton.setEnabled(false);
		VerifyCallback callback = new VerifyCallback(this);
		addCallbackAny(callback);
		onVisibilityChanged(true);
		PlatformManager.getInstance().sendVerifyCode(getContext(), callback);
	}

	final void cancel() {
		if (timerHandler != null) {
			// Passing null removes every pending countdown message, so no tick runs after the page
			// is gone.
			timerHandler.removeCallbacksAndMessages(null);
		}
		ContentManager.goBack(null);
	}

	final void finish() {
		ContentManager.goBack(null);
	}

	@Override
	protected void onCreateContent() {
		enabled = false;
		pending = false;
		reloading = false;
		loaded = false;
		title = null;
		scrollable = false;
	}

	/**
	 * Each visible load checks the session, which fills in the session line.
	 */
	@Override
	protected void onLoad(boolean visible, int index) {
		// Focus is cleared on every load, visible or not.
		clearFocus();
		if (visible) {
			onVisibilityChanged(true);
			LoginFlow.ensureSession(getContext(), new StatusListener(this));
		}
	}

	@Override
	protected View createContentView(LayoutInflater inflater) {
		return inflater.inflate(LayoutRes.ndBindPhoneNumber, null);
	}

	@Override
	protected void onViewCreated(View view) {
		phoneInput = (EditText) findViewById(IdRes.ndBindEditPhoneNumber);
		codeInput = (EditText) findViewById(IdRes.ndBindEditCode);
		inputField = (TextView) findViewById(IdRes.verifyPhone);
		countdownView = (TextView) findViewById(IdRes.countdownHint);
		resendButton = (Button) findViewById(IdRes.ndBindPhoneNumberGain);
		resendButton.setOnClickListener(new VerifyResendClickListener(this));
		submitButton = (Button) findViewById(IdRes.ndBindPhoneNumberBind);
		submitButton.setOnClickListener(new SubmitClickListener(this));
		verifyButton = (Button) findViewById(IdRes.verifyNext);
		verifyButton.setOnClickListener(new SendCodeClickListener(this));
		findViewById(IdRes.back).setOnClickListener(new HelperCancelClickListener(this));
	}
}
