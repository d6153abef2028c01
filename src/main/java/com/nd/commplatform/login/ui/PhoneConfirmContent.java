/*
 * Shows a phone-confirmation page. openPhoneConfirm closes page 1004, packs the number into a
 * LoginResult keyed 10007 and shows the content. When the page becomes visible, initView reads
 * that number back and removes the result, so it is consumed once.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.commplatform.widget.NdFrameInnerContent;

public class PhoneConfirmContent extends NdFrameInnerContent {
    String phoneNumber;

    public PhoneConfirmContent(Context context) {
        super(context);
    }

    public static void openPhoneConfirm(Context context, String phoneNumber) {
        ContentManager.closePage(1004);
        LoginResult result = new LoginResult(10007);
        result.put("phoneNumber", phoneNumber);
        ContentManager.showContent(context, -1, 0xfa8, result);
    }

    private void initView() {
        LoginResult result = ContentManager.getResult(10007);
        // With no pending result, phoneNumber keeps whatever it held before, and the removal below
        // still runs.
        if (result == null) {
        } else {
            phoneNumber = (String) result.get("phoneNumber");
        }
        ContentManager.removeResult(10007);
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
            initView();
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutRes.phoneConfirm, null);
    }

    @Override
    protected void onViewCreated(View view) {
        // Each of the three listeners receives this instance, so its handler can reach the page
        // and its phoneNumber.
        findViewById(IdRes.back).setOnClickListener(new PhoneConfirmBackListener(this));
        findViewById(IdRes.confirmNext).setOnClickListener(new PhoneConfirmNextListener(this));
        findViewById(IdRes.link).setOnClickListener(new PhoneConfirmLinkListener(this));
    }
}
