/*
 * Shows themes three per row in a paged list that ends in a footer load-state row. initView stores
 * the request parameters and starts a first-page task. loadThemes calls the category or new-theme
 * API for one page, and sendThemeListUpdateMessage passes the items and page info to the handler
 * as message 1, or posts an error task if the request failed. initPageData shows the empty view
 * for an empty first page, records the total count and appends items to the adapter, which drops
 * ids already in themeIDMap. reloadData starts a next-page load only from the footer's load-error
 * state.
 */
package com.nd.hilauncherdev.ui;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.nd.hilauncherdev.commonview.CommonAppView;
import com.nd.hilauncherdev.commonview.NetNoDataAndSettingView;
import com.nd.hilauncherdev.hitheme.R;
import com.nd.hilauncherdev.shop.api6.net.PageInfo;
import com.nd.hilauncherdev.shop.api6.net.ServerResult;
import com.nd.hilauncherdev.shop.api6.net.ThemeNetOptApi;
import com.nd.hilauncherdev.util.ThreadUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import android.graphics.drawable.Drawable;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import com.nd.hilauncherdev.commonview.AsyncImageLoader;
import com.nd.hilauncherdev.shop.api6.model.ThemeItem;
import java.lang.ref.WeakReference;

public class ThemeShopV6ThemeList extends CommonAppView {

    Context ctx = null;
    private ListView mGridViewTheme = null;
    private ThemeShopV6ThemeList.ThemeGridViewAdapter themeAdapter = null;
    private View refreshView = null;
    LinearLayout neterror_layout = null;
    private NetNoDataAndSettingView nodata_layout = null;
    /**
     * Set by initView. loadThemes reads its themeCataEnum and catagory reads its rid, so initView
     * must run before any load.
     */
    ThemeShopV6ViewParaObj paraObj = null;
    ThemeShopV6ThemeList.Callback resultCallBack = null;
    // 过滤重复的主题数据.
    HashMap themeIDMap = new HashMap<String, String>();
    boolean bFirstLoad = true;

    // 加载更多
    LinearLayout wait_layout2;
    /**
     * The footer text doubles as the load state: reloadData compares it with the load-error
     * string, and addItems sets it to loading or load-end.
     */
    TextView wait_layout2_tv;
    LinearLayout wait_layout;

    LayoutInflater mInflater = null;

    // 当前页数
    int mPageIndex = 1;
    // 每条显示的个数
    int mPageSize;
    // 总条数
    int mRecordCount = 0;
    // 位置ID
    int placeId = -1;

    /**
     * Used as the message's what field; its obj is an Object array holding the item list first and
     * the page info second.
     */
    private static final int MESSAGE_THEME_LIST_UPDATE = 1;

    /**
     * The layout is inflated before setupViews because setupViews looks up child views by id.
     */
    public ThemeShopV6ThemeList(Context context) {
        super(context);
        this.ctx = context;
        addView(R.layout.bdl_tme_list);
        mInflater = LayoutInflater.from(ctx);
        setupViews();
    }

    @Override
    public void addView(int layoutId) {
        // Inflating with this view as root attaches the layout's children directly to it.
        LayoutInflater.from(ctx).inflate(layoutId, this);
    }

    public void clearData() {
        // The adapter's clear also empties themeIDMap, so themes seen before can be added again.
        if (themeAdapter != null)
            themeAdapter.clear();
    }

    public void initView(ThemeShopV6ViewParaObj obj) {
       
        this.paraObj = obj;
        bInitFlag = false;
        wait_layout.setVisibility(VISIBLE);
        neterror_layout.setVisibility(GONE);
        nodata_layout.setVisibility(GONE);
        ThreadUtil.executeMore(new ThemeListReloadFirstPageTask(this));
    }

    /**
     * 初始化组建
     */
    private void setupViews() {
        mGridViewTheme = (ListView) findViewById(R.id.theme_shop_theme_list_grid);

        // 每条显示个数
        mPageSize = 15;

        nodata_layout = (NetNoDataAndSettingView) findViewById(R.id.nodata_layout);

        // 网络加载数据提示
        wait_layout = (LinearLayout) findViewById(R.id.loadingmid);

        // 初始化底部加载更多布局
        wait_layout2 = (LinearLayout) LayoutInflater.from(ctx).inflate(
                R.layout.bdl_tme_loading_style_bottom, null);
        wait_layout2_tv = (TextView) wait_layout2.findViewById(R.id.wait_layout2_tv);
        wait_layout2_tv.setOnClickListener(new ThemeListReloadClickListener(this));

        mGridViewTheme.addFooterView(wait_layout2);

        // 网络加载出错界面
        neterror_layout = (LinearLayout) findViewById(R.id.neterror_layout);
        refreshView = findViewById(R.id.framework_viewfactory_refresh_btn);
        refreshView.setOnClickListener(new ThemeListInitClickListener(this));

        wait_layout.setVisibility(View.VISIBLE);
        // 初始化Adapter
        themeAdapter = new ThemeShopV6ThemeList.ThemeGridViewAdapter(this, mGridViewTheme);
        // Building the adapter also installs its scroll listener on the list.
        mGridViewTheme.setAdapter(themeAdapter);
    }

    private void newtheme(int pageIndex, int pageSize) {
        ServerResult ret = ThemeNetOptApi.getThemeNew_4008(ctx.getApplicationContext(),
                2, pageIndex, pageSize);

        if (null != ret && ret.getPageInfo() != null) {
            // The page number is overwritten with the requested one, and
            // sendThemeListUpdateMessage derives the next page to fetch from it.
            ret.getPageInfo().currentPageNum = pageIndex;
        }
        sendThemeListUpdateMessage(ret);
    }

    /**
     * 根据分类加载主题
     */
    private void catagory(int pageIndex, int pageSize) {
        // The category id comes from paraObj.rid, so paraObj must already be set.
        int cataId = paraObj.rid;
        ServerResult ret = ThemeNetOptApi.getThemeListByCataId_4002(ctx.getApplicationContext(),
                cataId, 2, pageIndex, pageSize);

        if (null != ret && ret.getPageInfo() != null) {
            ret.getPageInfo().currentPageNum = pageIndex;
        }
        sendThemeListUpdateMessage(ret);
    }

    private void sendThemeListUpdateMessage(ServerResult serverResult) {
        List itemList = null;
        PageInfo pageInfo = null;

        // A null result is not treated as an error: the update message still goes out, with a null
        // list and null page info.
        if (serverResult != null) {
            if (!serverResult.getCsResult().isRequestOK()) {
                // On a failed request no update message is sent and mPageIndex stays unchanged.
                handler.post(new ThemeListLoadErrorTask(this));
                return;
            } else {
                pageInfo = serverResult.getPageInfo();
                // mPageIndex becomes the next page to fetch; for example, a returned page 2 sets
                // it to 3.
                if (pageInfo != null)
                    mPageIndex = pageInfo.currentPageNum + 1;
                itemList = serverResult.itemList;
            }
        }

        handler.obtainMessage(MESSAGE_THEME_LIST_UPDATE, new Object[] {itemList, pageInfo})
                .sendToTarget();
    }

    /**
     * 处理主题列表信息
     */
    private Handler handler = new ThemeListHandler(this);
   

    /**
     * 初始化列表数据
     */
    final void initPageData(List items, PageInfo pageInfo) {
        // Null arguments are replaced with an empty PageInfo and an empty list, so the code below
        // always runs on real objects.
        if (pageInfo == null)
            pageInfo = new PageInfo();
        if (items == null)
            items = new ArrayList();

        // The empty view appears only when the first page is empty and the adapter holds nothing.
        // Any non-empty page, or any later page, hides it.
        if (items.size() == 0 && pageInfo.currentPageNum == 1) {
            if (themeAdapter.getItems().size() < 1) {
                nodata_layout.setNoDataInfo(R.drawable.common_empty_view,
                        ctx.getString(R.string.theme_shop_v2_theme_nodata_desc));
                nodata_layout.setVisibility(View.VISIBLE);
            }
        } else {
            nodata_layout.setVisibility(View.GONE);
        }

        // 设置页面信息
        setGlobalPageInfo(pageInfo);
        // 加载主题列表
        themeAdapter.addItems(items);
        // The total was stored before addItems because addItems compares the row count with
        // mRecordCount to choose the footer text. The refresh then redraws the rows with the
        // appended items.
        themeAdapter.notifyDataSetChanged();
    }

    /**
     * 设置页面信息
     */
    private void setGlobalPageInfo(PageInfo pageInfo) {
        // 设置总数
        mRecordCount = pageInfo.totalRecordNums;
    }

    /**
     * 加载规定页数的主题
     */
    final void loadThemes(int pageIndex, int pageSize) {
        Log.e("loadThemes", "page=" + pageIndex + ";size=" + pageSize);
        // Only the category and new-theme kinds load anything. Any other kind returns without
        // sending a message, so the list keeps its current state.
        switch (paraObj.themeCataEnum) {
            case THEMECATAGORY:
                catagory(pageIndex, pageSize);
                break;
            case NEW_THEME:
                newtheme(pageIndex, pageSize);
                break;

            default:
                break;
        }
    }

    /**
     * 加载失败后点击底部提示时重新加载
     */
    final void reloadData() {
        String hintText = wait_layout2_tv.getText().toString();
        // The load is retried only from the load-error state, so taps while loading or after the
        // end start nothing here.
        if (ctx.getString(R.string.common_loaderror_hit).equals(hintText)) {
            wait_layout2.setVisibility(View.VISIBLE);
            wait_layout2_tv.setText(R.string.common_loading_hit);
            // The next page is loaded on a new plain thread, while the first page goes through
            // ThreadUtil.executeMore.
            new Thread(new ThemeListLoadNextPageTask(this)).start();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // 销毁图片缓存
        themeAdapter.imageLoader.releaseImageCache();
        themeAdapter.getItems().clear();

        System.gc();
    }

    /**
     * 设置placeId
     */
    public void setPlaceId(int placeId) {
        this.placeId = placeId;
    }

    /**
     * Adapter whose rows each hold up to three themes: items is a flat list, and row r shows items
     * 3r to 3r+2.
     */
    static class ThemeGridViewAdapter extends BaseAdapter {
        ListView listView;

        private List items;

        int pendingCount = 0;

        AsyncImageLoader imageLoader = null;

        /**
         * Ids of the added themes in add order, filled by addItems and emptied by clear.
         */
        private final ArrayList itemIds = new ArrayList();

        final ThemeShopV6ThemeList themeList;

        /**
         * When true, getView uses only images already in the cache instead of asking the loader to
         * download.
         */
        boolean scrolling = false; // 是否处于滚动状态

        public ThemeGridViewAdapter(ThemeShopV6ThemeList themeList, ListView listView) {
            this.themeList = themeList;

            this.listView = listView;
            imageLoader = new AsyncImageLoader();

            items = new ArrayList();
            this.listView.setOnScrollListener(scrollListener);
        }

        /**
         * Field initializers run before the constructor body, so this listener already exists when
         * the constructor registers it.
         */
        AbsListView.OnScrollListener scrollListener = new ThemeGridScrollListener(this);

        /**
         * 排除了api请求返回重复的主题数据.
         */
        private List filterNewItems(List items) {
            // Keeps the first occurrence of each id and drops ids already in themeIDMap, whether
            // from earlier pages or from earlier in the same list. For example, ids A, B, A with A
            // already stored yield only B.
            List newItems = new ArrayList();
            ThemeItem dataItem;
            for (int i = 0; i < items.size(); i++) {
                dataItem = (ThemeItem) items.get(i);
                String themeId = dataItem.getId();
                if (themeList.themeIDMap.get(themeId) == null) {
                    themeList.themeIDMap.put(themeId, themeId);
                    newItems.add(dataItem);
                }

            }
            return newItems;
        }

        /**
         * 清空
         */
        public void clear() {
            items.clear();
            itemIds.clear();
            themeList.themeIDMap.clear();
        }

        /**
         * 添加数据
         */
        public void addItems(List itemList) {
            // Only the filtered items are added, so a page of nothing but duplicates adds no rows
            // but still refreshes the footer text.
            itemList = filterNewItems(itemList);
            items.addAll(itemList);
            for (int i = 0; i < itemList.size(); i++) {
                itemIds.add(((ThemeItem) itemList.get(i)).getId());
            }
            // The footer stays in the loading state while the row count is below the record total
            // divided by 3 and rounded up. For example, a total of 30 gives a limit of 10, so loading
            // continues until 10 rows are shown.
            if (getCount() < (themeList.mRecordCount + 2) / 3)
                themeList.wait_layout2_tv.setText(R.string.common_loading_hit);
            else
                themeList.wait_layout2_tv.setText(R.string.common_loadend_hit);
        }

        /**
         * 获得数据
         */
        public List getItems() {
            return items;
        }

        /**
         * 获得行数，每行三个主题
         */
        @Override
        public int getCount() {
            int count = 0;
            if (items.size() > 0) {
                // The row count is rounded up: 7 items make 2 full rows plus 1 partial row, so 3
                // rows; 0 items make 0 rows.
                if (items.size() % 3 == 0) {
                    count = items.size() / 3;
                } else {
                    count = items.size() / 3 + 1;
                }
            }
            return count;

        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            GridItemCache itemCache = null;
            // 如果convertView为空就新建个convertView
            if (convertView == null) {
                // A row view is inflated only when the list offers no recycled one, and its three
                // item views are looked up once and kept in the tag.
                convertView = themeList.mInflater.inflate(
                        R.layout.bdl_theme_shop_v6_ranking_grid_items_three, null);
                itemCache = new GridItemCache(this, convertView);
                // 将itemCache通过tag方法与convertView绑定起来
                convertView.setTag(itemCache);
            } else {
                itemCache = (GridItemCache) convertView.getTag();
            }
            for (int i = 0; i < 3; i++) {
                View itemView = itemCache.itemViews[i];
                // The item index is the row times 3 plus the slot. For row 2 with 7 items, slot 0
                // shows item 6 and slots 1 and 2 are hidden.
                if (position * 3 + i < items.size()) {
                    itemView.setVisibility(View.VISIBLE);
                    ThemeGridViewHolder holder = new ThemeGridViewHolder(this, itemView);
                    ThemeItem itemData = (ThemeItem) items.get(position * 3 + i);
                    holder.itemData = itemData;
                    holder.image.setTag(itemData.getLargePostersUrl());
                    // The value passed to the click listener is the theme id from getId.
                    String thumbnailUrl = holder.itemData.getId();
                    itemView.setOnClickListener(new ThemeGridDetailOpenClickListener(this, thumbnailUrl));

                    // 下载大图
                    Drawable cacheImage = null;
                    // When the list is idle, loadDrawable is asked for the poster with a callback;
                    // a null return leaves the placeholder set below.
                    if (!scrolling) {
                        cacheImage = imageLoader.loadDrawable(itemData.getLargePostersUrl(),
                                new ThemeGridImageCallback(this));
                    } else if (imageLoader.imageCache.containsKey(itemData.getLargePostersUrl())) {
                        // 在滚动时，如果有缓存就加载缓存的图片
                        WeakReference weakReference = (WeakReference) imageLoader.imageCache
                                .get(itemData.getLargePostersUrl());
                        // While scrolling, only a cached entry is used, and its weak reference may
                        // already be cleared, which also leaves cacheImage null.
                        cacheImage = (Drawable) weakReference.get();
                        if (cacheImage == null) {
                        }
                    }
                    // Both branches set an image, so a recycled row never keeps the previous
                    // theme's poster.
                    if (cacheImage == null) {
                        holder.image.setImageResource(R.drawable.bdl_tme_no_find_small);
                    } else {
                        holder.image.setImageDrawable(cacheImage);
                    }
                    // 设置价格
                    String priceValue = themeList.ctx.getString(R.string.text_for_free);
                    holder.price.setText(priceValue); // 设置主题价格
                    holder.price.setTextColor(themeList.getResources().getColor(
                            R.color.theme_shop_v6_price_free));
                    holder.title.setText(itemData.getName());
                } else {
                    // 如果位置超过了适配器所有的item数量就把item的布局隐藏
                    itemView.setVisibility(View.GONE);
                }
            }
            return convertView;
        }

        /**
         * Holds a row's three item views so getView can reuse them from the tag instead of
         * searching by id each time.
         */
        public static class GridItemCache {

            public View[] itemViews;

            final ThemeGridViewAdapter adapter;

            public GridItemCache(
                    ThemeGridViewAdapter adapter, View view) {
                this.adapter = adapter;

                itemViews = new View[3]; // 三个item布局
                itemViews[0] = view.findViewById(R.id.grid_item_one);
                itemViews[1] = view.findViewById(R.id.grid_item_two);
                itemViews[2] = view.findViewById(R.id.grid_item_three);
            }
        }
    }

    /**
     * 页面初始化后的返回
     */
    public interface Callback {
        public void onStarting();

        public void onFinished(PageInfo pageInfo);
    }
}
