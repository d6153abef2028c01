/*
 * Shows a screen with two action buttons and no data of its own. show() asks ContentManager to
 * display it by id. The base class then calls onCreateContent for a titled frame with no subtitle
 * action, and onViewCreated gives both buttons one shared ActionButtonClickListener.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.nd.commplatform.widget.NdFrameInnerContent;

public class ActionChoiceContent extends NdFrameInnerContent {

    protected View firstButton;
    protected View secondButton;

    public ActionChoiceContent(Context context) {
        super(context);
    }

    public static void show(Context context) {
        ContentManager.showContent(context, 4, 1113, null);
    }

    @Override
    protected void onCreateContent() {
        pending = true;
        loaded = true;
        title = getContext().getString(StringRes.action_choice_title);
        reloading = false;
        subtitle = null;
        clickListener = null;
        enabled = false;
        scrollable = true;
    }
    
    @Override
    protected void onLoad(boolean fromCache, int type) {
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutRes.action_choice, null);
    }

    @Override
    protected void onViewCreated(View view) {
        // Both buttons share a single listener. The buttons are kept in fields, so the listener
        // can compare the clicked view against them.
        ActionButtonClickListener listener = new ActionButtonClickListener(this);

        firstButton = view.findViewById(IdRes.action_first_button);
        firstButton.setOnClickListener(listener);

        secondButton = view.findViewById(IdRes.action_second_button);
        secondButton.setOnClickListener(listener);
    }
}
