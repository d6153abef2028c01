package com.nd.hilauncherdev.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.nd.hilauncherdev.commonview.AsyncImageLoader;
import com.nd.hilauncherdev.hitheme.R;
import com.nd.hilauncherdev.shop.api6.model.ThemeItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Adapter whose positions are rows of three themes, while items holds the individual themes.
 */
class ThemeShopV6ThemeList$ThemeGridViewAdapter extends BaseAdapter {
    ListView listView;

    private List items;

    int pendingCount = 0;

    AsyncImageLoader imageLoader = null;

    private final ArrayList itemIds = new ArrayList();

    final ThemeShopV6ThemeList themeList;

    boolean scrolling = false; // 是否处于滚动状态

    public ThemeShopV6ThemeList$ThemeGridViewAdapter(ThemeShopV6ThemeList themeList, ListView listView) {
        this.themeList = themeList;

        this.listView = listView;
        imageLoader = new AsyncImageLoader();

        items = new ArrayList();
        this.listView.setOnScrollListener(scrollListener);
    }

    AbsListView.OnScrollListener scrollListener = new ThemeGridScrollListener(this);

    /**
     * 排除了api请求返回重复的主题数据.
     */
    private List filterNewItems(List items) {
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
        itemList = filterNewItems(itemList);
        items.addAll(itemList);
        for (int i = 0; i < itemList.size(); i++) {
            itemIds.add(((ThemeItem) itemList.get(i)).getId());
        }
        // The footer stays in the loading state while the row count is below the record total
        // divided by 3 plus one. For example, a total of 30 gives a limit of 11, so loading
        // continues until 11 rows are shown.
        if (getCount() < (themeList.mRecordCount / 3 + 1))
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
        // The position is used here as a theme index, not a row index.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ThemeShopV6ThemeList$ThemeGridViewAdapter$GridItemCache itemCache = null;
        // 如果convertView为空就新建个convertView
        if (convertView == null) {
            convertView = themeList.mInflater.inflate(
                    R.layout.bdl_theme_shop_v6_ranking_grid_items_three, null);
            itemCache = new ThemeShopV6ThemeList$ThemeGridViewAdapter$GridItemCache(this, convertView);
            // 将itemCache通过tag方法与convertView绑定起来
            convertView.setTag(itemCache);
        } else {
            itemCache = (ThemeShopV6ThemeList$ThemeGridViewAdapter$GridItemCache) convertView.getTag();
        }
        for (int i = 0; i < 3; i++) {
            View itemView = itemCache.itemViews[i];
            // The last row may be partly filled; slots past the end of the list are hidden.
            if (position * 3 + i < items.size()) {
                itemView.setVisibility(View.VISIBLE);
                ThemeGridViewHolder holder = new ThemeGridViewHolder(this, itemView);
                ThemeItem itemData = (ThemeItem) items.get(position * 3 + i);
                holder.itemData = itemData;
                // The image view is tagged with its poster URL, so an asynchronous callback can
                // tell whether the view still shows that theme.
                holder.image.setTag(itemData.getLargePostersUrl());
                String thumbnailUrl = holder.itemData.getId();
                itemView.setOnClickListener(new ThemeGridDetailOpenClickListener(this, thumbnailUrl));

                // 下载大图
                Drawable cacheImage = null;
                // While scrolling, no new downloads start; only images still in the weak-reference
                // cache are shown, and others get the placeholder.
                if (!scrolling) {
                    cacheImage = imageLoader.loadDrawable(itemData.getLargePostersUrl(),
                            new ThemeGridImageCallback(this));
                } else if (imageLoader.imageCache.containsKey(itemData.getLargePostersUrl())) {
                    // 在滚动时，如果有缓存就加载缓存的图片
                    WeakReference weakReference = (WeakReference) imageLoader.imageCache
                            .get(itemData.getLargePostersUrl());
                    cacheImage = (Drawable) weakReference.get();
                    if (cacheImage == null) {
                    }
                }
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
}
