/*
 * Category page of the theme shop, shown in a grid. The constructor inflates the layout into this
 * view, shows the wait layout, hides the network-error layout, attaches the adapter and starts
 * loading at once. Loading runs on a CategoryListLoaderThread, and a retry button reloads through
 * CategoryReloadListener. The adapter renders ThemeCataItem entries, reusing cells through a
 * CategoryItemHolder stored in each cell's tag. Cover images come from an AsyncImageLoader, with a
 * placeholder shown until an image is cached. The item click listener and the handler are field
 * initializers, so they exist before the constructor body starts the loader.
 */
package com.nd.hilauncherdev.ui;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.nd.hilauncherdev.commonview.AsyncImageLoader;
import com.nd.hilauncherdev.commonview.CommonAppView;
import com.nd.hilauncherdev.hitheme.R;
import com.nd.hilauncherdev.shop.api6.model.ThemeCataItem;

import java.util.ArrayList;

/**
 * 分类的主要视图
 *
 */
public class ThemeShopV2ForCategoryView extends CommonAppView {

	static final String TAG = "ThemeShopV2ForCategoryView";

	GridView mCategoryContentView;
	ThemeCatagoryItemAdapter themeCatagoryItemAdapter;
	
	LinearLayout wait_layout, wait_layout2, neterror_layout;
	LinearLayout mCatagoryMain;
	private View refreshView;
	
	private static final int MESSAGE_CATAGORY_UPDATE = 1;

	LayoutInflater mInflater = null;
	Context ctx;

	public ThemeShopV2ForCategoryView(Context ctx) {
		super(ctx);
		this.ctx = ctx;
		
		initView();
	}

	private void initView() {
		addView(R.layout.bdl_tme_catagory_list);
		mInflater = LayoutInflater.from(ctx);
		mCatagoryMain = (LinearLayout) findViewById(R.id.catagory_theme_main);

		wait_layout = (LinearLayout) findViewById(R.id.catagory_theme_wait_layout);
		// The wait layout is shown from the start and shown again by each later call to
		// loadCategory.
		wait_layout.setVisibility(View.VISIBLE);

		mCategoryContentView = (GridView) findViewById(R.id.category_theme_list);

		neterror_layout = (LinearLayout) findViewById(R.id.neterror_layout);// 网络异常
		neterror_layout.setVisibility(View.GONE);

		// 点击重试刷新页面
		refreshView = findViewById(R.id.framework_viewfactory_refresh_btn);
		// The retry button calls back into this view to reload the categories.
		refreshView.setOnClickListener(new CategoryReloadListener(this));
		
		themeCatagoryItemAdapter = new ThemeCatagoryItemAdapter(this);
		mCategoryContentView.setAdapter(themeCatagoryItemAdapter);
		// Loading starts during construction, so creating this view is enough to fetch categories.
		loadCategory();
	}

	/**
	 * 数据加载JAVA层。
	 * */
	final void loadCategory() {
		wait_layout.setVisibility(View.VISIBLE);
		// Every call starts a new thread, so repeated retries can run several loaders at the same
		// time.
		new CategoryListLoaderThread(this).start();
	}

	public static class ThemeCatagoryItemAdapter extends BaseAdapter {

		private ArrayList categoryList;
		private AsyncImageLoader mAsyncImageLoader;

		final ThemeShopV2ForCategoryView categoryView;

		public ThemeCatagoryItemAdapter(ThemeShopV2ForCategoryView categoryView) {
			this.categoryView = categoryView;
			this.categoryList = new ArrayList();
			mAsyncImageLoader = new AsyncImageLoader();
		}

		/**
		 * Stores the caller's list reference itself, so the add and clear methods act on that same
		 * list.
		 */
		public ThemeCatagoryItemAdapter(ThemeShopV2ForCategoryView categoryView, ArrayList categoryList) {
			this.categoryView = categoryView;
			this.categoryList = categoryList;
		}

		public void addCatagory(ThemeCataItem cat) {
			categoryList.add(cat);
		}
		
		public void addCatagorys(ArrayList list) {
			categoryList.addAll(list);
		}

		/**
		 * Reflects the list size directly, so the grid sees new items only after the adapter
		 * reports a change.
		 */
		public int getCount() {
			return this.categoryList.size();
		}

		public Object getItem(int position) {
			return this.categoryList.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(int position, View convertView, ViewGroup parent) {
			CategoryItemHolder holder = null;
			// New cells are inflated with the view's inflater and keep their holder in the tag;
			// recycled cells get the holder back from that tag.
			if (convertView == null) {
				convertView = categoryView.mInflater.inflate(R.layout.bdl_tme_catagory_list_grid_item, null);
				holder = new CategoryItemHolder(categoryView, convertView);
				convertView.setTag(holder);
			} else {
				holder = (CategoryItemHolder) convertView.getTag();
			}

			// Every cell shares the single listener instance held by the category view.
			convertView.setOnClickListener(categoryView.itemClickListner);

			ThemeCataItem cataItem = (ThemeCataItem) this.categoryList.get(position);
			// The holder records the category it currently shows, so code holding the holder can
			// reach that item.
			holder.cataItem = cataItem;

			if (cataItem.coverUrl != null) {
				// The tag records which cover URL this image view currently expects.
				holder.categoryImg.setTag(cataItem.coverUrl);
				setCatagoryImage(cataItem.coverUrl, holder.categoryImg);
			}
			holder.categoryName.setText(cataItem.catName);
			
			holder.updateNums.setText("");// 暂时没有
			holder.sumNums.setText("");
			return convertView;
		}

		public void clear() {
			categoryList.clear();
		}

		public void setCatagoryImage(String url, ImageView imageView) {
			Drawable cacheImage = mAsyncImageLoader.loadDrawable(url, new CategoryImageCallback(this));
			// A null result means the image is not cached yet, so the placeholder is shown
			// meanwhile.
			if (cacheImage == null) {
				imageView.setImageResource(R.drawable.bdl_tme_no_find_small);
			} else {
				imageView.setImageDrawable(cacheImage);
			}
		}
	}

	/**
	 * Field initializers run before the constructor body, so this listener and the handler below
	 * exist before initView starts loading.
	 */
	View.OnClickListener itemClickListner = new CategoryOpenListener(this);


	/**
	 * 定义一个handler，消息来执行
	 * */
	Handler handler = new ThemeCategoryHandler(this);


	@Override
	public void addView(int layoutId) {
		// Inflates the layout with this view as its root, attaching its children directly to this
		// view.
		LayoutInflater.from(ctx).inflate(layoutId, this);
	}
	
}
