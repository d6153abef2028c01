/*
 * Shows one category as two tabbed lists over a custom view pager. The URL extra supplies both the
 * title, read from its title parameter, and the base request for each page; CategoryPagerAdapter
 * adds a sort parameter per page and calls back into createPageView, which builds a list with its
 * own AppListAdapter. Back first closes an open wait dialog and otherwise finishes the activity,
 * and the pager's views are released on destroy.
 */
package com.telmemex.assistant.mobile.market.soft;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.activity.base.NdAnalyticsActivity;
import com.telmemex.assistant.mobile.market.common.ActivityTitleHelper;
import com.telmemex.assistant.mobile.market.common.AppListAdapter;
import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;
import com.telmemex.assistant.mobile.market.viewpager.CustomPagerAdapter;
import com.telmemex.assistant.mobile.market.viewpager.CustomViewPager;
import com.telmemex.assistant.mobile.market.viewpager.FixedTabsView;
import com.telmemex.assistant.mobile.market.viewpager.TabsAdapter;
import com.telmemex.assistant.mobile.market.widget.WaitDialog;

public class CategoryActivity extends NdAnalyticsActivity {
    private String title;
    /**
     * Package-visible so CategoryPagerAdapter can build each page's request from it; it must be
     * set before initPager runs.
     */
    String url;
    private int[] titleResIds;
    private PagerAdapter pagerAdapter = null;
    private int initialPage = 0;

    private void initTitleBar() {
        ActivityTitleHelper.setTitle(this, getTitleFromUrl(url), 0);
        ActivityTitleHelper.setBackListener(this, new CategoryBackListener(this));
    }

    final void goBack() {
        finish();
    }

    /**
     * The title array must exist before createPagerAdapter, which passes it to the adapter; the
     * same array feeds the tabs.
     */
    private void initPager() {
        this.titleResIds = new int[]{R.string.market_soft_category_new, R.string.market_soft_category_rank};
        this.pagerAdapter = createPagerAdapter();
        CustomViewPager viewPager = (CustomViewPager) this.findViewById(R.id.market_viewflow);
        viewPager.setOffscreenPageLimit(0);
        viewPager.setAdapter(this.pagerAdapter);
        viewPager.requestFocus();
        // With two titles and initialPage 0 this starts at 2000, that is a multiple of the tab
        // count plus initialPage, so adding a tab moves the start index.
        viewPager.setCurrentItem(1000 * this.titleResIds.length + this.initialPage);
        FixedTabsView tabsView = (FixedTabsView) findViewById(R.id.market_tabsview);
        tabsView.setTabProvider(new TabsAdapter(this, this.titleResIds));
        tabsView.setViewPager(viewPager);
    }

    private PagerAdapter createPagerAdapter() {
        return new CategoryPagerAdapter(this, this.titleResIds);
    }

    /**
     * Shorthand for list type 0.
     */
    View createPageView(int position, String url, boolean numbered) {
        return createPageView(position, url, numbered, 0);
    }

    /**
     * Each call inflates a fresh pull-to-refresh layout and starts its own adapter, so every page
     * loads its list on its own; numbered and type go straight to AppListAdapter.
     */
    View createPageView(int position, String url, boolean numbered, int type) {
        LayoutInflater inflater = (LayoutInflater) this.getSystemService(LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.market_list_view_pulltorefresh, null);
        ListView listView = (ListView) view.findViewById(R.id.market_scroll_tab_1);
        AppListAdapter adapter = new AppListAdapter(this, listView, url, type);
        adapter.setNumbered(numbered);
        adapter.start();
        listView.setFocusable(true);
        listView.requestFocus();
        return view;
    }

    /**
     * Used for the title bar; the TITLE extra is read in onCreate but not used for the title.
     */
    String getTitleFromUrl(String url) {
        RequestBuilder rb = new RequestBuilder(url);
        String title = rb.getTextValue("title");
        return title;
    }

    /**
     * The layout is set first so findViewById finds the pager and tabs, and URL is read before
     * initTitleBar and initPager because both use it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.market_viewflow_two);
        this.title = getIntent().getStringExtra("TITLE");
        this.url = getIntent().getStringExtra("URL");
        initTitleBar();
        initPager();
    }

    /**
     * The cast holds because createPagerAdapter always builds a CategoryPagerAdapter.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        ((CustomPagerAdapter) pagerAdapter).releaseViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Back closes an open wait dialog first, and only a second back leaves the screen.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && WaitDialog.isVisible()) {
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
