/*
 * Shows the guess-you-like list as its own screen. onCreate reads the GROUPID extra, then
 * setupContent adds a title with a back button and a page built like FocusActivity.createPage,
 * using ad slot 46 and the service URL. The title back button (through GuessYouLikeBackListener)
 * and the Back key both go through finishOrReturn. That method either asks a hosting MainActivity
 * to close this group's page or finishes the activity.
 */
package com.telmemex.assistant.mobile.market.focus;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.activity.base.NdAnalyticsActivity;
import com.telmemex.assistant.mobile.market.activity.common.AppListView;
import com.telmemex.assistant.mobile.market.api.ApiUrls;
import com.telmemex.assistant.mobile.market.common.ActivityTitleHelper;
import com.telmemex.assistant.mobile.market.main.MainActivity;

public class GuessYouLikeActivity extends NdAnalyticsActivity {

    Context context;
    LinearLayout contentLayout;
    int groupId;

    /**
     * Built the same way as FocusActivity.createPage: an AppListView centred in a full-size layout
     * and fed by a GuessYouLikeAdapter that starts loading before the layout is returned.
     */
    private LinearLayout createPage(Context context, String adUrl, String url, boolean displayRank,
            int count, boolean isPreloaded) {
        // display rank, count, is preloaded data
        AppListView appListView = new AppListView(context, adUrl, count, displayRank);
        LinearLayout layout = new LinearLayout(context);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);
        layout.setGravity(Gravity.CENTER);
        layout.addView(appListView);
        GuessYouLikeAdapter adapter = new GuessYouLikeAdapter(context, appListView, url);
        adapter.setShowRank(displayRank);
        adapter.setPreloaded(isPreloaded);
        adapter.load();
        return layout;
    }

    /**
     * Closes through the parent only when this activity runs inside a MainActivity and a nonzero
     * group id was passed. A missing GROUPID extra reads as 0, so a plain launch simply finishes.
     * The recommend title and true are passed to closePage.
     */
    final void finishOrReturn() {
        boolean isShowRecommand = true;
        Activity parentActivity = getParent();
        if ((parentActivity instanceof MainActivity) && this.groupId != 0) {
            ((MainActivity) parentActivity).closePage(this.groupId,
                    R.string.market_foucs_recommend, isShowRecommand);
        }
        else {
            this.finish();
        }
    }

    private void setupContent() {
        // back listener
        GuessYouLikeBackListener listener = new GuessYouLikeBackListener(this);
        ActivityTitleHelper.initTitleWithBack(this, R.string.market_detail_tab_recommend, listener);

        // guess you like contents
        this.contentLayout = ((LinearLayout) findViewById(R.id.market_content));
        String adUrl = ApiUrls.getAdUrl(46);
        String url = ApiUrls.getServiceUrl(1);
        // Passes -1 as the item count here, where FocusActivity's tab passes 9999.
        LinearLayout layout = createPage(this, adUrl, url, false, -1, false);
        this.contentLayout.addView(layout);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.context = this;

        setContentView(R.layout.market_guessyoulike);
        Intent intent = getIntent();
        this.groupId = intent.getIntExtra("GROUPID", 0);
        setupContent();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Every Back key-down event, repeats included, is consumed and routed to finishOrReturn.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishOrReturn();
            result = true;
        }
        else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
