/*
 * Builds a full-screen paged list. It inflates the layout and footer, then either shows cached
 * items at once or loads the first page and shows it through InitialPageCallback. setupList
 * attaches the footer, adapter, styling callback and scroll listener, then reports the items it
 * shows. requestNextPage marks a load as in progress on the shared CacheConfig, advances its page
 * index and loads with a PageHolder as the callback. The scroll listener reads that same
 * CacheConfig's loadingMore flag before it asks for another page.
 */
package com.IxleTix.xp.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.IxleTix.common.ResourceLookup;
import com.IxleTix.xp.Item;
import com.IxleTix.xp.net.CacheConfig;
import com.IxleTix.xp.net.ListParams;
import com.IxleTix.xp.report.ReportRequest;
import com.IxleTix.xp.report.ReportRequestBuilder;
import com.IxleTix.xp.report.ReportSender;
import com.IxleTix.xp.resources.AnimResIds;
import com.IxleTix.xp.resources.ContainerResIds;
import com.IxleTix.xp.resources.ViewResIds;

import java.util.List;

public class PageListView {
    CheckableListHolder listAdapter;
    /**
     * Request settings shared with the adapter and scroll listener: keyword, channel, page index,
     * the loadingMore flag and the timings array written in setupList.
     */
    CacheConfig request;
    Context context;
    private ListParams styler = null;
    List<Item> items;
    View footerView;
    TextView footerText;
    ImageView footerIcon;
    Animation footerAnimation;
    ListView listView;
    /**
     * Set by PageListAdapter once it has requested a page, so that later visible rows do not
     * request again.
     */
    boolean loading = false;
    /**
     * Page size sent with the first-page report.
     */
    int pageSize = 5;
    public View rootView;

    public PageListView(Context appContext, CacheConfig cacheConfig, List<Item> cachedList) {
        context = appContext;
        rootView = View.inflate(context,
                ResourceLookup
                        .from(context)
                        .getLayout("umeng_xp_full_screen_list_layout"), null);

        listView = (ListView) rootView.findViewById(ViewResIds.getList(context));
        request = cacheConfig;
        loading = false;
        footerView = createFooterView();
        footerText = (TextView) footerView.findViewById(ViewResIds.getBannerMoreTxt(context));
        footerIcon = (ImageView) footerView.findViewById(ViewResIds.getPb(context));
        footerAnimation = AnimationUtils.loadAnimation(context, AnimResIds.getProgressBar(context));
        styler = new PageStyleCallback(this);

        if (cachedList != null && cachedList.size() > 0) {
            items = cachedList;
            setupList();
        } else {
            // Resets the keyword before the first load; setupList later reports this same keyword.
            request.keyword = "";
            request.load(context, new InitialPageCallback(this));
        }
    }

    private View createFooterView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        return inflater.inflate(ContainerResIds.getHighlightBannerMore(context), null);
    }

    final void setupList() {
        // Slots 2 and 3 of the timings array record the start and end of list setup.
        request.timings[2] = System.currentTimeMillis();
        // The footer is added hidden and unclickable; the scroll listener or the adapter shows it
        // when a page is requested.
        footerView.setVisibility(View.INVISIBLE);
        footerView.setClickable(false);
        listView.addFooterView(footerView);

        listAdapter = new PageListAdapter(
                this,
                listView,
                context,
                ContainerResIds.getHighlightBanner(context),
                false,
                items,
                7,
                request);

        // Styles each row's action button through PageStyleCallback.
        listAdapter.refreshState(styler);
        LoadMoreScrollListener scrollListener = new LoadMoreScrollListener(this);

        if (listView != null) {
            listView.setOnScrollListener(scrollListener);
            // With the index at 0, the first requestNextPage call raises it to 1 and then
            // increments it to 2.
            request.pageIndex = 0;
        }

        request.timings[3] = System.currentTimeMillis();
        // Reports the first page as action 0 at offset 0, with type 7, the same value passed above
        // as the adapter limit.
        ReportRequest req = new ReportRequestBuilder(context)
                .setAction(0)
                .setOffset(0)
                .setPageId(request.getPageId())
                .setPageSize(pageSize)
                .setType(7)
                .setItems((Item[]) items.toArray(new Item[0]))
                .setChannel(request.channel)
                .setKeyword(request.keyword)
                .build();

        new ReportSender(context).send(req, null);
    }

    public void requestNextPage() {
        PageHolder holder = new PageHolder(this);
        request.loadingMore = true;

        // The index is raised to at least 1 before the increment, so the first call loads page 2
        // and later calls load 3, 4 and so on.
        if (request.pageIndex < 1) {
            request.pageIndex = 1;
        }

        request.pageIndex++;
        request.load(context, holder);
    }
}
