package com.nd.hilauncherdev.ui;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nd.hilauncherdev.hitheme.R;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.helper.IDownloadStateHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the downloaded themes as rows of three.
 */
class ThemeShopV6LocalList$ThemeGridViewAdapter extends BaseAdapter {
    
    private final ArrayList identifications = new ArrayList();
    private List items = new ArrayList();
    final ThemeShopV6LocalList localList;

    public ThemeShopV6LocalList$ThemeGridViewAdapter(ThemeShopV6LocalList eventlocallist) {
        super();
        this.localList = eventlocallist;
    }
    
    /**
     * 过滤已经存在的主题
     */
    private List filterNewItems(List newItems) {
        List<BaseDownloadInfo> filterList = new ArrayList<BaseDownloadInfo>();
        for (int i = 0; i < newItems.size(); i++) {
            BaseDownloadInfo downInfo = (BaseDownloadInfo) newItems.get(i);
            String identification = downInfo.getIdentification();
            if (localList.themeIDMap.get(identification) == null) {
                localList.themeIDMap.put(identification, identification);
                filterList.add(downInfo);
            }
        }
        return filterList;
    }
    
    /**
     * Also clears the shared id map, otherwise the same themes would be filtered out when
     * re-added.
     */
    public void clearItems(){
        items.clear();
        identifications.clear();
        localList.themeIDMap.clear();
    }
    
    public void addItems(List newItems) {
        newItems = filterNewItems(newItems);
        items.addAll(newItems);

        for (int i = 0; i < newItems.size(); i++) {
            BaseDownloadInfo downInfo = (BaseDownloadInfo) newItems.get(i);
            String identification = downInfo.getIdentification();
            identifications.add(identification);
        }
    }
    
    public List getItems() {
        return items;
    }

    @Override
    public int getCount() {
        // 每行显示三个主题
        return (items.size() + 2) / 3;
    }

    @Override
    public Object getItem(int position) {
        // The position here indexes items directly, not rows as in getCount and getView.
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ThemeShopV6LocalList$ThemeGridViewAdapter$GridItemCache itemCache;
        View view;
        if (convertView == null) {
            view = localList.mInflater.inflate(
                    R.layout.bdl_theme_shop_v6_ranking_grid_items_three,
                    null);
            itemCache = new ThemeShopV6LocalList$ThemeGridViewAdapter$GridItemCache(this, view);
            view.setTag(itemCache);
        } else {
            view = convertView;
            itemCache = (ThemeShopV6LocalList$ThemeGridViewAdapter$GridItemCache) view.getTag();
        }
        
        for (int i = 0; i < 3; i++) {
            View item = itemCache.itemViews[i];
            // The row's last cells are hidden when items run out, e.g. row 2 of 7 items shows only
            // one.
            if (position * 3 + i < items.size() ) {
                item.setVisibility(View.VISIBLE);
                LocalListViewHolder holder = new LocalListViewHolder(localList, item);
                BaseDownloadInfo downInfo = (BaseDownloadInfo) items.get(position * 3 + i);
                holder.downloadInfo = downInfo;
                
                Bitmap iconBitmap = null;
                if (downInfo.getIconPath() != null) {
                    iconBitmap = localList.getIcon(downInfo.getIconPath());
                }
                // Falls back first to the file type's default icon, then to a bundled placeholder.
                if (iconBitmap == null) {
                    IDownloadStateHelper downHelper = downInfo.getFileType()
                            .getDownloadStateHelper();
                    if (downHelper != null) {
                        iconBitmap = localList.getIcon(downHelper
                                .getItemDefIconPath());
                    }
                }
                if (iconBitmap == null) {
                    holder.image.setImageResource(R.drawable.bdl_tme_no_find_small);
                } else {
                    holder.image.setImageBitmap(iconBitmap);
                }
                
                String identification = holder.downloadInfo
                        .getIdentification();
                item.setOnClickListener(new ThemeGridDetailClickListener(this, identification));
                
                holder.title.setText(downInfo.getTitle());
            }else{
                item.setVisibility(View.GONE);
            }

        }

        return view;
    }
    
}
