/*
 * Asks the user to confirm sending a verification code to a phone number. openVerifyPage stores
 * the number in a LoginResult keyed 10001 and shows view 4002. A visible onLoad consumes that
 * result and shows a message built from the platform uin and the number. requestVerifyCode sends
 * the code through PlatformManager.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

public class PhoneVerifyContent extends NdFrameInnerContent {

    Button nextButton;
    private TextView phoneView;
    String phoneNo;

    public PhoneVerifyContent(Context context) {
        super(context);
    }

    public static void openVerifyPage(String phoneNo) {
        LoginResult result = new LoginResult(10001);
        result.put("phoneNo", phoneNo);
        ContentManager.showView(4002, false, result);
    }

    /**
     * The result is removed by object here rather than by key. With no result, the method returns
     * early and phoneNo keeps its prior value.
     */
    private void initView() {
        LoginResult result = ContentManager.getResult(10001);
        if (result == null) {
            return;
        }

        phoneNo = (String) result.get("phoneNo");
        ContentManager.removeResult(result);
    }

    final void requestVerifyCode() {
        // The next button is disabled before sending, and nothing in this class enables it again.
        this.nextButton.setEnabled(false);
        PhoneCodeSentCallback callback = new PhoneCodeSentCallback(this);
        this.addCallbackAny(callback);
        onVisibilityChanged(true);
        PlatformManager.getInstance().sendVerifyCode(getContext(), callback);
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
        clearFocus();
        if (!visibility) {
            return;
        }
        initView();
        // The format arguments are the uin and phoneNo, in that order. phoneView comes from
        // onViewCreated, which must run first.
        phoneView.setText(getContext().getString(StringRes.verifyPhoneMessage,
                new String[] { PlatformManager.getInstance().getUin(), phoneNo }));
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutRes.phoneVerify, null);
    }

    @Override
    protected void onViewCreated(View view) {
        findViewById(IdRes.back).setOnClickListener(new PhoneBackClickListener(this));
        nextButton = (Button) findViewById(IdRes.verifyNext);
        nextButton.setOnClickListener(new PhoneNextClickListener(this));
        phoneView = (TextView) findViewById(IdRes.verifyPhone);
    }

}
