/*
 * Registration screen shown inside the platform's frame. onCreateContent sets the frame's title
 * and state, onViewCreated binds the inputs, agreement text and listeners, and onLoad may fill in
 * the account or request a verification code. submit validates the form, registers a
 * RegisterDoneCallback under STEP_REGISTER and sends the register request; that same key blocks a
 * second submit while the callback is still stored. The static lastAccountName is shared by all
 * instances, reset on each new view, and compared on submit.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.nd.commplatform.widget.NdFrameInnerContent;

public class RegisterInnerContent extends NdFrameInnerContent {
    /**
     * Keys for setCallback and findCallback. STEP_REGISTER also acts as the in-flight marker that
     * submit checks.
     */
    private static final int STEP_VERIFY_CODE = 1;
    private static final int STEP_REGISTER = 2;
    private static final int COUNTDOWN_SECONDS = 40;
    /**
     * Static, so it outlives any one instance. onViewCreated sets it to null, and onLoad copies it
     * into the account field.
     */
    static String lastAccountName;
    private int pendingCount;
    protected RadioGroup typeGroup;
    protected View closeButton;
    protected View submitButton;

    protected EditText accountInput;
    protected EditText nicknameInput;
    protected EditText passwordInput;
    protected CheckBox rememberCheckBox;
    /** Whether the password is to be remembered (the check box's state). */
    boolean rememberPassword = true;
    protected TextView agreementText;

    Handler handler;

    public RegisterInnerContent(Context context) {
        super(context);
    }

    private void setCountdown(int second) {
    }

    /**
     * Checks the account with AccountValidator first, then the password with StringChecker. The
     * first failure shows its own long toast and returns false, so at most one toast appears.
     */
    private boolean validateInput(String account, String password, String nickname) {
        boolean retVal = false;

        int errorCode = AccountValidator.validate(account);

        if (errorCode != 0) {
            Toast.makeText(getContext(), StringRes.ndAccountRegisterTipAccount, Toast.LENGTH_LONG).show();
        }
        else if (!StringChecker.isValidPassword(password)) {
            Toast.makeText(getContext(), StringRes.ndAccountRegisterTipPassword, Toast.LENGTH_LONG).show();
        }
        else {
            retVal = true;
        }

        return retVal;
    }

    public static void initView() {
        ContentManager.showView(1006, null);
    }

    private void bindEditorActions() {
        // Returns without doing anything if the fields aren't bound yet, as happens before
        // onViewCreated has run.
        if ((accountInput == null) || (passwordInput == null)) {
            return;
        }
        accountInput.setOnEditorActionListener(new FirstFieldEditorListener(this));
        passwordInput.setOnEditorActionListener(new SecondFieldEditorListener(this));
    }

    private void requestVerifyCode() {
        VerifyCodeCallback callback = new VerifyCodeCallback(this);
        // The registration is wrapped in onVisibilityChanged(false) and (true), as in submit, and
        // the callback is registered before the request is sent.
        onVisibilityChanged(false);
        setCallback(STEP_VERIFY_CODE, callback, true);
        onVisibilityChanged(true);
        PlatformManager.getInstance().requestVerifyCode(getContext(), callback);
    }

    private void startCountdown() {
        setCountdown(COUNTDOWN_SECONDS);
    }

    /** Shows the remember state on its check box. */
    void refreshState() {
        if (rememberCheckBox.isChecked() != rememberPassword) {
            rememberCheckBox.setChecked(rememberPassword);
        }
    }

    final void submit() {
        // A callback still stored under STEP_REGISTER means a registration is pending, so a second
        // tap does nothing.
        if (findCallback(STEP_REGISTER) != null) {
            return;
        }

        RegisterDoneCallback callback = new RegisterDoneCallback(this);
        String account = accountInput.getText().toString();
        String password = passwordInput.getText().toString();
        String nickname = nicknameInput.getText().toString();
        if (validateInput(account, password, nickname)) {
            // account names are registered in lower case
            account = account.toLowerCase();

            if ((nickname == null) || (nickname.length() == 0)) {
                // A blank nickname defaults to the first ten characters of the lower-cased
                // account: PlayerOneGamer becomes playeroneg, and bob stays bob.
                nickname = account.substring(0, (account.length() > 10) ? 10 : account.length());
            }
            onVisibilityChanged(false);
            setCallback(STEP_REGISTER, callback, true);
            onVisibilityChanged(true);

            // The fourth register argument is true only when the account equals the stored
            // lastAccountName.
            if ((lastAccountName != null) && (lastAccountName.equals(account))) {
                PlatformManager.getInstance().register(
                        account, password, nickname, true, true, getContext(), callback);
            }
            else {
                PlatformManager.getInstance().register(
                        account, password, nickname, false, true, getContext(), callback);
            }

            findViewById(IdRes.ndAccountRegisterComplete).setEnabled(false);
        }
    }

    private void resetForm() {
    }

    @Override
    public NdFrameInnerContent withIndex(int index) {
        // Email suffixes are attached here before the frame switches index, as well as in
        // onViewCreated.
        EmailSuffixes.attach(accountInput);
        return super.withIndex(index);
    }

    @Override
    protected void onCreateContent() {
        // Only sets inherited frame fields. The title and right-button text come from string
        // resources, and ResendClickListener handles the frame's click.
        pending = false;
        loaded = true;
        title = getContext().getString(StringRes.ndAccountRegisterTitle);
        reloading = true;
        subtitle = getContext().getString(StringRes.ndAccountRegisterButtonRight);
        clickListener = new ResendClickListener(this);
        enabled = false;
        scrollable = false;
    }

    @Override
    protected void onLoad(boolean resume, int reason) {
        if (resume) {
            // On resume the field shows lastAccountName; setText with null leaves it empty.
            accountInput.setText(lastAccountName);
            // A verification code is requested only when no account is remembered and
            // PlatformManager is not initialized.
            if (resume
                    && (lastAccountName == null)
                    && !PlatformManager.getInstance().isInitialized()) {
                requestVerifyCode();
            }
        }
    }

    @Override
    protected View createContentView(LayoutInflater layoutFactory) {
        return layoutFactory.inflate(LayoutRes.ndAccountRegister, null);
    }

    @Override
    protected void onViewCreated(View contentView) {
        HintClickListener hintListener = new HintClickListener(this);
        contentView.findViewById(IdRes.ndAccountRegisterLogin).setOnClickListener(new BackClickListener(this));
        contentView.findViewById(IdRes.ndAccountRegisterComplete).setOnClickListener(new ResendClickListener(this));
        accountInput = (EditText) contentView.findViewById(IdRes.ndAccountRegisterAccount);
        EmailSuffixes.attach(accountInput);
        nicknameInput = (EditText) contentView.findViewById(IdRes.ndAccountRegisterNickname);
        passwordInput = (EditText) contentView.findViewById(IdRes.ndAccountRegisterPassword);
        rememberCheckBox = (CheckBox) contentView.findViewById(IdRes.ndAccountRegisterIsAgree);
        rememberCheckBox.setOnCheckedChangeListener(new RememberCheckListener(this));
        agreementText = (TextView) contentView.findViewById(IdRes.ndAccountRegisterAgreement);
        String agreementString = getContext().getString(StringRes.ndAccountRegisterAgreement);
        String agreementLinkStr = getContext().getString(StringRes.ndAccountRegisterAgreementLaw);
        if (agreementString.indexOf(agreementLinkStr) >= 0) {
            SpannableString ss = new SpannableString(agreementString);
            int index = agreementString.indexOf(agreementLinkStr);
            int len = agreementLinkStr.length();
            ss.setSpan(new AgreementClickSpan(this), index, index+len, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            agreementText.setText(ss);
            // LinkMovementMethod is needed for the span's click to fire.
            agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        }
        else {
            agreementText.setText(agreementString);
            agreementText.setOnClickListener(hintListener);
        }
        // Each new view forgets the account remembered before.
        lastAccountName = null;
        setOnInvisibleListener(new ViewInitCallback(this));
        // Runs last, after accountInput and passwordInput are assigned above.
        bindEditorActions();
    }
}
