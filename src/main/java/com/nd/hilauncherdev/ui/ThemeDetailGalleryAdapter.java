/*
 * Gallery adapter for a theme's preview images, with two modes set by detailReady. resetPreviews
 * enters placeholder mode and adds an "init" entry so the gallery has a row; setThemeDetail
 * switches to detail mode and replaces the entries with the detail's preview URLs. Only in detail
 * mode does getView load images, and only for position 0 until the activity's bGalleryTouchFlag is
 * set, which ThemeDetailImageCallback does after the first image arrives.
 */
package com.nd.hilauncherdev.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Gallery;

import com.nd.hilauncherdev.commonview.AsyncImageLoader;
import com.nd.hilauncherdev.hitheme.R;
import com.nd.hilauncherdev.shop.api6.model.ThemeDetail;

import java.util.ArrayList;
import java.util.List;

class ThemeDetailGalleryAdapter extends BaseAdapter {
	final ThemeShopV6DetailActivity activity;
	private ThemeDetail themeDetail;
	private List previewList = new ArrayList();
	Gallery gallery;
	private AsyncImageLoader imageLoader;
	/**
	 * True until setThemeDetail runs; getCount returns the entry count while it is true or once a
	 * detail is set, otherwise zero.
	 */
	private boolean detailReady = true;

	public ThemeDetailGalleryAdapter(ThemeShopV6DetailActivity mContext,
			Gallery gallery) {
		this.activity = mContext;
		this.gallery = gallery;
		this.imageLoader = new AsyncImageLoader();
	}

	public void resetPreviews() {
		detailReady = true;
		previewList.add("init");
	}

	/**
	 * 设置数据
	 * 
	 * @param themeDetail
	 */
	public void setThemeDetail(ThemeDetail themeDetail) {
		detailReady = false;
		this.themeDetail = themeDetail;
		// The detail must be non-null, because getPreviewList is called on it just below.
		previewList.clear();
		previewList.addAll(this.themeDetail.getPreviewList());
	}

	public int getCount() {
		int count = 0;
		if (detailReady || this.themeDetail != null) {
			count = previewList.size();
		}
		return count;
	}

	public Object getItem(int position) {
		return position;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		View ret = null;
		ThemeDetailViewHolder holder;
		if (convertView == null) {

			ret = this.activity.getLayoutInflater().inflate(
					R.layout.bdl_tme_detail_large_image_item, null);

			holder = new ThemeDetailViewHolder(this, ret);

			// The large image size comes from the activity and is applied only to newly inflated
			// rows.
			ViewGroup.LayoutParams lp = holder.image.getLayoutParams();
			lp.height = this.activity.largeImageHeight;
			lp.width = this.activity.largeImageWidth;
			holder.image.setLayoutParams(lp);
			ret.setTag(holder);
		} else {

			ret = convertView;
			if (ret.getTag() instanceof ThemeDetailViewHolder) {
				holder = (ThemeDetailViewHolder) ret.getTag();
			} else {
				holder = new ThemeDetailViewHolder(this, ret);
			}
		}

		if (detailReady || this.themeDetail != null) {

			if (!detailReady) {
				// A position past the end of the list falls back to an empty URL.
				String imgUrl = "";
				if (position < previewList.size()) {
					imgUrl = (String) previewList.get(position);
				}

				holder.image.setTag(imgUrl);
				Drawable cachedImage = null;
				if (position == 0 || this.activity.bGalleryTouchFlag)
					cachedImage = imageLoader.loadDrawable(imgUrl,
							new ThemeDetailImageCallback(this));

				if (cachedImage == null) {
					holder.image
							.setImageResource(R.drawable.bdl_tme_no_find_small);
				} else {
					holder.image.setImageDrawable(cachedImage);
				}

				// This replaces the view holder tag. A recycled row whose tag is no longer the
				// holder gets a new holder built from its views.
				ret.setTag(this.themeDetail);
			}
		}

		return ret;

	}

}
