/*
 * Handles the result of a next-page load for a ListFooter's host list. A nonzero code merges the
 * new data with the items already held. If that yields nothing, paging stops, and the footer
 * either disappears or becomes a back-to-top button. Otherwise the new items are appended and
 * reported, and a delayed task updates the footer text.
 */
package com.IxleTix.xp.view;

import android.os.Handler;
import android.view.View;

import com.IxleTix.common.Logger;
import com.IxleTix.xp.Item;
import com.IxleTix.xp.net.DataCallback;
import com.IxleTix.xp.report.ReportRequest;
import com.IxleTix.xp.report.ReportRequestBuilder;
import com.IxleTix.xp.report.ReportSender;
import com.IxleTix.xp.resources.ActionResIds;
import com.IxleTix.xp.config.Config;
import com.IxleTix.xp.util.ListMerger;

import java.util.List;

class PageLoadCallback implements DataCallback {
    final ListFooter holder;

    PageLoadCallback(ListFooter loadMoreHolder) {
        this.holder = loadMoreHolder;
    }

    @Override
    public void onDataLoaded(int code, List data) {
        List<Item> merged = null;
        // A code of 0 leaves merged null, so it takes the failure branch just as an empty merge
        // does.
        if (code != 0) {
            merged = ListMerger.merge(holder.host.items, data);
        }

        if (merged == null || merged.size() <= 0) {
            Logger.warn(Config.LOG_TAG, "Failed to request next page.");
            // Removing the scroll listener stops any further page requests from scrolling.
            holder.host.listView.setOnScrollListener(null);
            holder.arrowView.clearAnimation();
            holder.arrowView.setVisibility(View.GONE);
            // With no text view, or with the whole list already visible from first to last row,
            // the footer is removed instead of offering a back-to-top button.
            if (holder.updateText == null
                    || (holder.host.listView.getFirstVisiblePosition() <= 0 && holder.host.listView.getLastVisiblePosition() >= holder.host.listView.getCount() - 1)) {
                holder.host.listView.removeFooterView(holder.footerView);
            } else {
                holder.updateText.setText(ActionResIds.getBackToTop(holder.host.context));
                holder.footerView.setClickable(true);
                holder.footerView.setOnClickListener(new ScrollToHeaderListener(this));
            }
        } else {
            // Merged items go both to the host's list and, through appendItems, to the adapter's
            // copy, which skips type 1 items.
            holder.host.items.addAll(merged);
            holder.loader.appendItems(merged);
            ReportRequest req = new ReportRequestBuilder(holder.host.context)
                    .setAction(0)
                    .setPageId(holder.host.cacheConfig.getPageId())
                    .setOffset(holder.host.items.size() - merged.size())
                    .setPageSize(holder.host.cacheConfig.pageIndex + holder.host.pageSize)
                    .setType(holder.host.pageView)
                    .setItems((Item[]) merged.toArray(new Item[0]))
                    .setChannel(holder.host.cacheConfig.channel)
                    .setKeyword(holder.host.cacheConfig.keyword)
                    .build();

            new ReportSender(holder.host.context).send(req, null);

            int lastVisible = holder.host.listView.getLastVisiblePosition();
            int displayPosition = lastVisible - holder.host.listView.getHeaderViewsCount();
            // The footer update is posted on a Handler for the current thread and runs 150 ms
            // later, with the last visible row's position excluding headers.
            new Handler().postDelayed(new ScrollToNewPageTask(this, displayPosition), 150);
        }
    }
}
