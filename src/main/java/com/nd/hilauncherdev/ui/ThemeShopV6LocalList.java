/*
 * Lists the themes whose downloads have finished (download state 3) three per row, with an icon
 * and title in each cell. The constructor registers a download-state receiver, inflates the layout
 * and sets up the views, with the loading indicator visible. initView binds the download service
 * with a callback. loadDownloadList runs a background task when the service is bound,
 * copyDonwloadInfo snapshots the module's download map, and refreshAllTabs rebuilds the adapter
 * from that snapshot and chooses between the list and the empty view. mDownloadedData is read and
 * written under this object's monitor, and themeIDMap, shared with the adapter, drops duplicate
 * identifications.
 */
package com.nd.hilauncherdev.ui;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.nd.hilauncherdev.commonview.CommonAppView;
import com.nd.hilauncherdev.commonview.NetNoDataAndSettingView;
import com.nd.hilauncherdev.hitheme.R;
import com.nd.hilauncherdev.util.ThreadUtil;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.BaseDownloadInfo;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.DownloadServerServiceConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.nd.hilauncherdev.webconnect.downloadmanage.model.helper.IDownloadStateHelper;
import java.util.List;
import com.nd.hilauncherdev.shop.api6.net.PageInfo;

public class ThemeShopV6LocalList extends CommonAppView {

	Context ctx;
	/**
	 * 已经在gridview上显示的主题id，公用保护对象
	 */
	HashMap themeIDMap = new HashMap();

	private NetNoDataAndSettingView nodata_layout;
	private LinearLayout wait_layout, wait_layout2, neterror_layout;

	LayoutInflater mInflater = null;
	private ListView mGridViewTheme;

	protected DownloadServerServiceConnection mDownloadService = null;
	private LocalDownloadProgressReceiver mProgressReceiver;

	/**
	 * Created on the thread that constructs the view.
	 */
	Handler mHandler = new Handler();
	private View refreshView;
	
	private ThemeShopV6LocalList.ThemeGridViewAdapter themeAdapter;

	/**
	 * Order matters: the layout must be inflated before setupViews looks up its children, and the
	 * inflater must be set before the adapter builds rows.
	 */
	public ThemeShopV6LocalList(Context context) {
		super(context);
		this.ctx = context;
		
		registerDownloadProgressReceiver();
		addView(R.layout.bdl_tme_list);

		mInflater = LayoutInflater.from(ctx);
		setupViews();
	}

	/**
	 * Inflates with this view as the root, so the layout's children are attached directly under
	 * it.
	 */
	@Override
	public void addView(int layoutID) {
		LayoutInflater inflater = LayoutInflater.from(ctx);
		inflater.inflate(layoutID, this);
	}
	
	public void clearData(){
		if (themeAdapter != null) {
			themeAdapter.clearItems();
		}
	}

	/**
	 * Two forms are accepted. "drawable:name" is looked up as a drawable resource by the text
	 * after the last colon, so an unknown name gives id 0 and null; any other string is decoded as
	 * a file path. A null path also returns null.
	 */
	protected Bitmap getIcon(String iconPath) {
		Bitmap bmp = null;
		if (iconPath == null) {
			return bmp;
		}
		if (iconPath.startsWith("drawable:")) {
			Resources resources = ctx.getResources();
			int iconID = resources.getIdentifier(
					iconPath.substring(iconPath.lastIndexOf(":") + 1),
					"drawable", ctx.getPackageName());
			if (iconID != 0) {
				bmp = BitmapFactory.decodeResource(resources, iconID);
			}
		} else {
			bmp = BitmapFactory.decodeFile(iconPath);
		}
		return bmp;
	}

	/**
	 * 拷贝底层下载模块的下载信息
	 */
	final void copyDonwloadInfo(Map moduleDownloadInfo) {
		// A null map leaves the previous snapshot untouched. Otherwise the list is cleared and
		// refilled with copies of entries in state 3 only, so three finished entries among five
		// give a list of three.
		if (moduleDownloadInfo == null)
			return;
		synchronized (this) {
			if (mDownloadedData == null)
				mDownloadedData = new ArrayList();
			mDownloadedData.clear();
			Iterator<Map.Entry<String, BaseDownloadInfo>> it = moduleDownloadInfo
					.entrySet().iterator();
			while (it.hasNext()) {
				BaseDownloadInfo downloadInfo = new BaseDownloadInfo(
						it.next().getValue());
				if (downloadInfo.getState() == 3)
					mDownloadedData.add(downloadInfo);
			}
		}
	}

	private void initServiceAndReceiver() {
		mDownloadService = new DownloadServerServiceConnection(ctx);
		// Binding only starts here; nothing is loaded until loadDownloadList is called with the
		// service bound.
		mDownloadService
				.bindDownloadService(new LocalListDownloadCallback(this));
	}

	/**
	 * Stays null until copyDonwloadInfo runs for the first time.
	 */
	private ArrayList mDownloadedData = null;

	/**
	 * Precondition: initView must have created mDownloadService, or this throws; if the service is
	 * not yet bound, nothing is scheduled.
	 */
	final synchronized void loadDownloadList() {
		if (mDownloadService.isBind())
			ThreadUtil.executeMore(new LocalListDownloadTask(this));
	}

	/**
	 * Precondition: copyDonwloadInfo must have run, since mDownloadedData.size() is read.
	 * clearItems also empties themeIDMap, so addItems re-admits every id in the new snapshot.
	 */
	final void refreshAllTabs() {
		synchronized (this) {
			themeAdapter.clearItems();
			themeAdapter.addItems(mDownloadedData);

			themeAdapter.notifyDataSetChanged();

			// Both loading views are hidden whatever the result, and the empty-state view is shown
			// only for a zero-size snapshot.
			wait_layout.setVisibility(View.GONE);
			wait_layout2.setVisibility(View.GONE);

			if (mDownloadedData.size() == 0) {
				nodata_layout.setNoDataInfo(R.drawable.common_empty_view,
						ctx.getString(R.string.theme_shop_v2_theme_nodata_local));
				nodata_layout.setVisibility(View.VISIBLE);
			} else {
				nodata_layout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 下载进度广播接收器
	 */
	private void registerDownloadProgressReceiver() {
		try {
			if (mProgressReceiver == null)
				mProgressReceiver = new LocalDownloadProgressReceiver(this);
			IntentFilter intentFilter = new IntentFilter("com.nd.android.pandahome2_APK_DOWNLOAD_STATE");
			ctx.registerReceiver(mProgressReceiver, intentFilter);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void unregisterDownloadProgressReceiver() {
		try {
			if (mProgressReceiver != null)
				ctx.unregisterReceiver(mProgressReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	private void setupViews() {
		mGridViewTheme = (ListView) findViewById(R.id.theme_shop_theme_list_grid);

		nodata_layout = (NetNoDataAndSettingView) findViewById(R.id.nodata_layout);
		wait_layout = (LinearLayout) findViewById(R.id.loadingmid);
		wait_layout2 = (LinearLayout) findViewById(R.id.wait_layout2);
		neterror_layout = (LinearLayout) findViewById(R.id.neterror_layout);

		refreshView = findViewById(R.id.framework_viewfactory_refresh_btn);
		refreshView.setOnClickListener(new LocalListInitClickListener(this));

		// Loading stays visible until refreshAllTabs hides it.
		wait_layout.setVisibility(View.VISIBLE);

		themeAdapter = new ThemeShopV6LocalList.ThemeGridViewAdapter(this);
		mGridViewTheme.setAdapter(themeAdapter);

	}

	public void initView() {
		// Resets the init flag and shows only the loading state before binding, so earlier error
		// or empty views disappear during a retry.
		bInitFlag = false;
		wait_layout.setVisibility(View.VISIBLE);
		neterror_layout.setVisibility(View.GONE);
		nodata_layout.setVisibility(View.GONE);
		initServiceAndReceiver();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		try {
			// Any exception is swallowed, including the case where initView never created the
			// service.
			mDownloadService.unBindDownloadService();
		} catch (Exception e) {
		}
		unregisterDownloadProgressReceiver();
		// Only the adapter's item list is emptied; themeIDMap and the identifications list are
		// left as they are.
		themeAdapter.getItems().clear();
		System.gc();
	}

    static class ThemeGridViewAdapter extends BaseAdapter {

        /**
         * Identifications in the same order as items, appended in addItems.
         */
        private final ArrayList identifications = new ArrayList();
        private List items = new ArrayList();
        final ThemeShopV6LocalList localList;

        public ThemeGridViewAdapter(ThemeShopV6LocalList localList) {
            super();
            this.localList = localList;
        }

        /**
         * 过滤已经存在的主题
         */
        private List filterNewItems(List newItems) {
            // Also has a side effect: each accepted id is put into themeIDMap, so a repeat inside
            // the same batch is dropped as well, e.g. ids [a, b, a] yield [a, b].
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

        public void clearItems(){
            items.clear();
            identifications.clear();
            localList.themeIDMap.clear();
        }

        /**
         * Items are filtered first, so items and identifications only ever gain ids that were not
         * already listed.
         */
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

        /**
         * Row count is the ceiling of items / 3, e.g. 7 items → 3 rows and 0 items → 0 rows.
         */
        @Override
        public int getCount() {
            // 每行显示三个主题
            return (items.size() + 2) / 3;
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
        public View getView(int position, View convertView, ViewGroup parent) {
            GridItemCache itemCache;
            View view;
            // A new row caches its three cell views in the tag, and a recycled row reuses them
            // instead of looking them up again.
            if (convertView == null) {
                view = localList.mInflater.inflate(
                        R.layout.bdl_theme_shop_v6_ranking_grid_items_three,
                        null);
                itemCache = new GridItemCache(this, view);
                view.setTag(itemCache);
            } else {
                view = convertView;
                itemCache = (GridItemCache) view.getTag();
            }

            for (int i = 0; i < 3; i++) {
                View item = itemCache.itemViews[i];
                // Cell i of row p shows items[p*3 + i], e.g. row 2, cell 1 → item 7; cells past
                // the end are hidden so a short last row shows fewer cells.
                if (position * 3 + i < items.size() ) {
                    item.setVisibility(View.VISIBLE);
                    LocalListViewHolder holder = new LocalListViewHolder(localList, item);
                    BaseDownloadInfo downInfo = (BaseDownloadInfo) items.get(position * 3 + i);
                    holder.downloadInfo = downInfo;

                    // Icon fallback chain: the item's own icon path, then the file type's default
                    // icon path, then the bundled not-found drawable.
                    Bitmap iconBitmap = null;
                    if (downInfo.getIconPath() != null) {
                        iconBitmap = localList.getIcon(downInfo.getIconPath());
                    }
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
                    // A new holder and click listener are created on every bind, so a recycled
                    // cell always points at the identification currently shown.
                    item.setOnClickListener(new ThemeGridDetailClickListener(this, identification));

                    holder.title.setText(downInfo.getTitle());
                }else{
                    item.setVisibility(View.GONE);
                }

            }

            return view;
        }


        /**
         * Holds the three cell views of one row, in the order one, two, three, matching the slot
         * index used in getView.
         */
        public static class GridItemCache {
            final ThemeGridViewAdapter adapter;
            public View[] itemViews;

            public GridItemCache(
                    ThemeGridViewAdapter gridviewadapter,
                    View view) {
                super();
                adapter = gridviewadapter;
                itemViews = new View[3];
                itemViews[0] = view.findViewById(R.id.grid_item_one);
                itemViews[1] = view.findViewById(R.id.grid_item_two);
                itemViews[2] = view.findViewById(R.id.grid_item_three);
            }
        }
    }

    /**
     * Listener contract with a start hook and a finish hook that receives a PageInfo.
     */
    public interface Callback {
    	void onStarting();

    	void onFinished(PageInfo pageInfo);
    }
}
