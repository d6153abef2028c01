/*
 * Shows a swipeable market screen with four tabs. setupViewPager builds the tab title list and
 * hands it to a FocusPagerAdapter, which calls back into createListPage or createPage to build
 * each page, and it links a FixedTabsView to the pager. onCreate inflates the layout, sets up the
 * pager and then the title, and posts an InitRunnable on a Handler shared by the class to run two
 * seconds later. onPause pins the visible page through CustomPagerAdapter, and onDestroy lets the
 * adapter release its views. The first Back press finishes the activity and clears the shared
 * AppFlags.focusOpen flag, and Menu shows the title menu.
 */
package com.telmemex.assistant.mobile.market.focus;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.activity.base.NdAnalyticsActivity;
import com.telmemex.assistant.mobile.market.activity.common.AppListView;
import com.telmemex.assistant.mobile.market.common.ActivityTitleHelper;
import com.telmemex.assistant.mobile.market.config.AppFlags;
import com.telmemex.assistant.mobile.market.soft.CategoryActivity;
import com.telmemex.assistant.mobile.market.soft.SoftListAdapter2;
import com.telmemex.assistant.mobile.market.viewpager.CustomPagerAdapter;
import com.telmemex.assistant.mobile.market.viewpager.CustomViewPager;
import com.telmemex.assistant.mobile.market.viewpager.FixedTabsView;
import com.telmemex.assistant.mobile.market.viewpager.TabsAdapter;

public class FocusActivity extends NdAnalyticsActivity {

    /**
     * Created once in the static initializer and shared by every instance. Handler() binds it to
     * the looper of the thread that loads the class, and it carries the delayed InitRunnable.
     */
    private static Handler handler;
    Context context;
    LayoutInflater inflater;
    CustomViewPager viewPager;
    private int[] tabTitles;
    /**
     * Index of the tab shown first; 1 selects the recommend entry in tabTitles.
     */
    private int startPage = 1;

    private boolean exiting = false;

    static {
        handler = new Handler();
    }

    /**
     * Builds one page: an AppListView centred in a full-size LinearLayout and filled by a
     * GuessYouLikeAdapter bound to that list view. The adapter takes displayRank and isPreloaded
     * and starts loading before the layout is returned. FocusPagerAdapter uses this page for tab
     * 3.
     */
    final LinearLayout createPage(Context pageContext, String adUrl, String url,
            boolean displayRank, int count, boolean isPreloaded) {
        AppListView appListView = new AppListView(pageContext, adUrl, count,
                displayRank);
        LinearLayout layout = new LinearLayout(pageContext);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);
        layout.setGravity(Gravity.CENTER);
        layout.addView(appListView);
        GuessYouLikeAdapter adapter = new GuessYouLikeAdapter(pageContext,
                appListView, url);
        adapter.setShowRank(displayRank);
        adapter.setPreloaded(isPreloaded);
        adapter.load();
        return layout;
    }

    private PagerAdapter createAdapter() {
        return new FocusPagerAdapter(this, this.tabTitles);
    }

    private void setupTitle() {
        ActivityTitleHelper.initTitle(this, R.string.market_label, 8);
    }

    private void setupViewPager() {
        // FocusPagerAdapter.createView switches on positions 0 to 3 in the same order as these
        // titles, so reordering here must be matched there.
        tabTitles = new int[] { R.string.market_foucs_category, R.string.market_foucs_recommend, R.string.market_foucs_hot, R.string.market_foucs_guessyoulike };
        this.viewPager = ((CustomViewPager) this.findViewById(R.id.market_viewflow));
        PagerAdapter pagerAdapter = this.createAdapter();
        this.viewPager.setOffscreenPageLimit(0);
        this.viewPager.setAdapter(pagerAdapter);
        this.viewPager.requestFocus();
        // Starts at tabTitles.length * 1000 + startPage, here 4 * 1000 + 1 = 4001, which equals
        // startPage modulo the tab count (4001 % 4 = 1).
        this.viewPager.setCurrentItem(this.tabTitles.length * 1000 + this.startPage);
        FixedTabsView tabs = (FixedTabsView) this.findViewById(R.id.market_swipey_tabs);
        tabs.setTabProvider(new TabsAdapter(this, tabTitles));
        tabs.setViewPager(this.viewPager);
    }

    /**
     * Inflates the pull-to-refresh list layout without a parent and attaches a SoftListAdapter2
     * for url to its list. Item clicks are set to open CategoryActivity with -1 and the
     * app-category title. FocusPagerAdapter uses this page for tab 0 with the category URL.
     */
    View createListPage(String url) {
        View view = inflater.inflate(R.layout.market_list_view_pulltorefresh, null);
        ListView listView = (ListView) view.findViewById(R.id.market_scroll_tab_1);
        SoftListAdapter2 adapter = new SoftListAdapter2(this, url);
        adapter.setListView(listView);
        adapter.setItemClickTarget(CategoryActivity.class, -1, R.string.market_soft_category_app);
        return view;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // inflater is set before setupViewPager so that createListPage can use it whenever the
        // pager builds tab 0.
        inflater = (LayoutInflater)this.getSystemService(android.content.Context.LAYOUT_INFLATER_SERVICE);
        setContentView(R.layout.market_focus);
        this.setupViewPager();
        this.setupTitle();
        InitRunnable initRunnable = new InitRunnable(this);
        // After two seconds, InitRunnable calls refresh and then updateSearchTipCount on this
        // activity.
        handler.postDelayed(initRunnable, 2000L);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the title menu, then casts the pager's adapter to CustomPagerAdapter, which
        // FocusPagerAdapter extends, so that it can release its page views.
        ActivityTitleHelper.hideMenu();
        ((CustomPagerAdapter) viewPager.getAdapter()).releaseViews();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean result = false;
        // Only the first press without repeat is handled, and the activity always finishes;
        // focusOpen is just cleared first. Returning false here does not consume the key.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN && event.getRepeatCount() == 0) {
            this.exiting = false;
            if (AppFlags.focusOpen == true) {
                AppFlags.focusOpen = false;
                this.finish();
            }
            else {
                this.finish();
            }
        }
        else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean result = false;
        // The title menu is shown on key-up and the key is consumed.
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            ActivityTitleHelper.showMenu(this);
            result = true;
        }
        else {
            result = super.onKeyUp(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // viewPager is looked up again if onPause runs before it was assigned.
        if (null == viewPager) {
            viewPager = (CustomViewPager)findViewById(R.id.market_viewflow);
        }
        // Hands the current position and its view to the static CustomPagerAdapter.pinView.
        CustomPagerAdapter.pinView(viewPager.getCurrentItem(), viewPager.getCurrentView());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The title menu is hidden each time the screen comes back to the front.
        ActivityTitleHelper.hideMenu();
    }
}
