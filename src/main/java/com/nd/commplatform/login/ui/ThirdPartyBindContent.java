/*
 * Collects an account and password to bind a third-party platform account. When fromCache is true,
 * onLoad takes the platform and the bound-account list from the LoginResult stored under 4004,
 * shows a hint and retitles the frame with the platform name. initView checks both fields and
 * calls bindThirdAccount, while registerAccount sends them to verifyThirdAccount without checks.
 * Both register their callback under TYPE_BIND and use platform, so onLoad must have set it first.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.commplatform.entry.NdThirdAccountTypeInfo;
import com.nd.commplatform.entry.NdThirdPartyPlatform;
import com.nd.commplatform.widget.NdFrameInnerContent;

import java.util.List;

public class ThirdPartyBindContent extends NdFrameInnerContent {
    /**
     * onLoad fills both fields from LoginResult 4004, and platform stays null until then.
     */
    NdThirdPartyPlatform platform;
    List bindedAccounts;

    protected EditText accountInput;
    protected EditText passwordInput;
    
    private static final int TYPE_BIND = 1;
    private TextView hintView;

    public ThirdPartyBindContent(Context context) {
        super(context);
    }

    /**
     * A null platform leaves the title set in onCreateContent. Otherwise notifyShow pushes the new
     * title.
     */
    private void updateTitle(NdThirdPartyPlatform platform) {
        if (null == platform) {
            return;
        }

        title = getContext().getString(StringRes.third_party_bind_title_format, platform.getName());
        notifyShow();
    }

    NdThirdAccountTypeInfo findAccountType(NdThirdPartyPlatform platform) {
        String type = platform.getType();
        // getType is called before this check, so platform must be non-null. The method returns
        // null when there is no list or no entry whose account type, as text, equals the platform
        // type ignoring case; "ABC" matches "abc".
        if (null == bindedAccounts) {
            return null;
        }

        int length = bindedAccounts.size();

        for (int i = 0; i < length; ++i) {
            String strType = String.valueOf(((NdThirdAccountTypeInfo) bindedAccounts.get(i)).getAccountType());
            if (strType.equalsIgnoreCase(type)) {
                return (NdThirdAccountTypeInfo) bindedAccounts.get(i);
            }
        }

        return null;
    }

    final void initView() {
        String account = accountInput.getText().toString();
        String password = passwordInput.getText().toString();

        // The account is checked before the password, so when both are empty only the account
        // message shows.
        if (TextUtils.isEmpty(account)) {
            ErrorDialogHelper.show(getContext(), StringRes.account_empty_hint);
        } else if (TextUtils.isEmpty(password)) {
            ErrorDialogHelper.show(getContext(), StringRes.password_empty_hint);
        } else {
            ThirdAccountBindCallback callback = new ThirdAccountBindCallback(this);
            onVisibilityChanged(false);
            setCallback(TYPE_BIND, callback, true);
            onVisibilityChanged(true);

            // platform must be non-null here, and onLoad sets it from result 4004.
            PlatformManager.getInstance().bindThirdAccount(platform.getType(), account, password, getContext(), callback);
        }
    }

    final void registerAccount() {
        String account = accountInput.getText().toString();
        String password = passwordInput.getText().toString();

        ThirdAccountValidateCallback callback = new ThirdAccountValidateCallback(this);
        onVisibilityChanged(false);
        setCallback(TYPE_BIND, callback, true);
        onVisibilityChanged(true);

        // Unlike initView, this does not reject empty fields. The null and false arguments go to
        // verifyThirdAccount as given.
        PlatformManager.getInstance().verifyThirdAccount(getContext(), platform.getType(), null, account, password, false, callback);
    }

    @Override
    public NdFrameInnerContent withIndex(int index) {
        // EmailSuffixes.attach runs on every withIndex call as well as in onViewCreated, so
        // accountInput must already be set by then.
        EmailSuffixes.attach(accountInput);

        return super.withIndex(index);
    }

    @Override
    protected void onCreateContent() {
        pending = true;
        loaded = true;
        title = getContext().getString(StringRes.third_party_bind_title);
        reloading = true;
        subtitle = getContext().getString(StringRes.third_party_bind_action);
        clickListener = new ThirdAccountClickListener(this);
        enabled = false;
        scrollable = true;
    }

    @Override
    protected void onLoad(boolean fromCache, int type) {
        if (fromCache) {
            LoginResult bindPc = null;

            bindPc = ContentManager.getResult(4004);

            if (null != bindPc){
                platform = (NdThirdPartyPlatform) bindPc.get("platform");
                bindedAccounts = (List) bindPc.get("binded");

                // platform is used without a null check, so result 4004 must carry a "platform"
                // entry.
                hintView.setText(getContext().getString(StringRes.third_party_bind_hint_format, platform.getName()));
                hintView.setVisibility(View.VISIBLE);

                updateTitle(platform);
                // Once the result is removed, later loads skip this block and keep the current
                // platform.
                ContentManager.removeResult(4004);
            }
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutRes.third_party_bind, null);
    }

    @Override
    protected void onViewCreated(View view) {
        accountInput = (EditText) view.findViewById(IdRes.third_party_account);
        EmailSuffixes.attach(accountInput);
        passwordInput = (EditText) view.findViewById(IdRes.third_party_password);
        hintView = (TextView) view.findViewById(IdRes.third_party_hint);
        // The hint starts hidden and is shown once a platform has been loaded.
        hintView.setVisibility(View.GONE);
    }
}
