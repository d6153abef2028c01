/*
 * Presents a two-field text entry screen inside the platform frame. The base class drives the
 * calls: onCreateContent fills in the frame settings, createContentView inflates the layout, and
 * onViewCreated stores both EditText fields for code that reads them later. onLoad is empty, so no
 * data is fetched when the screen appears.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.nd.commplatform.widget.NdFrameInnerContent;

public class AccountInputContent extends NdFrameInnerContent {
    protected EditText firstInput;
    protected EditText secondInput;

    private static final int TYPE_INPUT = 1;

    public AccountInputContent(Context context) {
        super(context);
    }

    @Override
    protected void onCreateContent() {
        // Frame settings consumed by the base class; this screen enables reloading and wires a
        // subtitle action to BindAccountClickListener.
        pending = true;
        loaded = true;
        title = getContext().getString(StringRes.account_input_title);
        reloading = true;
        subtitle = getContext().getString(StringRes.account_input_action);
        clickListener = new BindAccountClickListener(this);
        enabled = false;
        scrollable = true;
    }

    @Override
    protected void onLoad(boolean fromCache, int type) {
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutRes.account_input, null);
    }

    @Override
    protected void onViewCreated(View view) {
        // Both lookups run only after inflation, so both fields stay null until onViewCreated has
        // run and any earlier reader gets null.
        firstInput = (EditText) view.findViewById(IdRes.account_first_input);
        secondInput = (EditText) view.findViewById(IdRes.account_second_input);
    }
}
