/*
 * List holder bound to a PageListView. When the adapter reports a visible row within the laid-out
 * rows, it requests the next page and shows the footer, spinner and "more" text while that page
 * loads.
 */
package com.IxleTix.xp.view;

import android.content.Context;
import android.view.View;
import android.widget.ListView;

import com.IxleTix.xp.Item;
import com.IxleTix.xp.net.CacheConfig;
import com.IxleTix.xp.resources.ActionResIds;

import java.util.List;

class PageListAdapter extends CheckableListHolder {
    final PageListView pageView;

    PageListAdapter(PageListView listView, ListView view, Context appContext, int layoutResId, boolean showNumber, List<Item> items, int maxItems, CacheConfig cacheConfig) {
        super(view, appContext, layoutResId, showNumber, items, maxItems, cacheConfig);
        pageView = listView;
    }

    @Override
    public void onItemVisible(int index) {
        super.onItemVisible(index);
        // Laid-out rows minus headers; for example, 8 children and 1 header give 7, so indexes up
        // to 7 trigger a load.
        int total = pageView.listView.getChildCount() - pageView.listView.getHeaderViewsCount();
        if (!pageView.loading && index <= total) {
            pageView.footerView.setVisibility(View.VISIBLE);
            pageView.footerView.setClickable(false);
            pageView.footerIcon.setVisibility(View.VISIBLE);
            pageView.footerIcon.startAnimation(pageView.footerAnimation);
            pageView.footerText.setText(ActionResIds.getMore(pageView.context));
            pageView.requestNextPage();
            // The loading flag keeps later visible rows from requesting again; nothing in this
            // class clears it.
            pageView.loading = true;
        }
    }
}
