/*
 * Shows the game categories as a single list: the URL extra feeds a CategoryListAdapter, and
 * tapping a row opens CategoryActivity. Back closes an open wait dialog first, and otherwise
 * finishes the activity.
 */
package com.telmemex.assistant.mobile.market.soft;

import android.os.Bundle;
import android.view.KeyEvent;
import android.widget.ListView;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.activity.base.NdAnalyticsActivity;
import com.telmemex.assistant.mobile.market.common.ActivityTitleHelper;
import com.telmemex.assistant.mobile.market.widget.WaitDialog;

public class GameActivity extends NdAnalyticsActivity {
    private String title;
    private String url;

    private void initTitleBar() {
        ActivityTitleHelper.setTitle(this, R.string.market_name_game, 0);
        ActivityTitleHelper.setBackListener(this, new GameBackListener(this));
    }

    final void goBack() {
        finish();
    }

    /**
     * setListView has to come before setItemClickTarget, which sets the listener on that list;
     * group id -1 and the title resource are passed to SoftItemClickListener.
     */
    void initList(String url) {
        ListView listView = (ListView) findViewById(R.id.market_scroll_tab_1);
        CategoryListAdapter adapter = new CategoryListAdapter(this, url);
        adapter.setListView(listView);
        adapter.setItemClickTarget(CategoryActivity.class, -1, R.string.market_soft_category_app);
    }

    /**
     * The layout is set before initList so the list view can be found.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_game);
        this.title = getIntent().getStringExtra("TITLE");
        this.url = getIntent().getStringExtra("URL");
        initTitleBar();
        initList(this.url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // An open wait dialog takes the first press.
        if (keyCode == KeyEvent.KEYCODE_BACK && WaitDialog.isVisible()) {
            WaitDialog.hideWait();
            result = true;
        } else if (keyCode == KeyEvent.KEYCODE_BACK) {
            goBack();
            result = true;
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }
}
