/*
 * Row of tabs kept in step with a CustomViewPager. Once both the pager and a TabProvider are set,
 * in either order, it rebuilds one tab per provider view with equal widths and thin dividers
 * between them. Each tab is wired to a TabClickListener, and the tab for the pager's current item
 * is selected. When the pager selects a page, the page position modulo the tab count picks the
 * tab, which suits pagers whose positions repeat over the tabs.
 */
package com.telmemex.assistant.mobile.market.viewpager;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.LazyViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;

public class FixedTabsView extends LinearLayout implements LazyViewPager.OnPageChangeListener {

    private TabProvider tabProvider;

    CustomViewPager viewPager;
    private Context context;
    private Drawable dividerDrawable;

    // 标签项个数
    int tabCount;
    // 中间线颜色
    private int dividerColor = 0xffd0d0d0;
    // 中间线内部上部间距
    private int dividerMarginTop = 18;

    // 中间线内部下部间距
    private int dividerMarginBottom = 18;

    // 标签视图列表
    private ArrayList tabViews = new ArrayList();

    public FixedTabsView(Context context) {
        this(context, null);
    }

    public FixedTabsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedTabsView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs);

        this.context = context;
        setOrientation(LinearLayout.HORIZONTAL);
    }

    private void rebuildTabs() {
        removeAllViews();
        tabViews.clear();

        if (tabProvider != null) {
            tabCount = tabProvider.getCount();

            // A zero width with weight 1 splits the row evenly among the tabs.
            for (int i = 0; i < tabProvider.getCount(); i++) {
                View tabView = tabProvider.getView(i);
                tabView.setLayoutParams(new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));

                addView(tabView);
                tabViews.add(tabView);

                if (i != viewPager.getAdapter().getCount() - 1) {
                    addView(createDivider());
                }

                tabView.setOnClickListener(new TabClickListener(this, i));
            }

            // E.g. with 3 tabs and pager item 7, the tab at index 1 is selected.
            selectTab(viewPager.getCurrentItem() % tabCount);
        }
    }

    /**
     * Counts only FixedTabButton children, skipping dividers, so position is a tab index; tabs of
     * any other view type are never selected or cleared here.
     */
    private void selectTab(int position) {

        int tabPosition = 0;
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i) instanceof FixedTabButton) {
                getChildAt(i).setSelected(tabPosition == position);
                tabPosition++;
            }
        }

    }

    private View createDivider() {
        View divider = new View(context);
        // The divider is 1 px wide and fills the height minus its top and bottom margins; a
        // divider drawable takes precedence over the color.
        LayoutParams layoutParams = new LayoutParams(1, LayoutParams.FILL_PARENT);
        layoutParams.setMargins(0, dividerMarginTop, 0, dividerMarginBottom);
        divider.setLayoutParams(layoutParams);

        if (dividerDrawable != null) {
            divider.setBackgroundDrawable(dividerDrawable);
        } else {
            divider.setBackgroundColor(dividerColor);
        }

        return divider;
    }

    public void setViewPager(CustomViewPager view) {
        viewPager = view;
        viewPager.setOnPageChangeListener(this);

        if (viewPager != null && tabProvider != null) {
            rebuildTabs();
        }
    }

    public void setTabProvider(TabProvider tabProvider) {
        this.tabProvider = tabProvider;

        if (viewPager != null && this.tabProvider != null) {
            rebuildTabs();
        }
    }

    @Override
    public void onPageScrollStateChanged(int newState) {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // tabCount is 0 until tabs are built, so rebuildTabs must have run before pages are
        // selected.
        selectTab(position % tabCount);
    }
}
