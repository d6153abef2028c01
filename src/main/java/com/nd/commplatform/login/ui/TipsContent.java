/*
 * Shows a tip message. showTips stores the text in a LoginResult keyed 10003 and shows view 4007.
 * On a visible load, the page consumes that result, shows the text and fills a footer with the
 * platform user name.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.nd.commplatform.widget.NdFrameInnerContent;

public class TipsContent extends NdFrameInnerContent {
    private String tips;
    private TextView tipsView;
    private TextView footerView;

    public TipsContent(Context context) {
        super(context);
    }

    public static void showTips(String info) {
        LoginResult result = new LoginResult(10003);
        result.put("tips", info);
        ContentManager.showView(4007, false, result);
    }

    private void initView() {
        // Without a pending result, the method returns early and tips keeps its previous text.
        LoginResult result = ContentManager.getResult(10003);
        if (result == null) {
            return;
        }

        tips = (String) result.get("tips");

        ContentManager.removeResult(result);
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
        // Focus is cleared on every load. Both text views come from onViewCreated and must exist
        // before a visible load.
        clearFocus();
        if (!visibility) {
            return;
        }

        initView();

        tipsView.setText(tips);
        footerView.setText(getContext().getString(StringRes.tipsFooter, PlatformManager.getInstance().getUserName()));
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        return inflater.inflate(LayoutRes.tips, null);
    }

    @Override
    protected void onViewCreated(View view) {
        // The back and action listeners each receive this instance.
        findViewById(IdRes.back).setOnClickListener(new TipsBackClickListener(this));
        findViewById(IdRes.tipsAction).setOnClickListener(new TipsLinkClickListener(this));
        tipsView = (TextView) findViewById(IdRes.tipsText);
        footerView = (TextView) findViewById(IdRes.tipsFooter);
    }
}
