/*
 * Hosts recommendation pages in a ViewPager with a three-button RadioGroup above and a sliding
 * indicator under the tabs. A tab check goes through scrollToTab, which moves the indicator, turns
 * the pager to that page and refreshes it; a swipe arrives in onPageSelected, which maps the
 * page's type back to a tab and calls selectTab. Both paths share currentTab, which also positions
 * the indicator after layout. The game page is left out and its tab hidden when the stored
 * gamesoft_stop setting is 1.
 */
package com.ralrazo.UI.more;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.ralrazo.UI.AppUiHelper;
import com.ralrazo.UI.R;
import com.ralrazo.UIBase.UIBaseAty;
import com.nd.calendar.common.ConfigHelper;

public class UISoftwareRecommendedAty extends UIBaseAty implements ViewPager.OnPageChangeListener, View.OnClickListener {

    View indicatorView;
    /**
     * Indexed in the RadioGroup's child order: 0 is the app tab, 1 the game tab, 2 the newest tab.
     */
    View[] tabViews = new View[3];
    public int currentTab = 0;

    private ViewPager viewPager;
    private SoftWareAdapter pagerAdapter;
    private RecommendPage softPage;
    private RecommendPage gamePage;
    private RecommendPage hotPage;
    private RadioGroup tabGroup;

    private RadioGroup.OnCheckedChangeListener tabCheckListener = new RadioGroup.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(RadioGroup group, int checkedId) {
            switch (checkedId) {
            case R.id.app_tab:
                scrollToTab(0);
                break;
            case R.id.game_tab:
                scrollToTab(1);
                break;
            case R.id.newest_tab:
                scrollToTab(2);
                break;
            default:
                break;
            }
        }
    };

    /**
     * 选择标签，跳转至页面
     * 
     * @param tab
     *            标签索引
     */
    private void scrollToTab(int tab) {
        try {
            currentTab = tab;
            AppUiHelper.slideToTab(indicatorView, tabViews, tab, null);
            switch (tab) {
            case 0:
                // The pager position comes from the adapter, not from the tab index, because the
                // game page may be absent; with it missing the hot page sits at position 1 while
                // its tab stays 2.
                viewPager.setCurrentItem(pagerAdapter.indexOfPage(softPage));
                refreshSoftPage();
                break;
            case 1:
                viewPager.setCurrentItem(pagerAdapter.indexOfPage(gamePage));
                refreshGamePage();
                break;
            case 2:
                viewPager.setCurrentItem(pagerAdapter.indexOfPage(hotPage));
                refreshHotPage();
                break;
            default:
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 选择标签
     * 
     * @param tab
     *            标签索引
     */
    private void selectTab(int tab) {
        try {
            currentTab = tab;
            AppUiHelper.slideToTab(indicatorView, tabViews, tab, null);
            // Assumes the radio buttons are the group's children at indices 0 to 2, matching
            // tabViews.
            RadioButton button = (RadioButton) tabGroup.getChildAt(tab);
            button.setChecked(true);
            switch (tab) {
            case 0:
                refreshSoftPage();
                break;
            case 1:
                refreshGamePage();
                break;
            case 2:
                refreshHotPage();
                break;
            default:
                break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化页面内容
     */
    private void initViews() {
        adjustViewLayout(R.id.viewbkId);

        viewPager = (ViewPager) findViewById(R.id.episodesviewpager);
        tabGroup = (RadioGroup) findViewById(R.id.tab_group);
        indicatorView = findViewById(R.id.thegameindicatorView);
        tabViews[0] = findViewById(R.id.app_tab);
        tabViews[1] = findViewById(R.id.game_tab);
        tabViews[2] = findViewById(R.id.newest_tab);
        tabGroup.setOnCheckedChangeListener(tabCheckListener);

        pagerAdapter = new SoftWareAdapter();
        findViewById(R.id.back_btn).setOnClickListener(this);

        if (softPage == null) {
            softPage = new PromotPage(this);
            pagerAdapter.addPage(softPage);
        }
        ConfigHelper configHelper = ConfigHelper.getInstance(this);
        int gameStatus = configHelper.loadIntKey("gamesoft_stop", 0);
        // With gamesoft_stop set to 1 the game page is never created, so the pager holds two pages
        // instead of three.
        if (gamePage == null && gameStatus != 1) {
            gamePage = new BlankPage(this);
            pagerAdapter.addPage(gamePage);
        }

        if (hotPage == null) {
            hotPage = new SoftRecommendPage(this);
            pagerAdapter.addPage(hotPage);
        }

        viewPager.setAdapter(pagerAdapter);
        viewPager.setOnPageChangeListener(this);

        // The hidden game tab keeps its child index, so the other tabs still map to 0 and 2; a
        // currentTab of 1 falls back to the first tab.
        if (gameStatus == 1) {
            View gameTab = ((RadioGroup) findViewById(R.id.tab_group)).getChildAt(1);
            gameTab.setVisibility(View.GONE);
            if (currentTab == 1) {
                currentTab = 0;
            }
        }

        // Checking the button may already fire tabCheckListener; the explicit scrollToTab below
        // still moves the pager and refreshes the page when the button was already checked, since
        // that reports no change.
        RadioButton button = (RadioButton) ((RadioGroup) findViewById(R.id.tab_group)).getChildAt(currentTab);
        button.setChecked(true);
        scrollToTab(currentTab);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.software_recommended);
        initViews();
    }

    /**
     * 移动标签下方的指示条
     */
    private class DelayedIndicatorTask implements Runnable {
        @Override
        public void run() {
            // Reads currentTab when it runs, so it follows whichever tab was chosen during the
            // delay.
            AppUiHelper.slideToTab(indicatorView, tabViews, currentTab, null);
        }
    }

    private void updateIndicator() {
        try {
            ViewGroup.LayoutParams params = indicatorView.getLayoutParams();
            // The indicator is three quarters of a tab's measured width, e.g. a 240 px tab gives a
            // 180 px bar; the slide is then repeated after 200 ms.
            params.width = tabViews[0].getMeasuredWidth() * 3 / 4;
            indicatorView.setLayoutParams(params);
            indicatorView.postDelayed(new DelayedIndicatorTask(), 200);
        } catch (Exception e) {

        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Measured widths are only known after layout, so the indicator is sized when window focus
        // changes rather than in onCreate.
        updateIndicator();
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Tabs are chosen by page type, not position: PromotPage is tab 0, BlankPage tab 1,
        // anything else tab 2.
        RecommendPage page = pagerAdapter.getPage(position);
        // The check listener is detached while selectTab checks the button, otherwise it would
        // call scrollToTab and set the pager item again from inside this callback; finally
        // restores it even if selection throws.
        tabGroup.setOnCheckedChangeListener(null);
        try {
            if (page instanceof PromotPage) {
                selectTab(0);
            } else if (page instanceof BlankPage) {
                selectTab(1);
            } else {
                selectTab(2);
            }
        } finally {
            tabGroup.setOnCheckedChangeListener(tabCheckListener);
        }
    }

    /**
     * 刷新软件推荐页
     */
    protected void refreshSoftPage() {
        softPage.refresh();
    }

    /**
     * 刷新精品游戏页
     */
    protected void refreshGamePage() {
        gamePage.refresh();
    }

    /**
     * 刷新最新应用页面
     */
    protected void refreshHotPage() {
        hotPage.refresh();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.back_btn:
            finish();
            break;

        default:
            break;
        }
    }
}
