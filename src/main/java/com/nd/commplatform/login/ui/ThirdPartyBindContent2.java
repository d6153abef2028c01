/*
 * Inner frame content for binding a third-party platform account with a user name and a password.
 * onCreateContent sets the title, subtitle, a BindActionListener and the flags, and onViewCreated
 * finds the input fields and hides the hint text. On the first load, onLoad reads the platform
 * from the ContentManager result stored under 4002 and, if one is there, retitles the content with
 * the platform's name.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.nd.commplatform.entry.NdThirdPartyPlatform;
import com.nd.commplatform.widget.NdFrameInnerContent;

public class ThirdPartyBindContent2 extends NdFrameInnerContent {
    private static final int DEFAULT_FLAG = 1;

    private TextView hintView;
    EditText userNameInput;
    EditText passwordInput;
    NdThirdPartyPlatform platform;

    public ThirdPartyBindContent2(Context context) {
        super(context);
    }

    private void showPlatform(NdThirdPartyPlatform platform) {
        // A null platform keeps the default title from onCreateContent. Otherwise the title is
        // formatted with the platform name and notifyShow is called after the change.
        if (null == platform)
            return;
        this.title = getContext().getString(StringRes.ndAccountSinaTitleFormat, platform.getName());
        notifyShow();
    }

    @Override
    public NdFrameInnerContent withIndex(int index) {
        // This depends on onViewCreated having already run, because userNameInput is assigned
        // there.
        EmailSuffixes.attach(userNameInput);
        return super.withIndex(index);
    }

    @Override
    protected void onCreateContent() {
        this.loaded = pending = true;
        this.title = getContext().getString(StringRes.ndAccountSinaTitle);
        this.subtitle = getContext().getString(StringRes.ndAccountSinaButtonRight);
        this.clickListener = new BindActionListener(this);
        this.reloading = this.scrollable = true;
        this.enabled = false;
    }

    @Override
    protected void onLoad(boolean firstLoad, int index) {
        if (firstLoad) {
            LoginResult result = ContentManager.getResult(4002);
            if (null != result) {
                platform = (NdThirdPartyPlatform)result.getParam("platform");
                showPlatform(platform);
            }
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutRes.ndAccountSina, null);
    }

    @Override
    protected void onViewCreated(View view) {
        userNameInput = (EditText)view.findViewById(IdRes.ndAccountSinaAccount);
        EmailSuffixes.attach(userNameInput);
        passwordInput = (EditText)view.findViewById(IdRes.ndAccountSinaPassword);
        hintView = (TextView)view.findViewById(IdRes.ndAccountSinaContent);
        hintView.setVisibility(View.GONE);
    }
}
