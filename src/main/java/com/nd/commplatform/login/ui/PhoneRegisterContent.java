/*
 * Registers a phone number by SMS code: the user enters a number, requests a code, then submits
 * number and code to PlatformManager. The number can be prefilled by passing it in a LoginResult
 * keyed 10006 to openRegisterPage or openRegisterInline; onLoad consumes that result and writes it
 * into the phone field. The request and submit paths each disable their button, register a
 * callback with addCallbackAny and call onVisibilityChanged(true) before the platform call.
 */
package com.nd.commplatform.login.ui;

import android.app.AlertDialog;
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

public class PhoneRegisterContent extends NdFrameInnerContent {
    TextView hintView;
    Button requestButton;
    Button submitButton;
    private EditText phoneEdit;
    private String phoneNumber;
    private EditText pwdEdit;
    Handler timerHandler;
    /**
     * Set to 40 in the constructor; CountdownHandler receives this instance and so can read it.
     */
    int countdownSeconds;

    public PhoneRegisterContent(Context context) {
        super(context);
        this.countdownSeconds = 40;
    }

    public static void openRegisterPage(Context context, String phoneNumber) {
        LoginResult result = new LoginResult(10006);
        result.put("phoneNumber", phoneNumber);
        ContentManager.showContent(context, -1, 0xfa1, result);
    }

    /**
     * Touching outside the dialog does not dismiss it. The OK listener receives showBack, and
     * DialogBackKeyListener handles keys while the dialog is open.
     */
    void showDialog(boolean showBack, String title, String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle(title);
        builder.setMessage(msg);

        final boolean showBack2 = showBack;
        builder.setPositiveButton(StringRes.dialogOk, new ConfirmClickListener(
                this, showBack2));

        builder.setOnKeyListener(new DialogBackKeyListener(this));
        builder.show().setCanceledOnTouchOutside(false);
    }

    /**
     * Unlike openRegisterPage, this needs no Context and shows the view with false; initView below
     * shows the same view with true and no result.
     */
    public static void openRegisterInline(String phoneNumber) {
        LoginResult result = new LoginResult(10006);
        result.put("phoneNumber", phoneNumber);
        ContentManager.showView(0xfa1, false, result);
    }

    public static void initView() {
        ContentManager.showView(0xfa1, true, null);
    }

    // Accepts only 11-digit numbers.
    private boolean validatePhone(String phone) {
        // The number is trimmed before both checks, so " 13812345678 " passes, while "1381234567"
        // (10 digits) and "1381234567a" fail. The bounds 48 and 57 are the char codes of '0' and
        // '9'.
        String phoneRegex = phone.trim();
        if (TextUtils.isEmpty(phoneRegex)) {
            ErrorDialogHelper.show(getContext(), StringRes.emptyPhone);
            return false;
        }

        boolean check = phoneRegex.length() == 11;
        for (int i = 0; i < phoneRegex.length(); i++) {
            if (phoneRegex.charAt(i) < 48 || phoneRegex.charAt(i) > 57) {
                check = false;
                break;
            }
        }

        if (!check) {
            ErrorDialogHelper.show(getContext(), StringRes.invalidPhone);
            return false;
        }

        return true;
    }

    final void onRequestCode() {
        // This check is looser than validatePhone: dashes are removed only to count length. So
        // "138-1234-5678" (11 digits) passes and "138-1234-567" (10) fails, but letters or extra
        // digits are not rejected. The text with its dashes is what gets sent.
        String phoneRegex = phoneEdit.getText().toString();
        if (phoneRegex == null
                || phoneRegex.trim().equals("".trim())) {
            Toast.makeText(getContext(), StringRes.emptyPhone, Toast.LENGTH_LONG).show();
        } else if (phoneRegex.replace("-", "".trim()).length() < 11) {
            Toast.makeText(getContext(), StringRes.invalidPhone, Toast.LENGTH_LONG).show();
        } else {
            pwdEdit.requestFocus();
            requestButton.setEnabled(false);
            PhoneRequestCallback callback = new PhoneRequestCallback(
                    this);
            this.addCallbackAny(callback);
            onVisibilityChanged(true);
            PlatformManager.getInstance().requestPhoneCode(phoneRegex, getContext(), callback);
        }
    }

    /**
     * Sends one empty Message to start CountdownHandler at once; before that, the hint becomes
     * visible and the request button is disabled.
     */
    final void startCountdown() {
        requestButton.setEnabled(false);
        hintView.setVisibility(View.VISIBLE);
        timerHandler = new CountdownHandler(this);

        timerHandler.sendMessage(new Message());
    }

    final void onSubmit() {
        // Submission first applies the strict 11-digit rule, which shows an error dialog on
        // failure, and only then checks that a code was entered.
        String phone = phoneEdit.getText().toString();
        if (!validatePhone(phone)) {
            return;
        }

        String code = pwdEdit.getText().toString();
        if (code == null
                || code.trim().equals("".trim())) {
            Toast.makeText(getContext(), StringRes.emptyCode, Toast.LENGTH_LONG).show();
        } else {
            submitButton.setEnabled(false);

            // TaskResultListener gets the phone text as typed; validatePhone trims only its own
            // copy.
            TaskResultListener callback = new TaskResultListener(this, phone);
            this.addCallbackAny(callback);
            this.onVisibilityChanged(true);
            PlatformManager.getInstance().submitPhoneCode(code, phone, getContext(), callback);
        }
    }

    private void loadPhone() {
        LoginResult result = ContentManager.getResult(10006);
        if (result == null) {

        } else {
            phoneNumber = (String) result.get("phoneNumber");
        }
        ContentManager.removeResult(10006);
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

    @Override
    protected void onLoad(boolean visibility, int index) {
        // Focus is cleared on every load, visible or not. The phone field is refilled only on a
        // visible load, from phoneNumber, which keeps its previous value when no result was
        // pending.
        clearFocus();
        if (visibility) {
            loadPhone();
            phoneEdit.setText(phoneNumber);
        }

    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutRes.phoneRegister, null);
    }

    @Override
    protected void onViewCreated(View view) {
        ((TextView) findViewById(IdRes.registerTitle))
                .setText(getContext()
                        .getString(StringRes.registerTitle, PlatformManager.getInstance().getUin()));

        findViewById(IdRes.back).setOnClickListener(new PhoneRegisterBackListener(this));

        submitButton = (Button) findViewById(IdRes.registerSubmit);
        submitButton.setOnClickListener(new PhoneRegisterSubmitListener(this));

        requestButton = (Button) findViewById(IdRes.registerRequestCode);
        requestButton.setOnClickListener(new PhoneRegisterRequestListener(this));

        hintView = (TextView) findViewById(IdRes.countdownHint);
        phoneEdit = (EditText) findViewById(IdRes.phoneEdit);
        pwdEdit = (EditText) findViewById(IdRes.codeEdit);
    }
}
