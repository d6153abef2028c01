/*
 * Shows a phone-input page. openPhoneInput closes page 1004, stores the number in a LoginResult
 * keyed 10000 and shows the content. Each time the page becomes visible, it fills the phone field
 * and then consumes that result through initView.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

public class PhoneInputContent extends NdFrameInnerContent {
    String phoneNumber;
    private TextView phoneView;

    public PhoneInputContent(Context context) {
        super(context);
    }

    public static void openPhoneInput(Context context, String phoneNumber) {
        ContentManager.closePage(1004);
        LoginResult result = new LoginResult(10000);
        result.put("phoneNumber", phoneNumber);
        ContentManager.showContent(context, -1, 0xfa0, result);
    }

    private void initView() {
        LoginResult result = ContentManager.getResult(10000);
        // Without a pending result, phoneNumber keeps its previous value, and removeResult still
        // runs.
        if (result == null) {
        } else {
            phoneNumber = (String) result.get("phoneNumber");
        }
        ContentManager.removeResult(10000);
    }

    @Override
    public NdFrameInnerContent withIndex(int index) {
        return super.withIndex(index);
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
        if (visibility) {
            // The field shows the account id held by LoginFlow, not the number from the result.
            // phoneView is set in onViewCreated, which must have run before a visible load.
            phoneView.setText(LoginFlow.getAccountId());
            initView();
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutRes.phoneInput, null);
    }

    @Override
    protected void onViewCreated(View view) {
        findViewById(IdRes.back).setOnClickListener(new PhoneInputBackListener(this));

        findViewById(IdRes.inputNext).setOnClickListener(new PhoneInputNextListener(this));

        findViewById(IdRes.link).setOnClickListener(new PhoneInputLinkListener(this));

        this.phoneView = (TextView) findViewById(IdRes.inputPhone);

    }
}
