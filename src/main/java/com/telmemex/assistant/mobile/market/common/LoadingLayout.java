/*
 * Acts as the LoadingView container, rebuilding its content when attached to a window and dropping
 * the content and child view references when detached.
 */
package com.telmemex.assistant.mobile.market.common;

import android.content.Context;
import android.widget.LinearLayout;

class LoadingLayout
    extends LinearLayout {
    final LoadingView owner;

    public LoadingLayout(LoadingView loadingView, Context context) {
        super(context);
        owner = loadingView;
    }

    @Override
    protected void onAttachedToWindow() {
        // showLoading re-inflates the page and applies the current state, so a state set while
        // detached shows up when the layout is attached again.
        if(owner.container != null)
            owner.showLoading();
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        // With the child references set to null, showRetry, showNotice and resetToLoading only
        // record the state until the next attach, because they check loadingImage first.
        if(owner.container != null){
            owner.container.removeAllViews();
            owner.loadingImage = null;
            owner.loadingBar = null;
            owner.loadingText = null;
            owner.noticeText = null;
        }
        super.onDetachedFromWindow();
    }
}
