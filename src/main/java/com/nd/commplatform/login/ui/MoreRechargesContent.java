/*
 * Lists the user's recharge records page by page, with an optional numeric range filter. onLoad
 * attaches PagedListLoader to the ListView and passes this class as its PagedListCallback. This
 * class then supplies the item, empty and footer views, and fetches each page in loadPage through
 * PlatformManager. setFilter makes the loader reload when the bounds change. Tapping a row stores
 * its record in a LoginResult with id 1002, then shows the detail view.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import com.nd.commplatform.entry.NdPagination;
import com.nd.commplatform.entry.NdReChargingRecord;
import com.nd.commplatform.widget.NdFrameInnerContent;
import com.nd.commplatform.widget.NdListBlankView;
import com.nd.commplatform.widget.NdListViewFooter;
import com.nd.commplatform.widget.NdRechargeListItem;

import java.text.DecimalFormat;

public class MoreRechargesContent extends NdFrameInnerContent implements PagedListCallback {

    private static final String VIEW_TAG = "NDMoreRechargesView";

    private static final int TYPE_LIST = 1;

    private ListView listView;
    /**
     * Supplies the page size to both the loader and loadPage's request, so they agree on how many
     * rows a page holds.
     */
    private PageConfig pageSizer = new PageConfig();
    PagedListLoader loader = new PagedListLoader();

    protected DecimalFormat priceFormat = new DecimalFormat("0.00");

    /**
     * Both bounds default to -1. loadPage passes -1 through unchanged, while a non-negative end is
     * sent as end + 1.
     */
    protected int filterStart = -1;
    protected int filterEnd = -1;

    public MoreRechargesContent(Context context) {
        super(context);
    }

    public static void openRechargeList(Context context) {
        ContentManager.showContent(context, 4, 1112, null);
    }

    public void setFilter(int start, int end) {
        // Only a changed pair triggers reload, so calling setFilter(3, 5) after (3, 5) does not
        // refetch.
        if (start != filterStart ||  end != filterEnd) {
            filterStart = start;
            filterEnd = end;
            loader.reload();
        }
    }

    @Override
    protected void onCreateContent() {
        pending = true;
        loaded = true;
        title = getContext().getString(StringRes.more_recharges_title);
        reloading = true;
        subtitle = getContext().getString(StringRes.more_recharges_action);
        clickListener = new MonthPickerClickListener(this);
        enabled = false;
        scrollable = false;
    }

    @Override
    protected void onLoad(boolean fromCache, int type) {
        // The loader is attached and started only when fromCache is true. Other calls to onLoad
        // leave the list as it is.
        if (fromCache) {
            loader.attach(super.getContext(), listView, this, pageSizer);
            loader.start();
        }
    }

    @Override
    protected View createContentView(LayoutInflater inflater) {
        listView = (ListView) inflater.inflate(LayoutRes.recharge_list, null, false);
        return listView;
    }

    @Override
    protected void onViewCreated(View view) {
    }

    public int getFilterStart() {
        return filterStart;
    }
    
    @Override
    public View createItemView(LayoutInflater inflater) {
        return new NdRechargeListItem(getContext());
    }

    @Override
    public ListItemHolder createItemHolder(View itemView) {
        NdRechargeListItem rechargeListItem = (NdRechargeListItem) itemView;
        return new RechargeItemHolder(rechargeListItem, new RechargeItemFormatter());
    }

    @Override
    public void loadPage(int index) {
        // Each page gets a fresh callback. It is registered under TYPE_LIST before the request is
        // sent and is then handed to getRechargeRecords.
        PageListCallback2 callback = new PageListCallback2(this);
        setCallback(TYPE_LIST, callback, true);

        NdPagination pagin = new NdPagination();
        // Loader indexes start at 0 while NdPagination is 1-based, so loader page 0 requests page
        // 1.
        pagin.setPageIndex(index + 1);
        pagin.setPageSize(pageSizer.getPageSize());
        // A set end bound is sent one higher, so filterEnd 5 goes out as 6. The -1 default is
        // passed unchanged.
        PlatformManager.getInstance().getRechargeRecords(pagin, filterStart,
                                        filterEnd >= 0 ? filterEnd + 1 : filterEnd,
                                        getContext(), callback);
    }

    public int getFilterEnd() {
        return filterEnd;
    }
        
    @Override
    public View createEmptyView(LayoutInflater inflater) {
        NdListBlankView view = (NdListBlankView) inflater.inflate(
                LayoutRes.list_blank, null);
        return view;
    }

    @Override
    public void styleEmptyView(View itemView) {
        NdListBlankView blankView = (NdListBlankView) itemView;
        blankView.setMessageColor(ColorRes.list_blank_text_color);
    }

    @Override
    public void bindEmptyView(View itemView, int textId) {
        NdListBlankView blankView = (NdListBlankView) itemView;
        blankView.setMessage(StringRes.more_recharges_empty);
    }

    @Override
    public View createFooterView(LayoutInflater inflater) {
        NdListViewFooter view = (NdListViewFooter) inflater.inflate(
                LayoutRes.list_footer, null);
        return view;
    }

    @Override
    public void bindFooterView(View itemView, int current, int total, boolean visible) {
        NdListViewFooter footerView = (NdListViewFooter) itemView;
        footerView.setHasMore(visible);
    }
    
    public void openRecordDetail(NdReChargingRecord item, ListItemHolder dataView) {
        // The record reaches the detail screen through a LoginResult with id 1002.
        // RechargeRecordContent.onLoad reads that same id and the "record" key, so the two must
        // stay in step.
        LoginResult previousArg = new LoginResult(1002);
        previousArg.put("record", item);
        ContentManager.showView(1111, previousArg);
    }

    @Override
    public void clearItemHolder(ListItemHolder baseView) {
        // Holders come from createItemHolder, so this cast holds for every holder built by this
        // callback.
        RechargeItemHolder dataView = (RechargeItemHolder) baseView;
        dataView.clear();
    }

    public void bindRecord(ListItemHolder baseView, NdReChargingRecord item) {
        RechargeItemHolder dataView = (RechargeItemHolder) baseView;
        // Position 3 gives 3 % 2 == 1 and the odd background, while positions 0 and 4 get the even
        // one.
        int color = dataView.getPosition();
        
        // alternate the row background by position
        if (color % 2 == 0) {
            dataView.item.setBackgroundColor(getContext().getResources()
                    .getColor(ColorRes.list_item_even_bg));
        } else {
            dataView.item.setBackgroundColor(getContext().getResources()
                    .getColor(ColorRes.list_item_odd_bg));
        }
        
        dataView.bind(item);
    }

    @Override
    public void bindItem(ListItemHolder itemView, Object data) {
        // Every data object is cast to NdReChargingRecord, so page results must contain only such
        // records.
        bindRecord(itemView, (NdReChargingRecord) data);
    }

    @Override
    public void onItemClick(Object item, ListItemHolder dataView) {
        openRecordDetail((NdReChargingRecord) item, dataView);
    }
}
