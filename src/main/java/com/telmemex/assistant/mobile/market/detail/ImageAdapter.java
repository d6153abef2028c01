/*
 * Pager adapter that shows screenshot URLs two to a page. Each page inflates market_snapshot,
 * keeps its two ImageViews and IconLoaders in a ViewHolder stored as the view's tag, and loads the
 * URLs at 2p and 2p+1. Tapping an image opens SnapshotActivity at that image's index in the full
 * list.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.LazyViewPager;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.image.IconLoader;
import com.telmemex.assistant.mobile.market.image.ImageRequest;

import java.util.ArrayList;

public class ImageAdapter extends PagerAdapter {
	ArrayList images = new ArrayList();
	String tag = "DetailActivity";
	boolean cacheEnabled = false;
	private LayoutInflater inflater;
	Context context;

	public ImageAdapter(Context context) {
		super();
		this.context = context;
		inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public String getUrl(int position) {
		return (String) images.get(position);
	}

	public ArrayList getUrls() {
		return images;
	}

	/**
	 * Each image is requested sized to the screen width as a long page, without grayscale, and
	 * with caching set by cacheEnabled, which is off by default.
	 */
	public void loadImage(IconLoader iconLoader, String url, int index) {
		boolean long_page = true;
		boolean grayscale = false;
		ImageRequest req = ImageRequest.forScreenWidth(url, long_page);
		iconLoader.setCacheEnabled(cacheEnabled);
		req.setGrayscale(grayscale);
		iconLoader.load(context, req);
	}

	/**
	 * Copies the entries into the adapter's own list, so later changes to the caller's list do not
	 * show here.
	 */
	public void setUrls(ArrayList urls) {
		images.clear();
		images.addAll(urls);
	}

	/**
	 * Hands over the adapter's list, which must hold only Strings for the extra; any failure to
	 * start the activity is printed and otherwise ignored.
	 */
	public void openSnapshot(int idx) {
		try {
			Intent intent = new Intent(context, SnapshotActivity.class);
			intent.putStringArrayListExtra("URL_LIST",
					getUrls());
			intent.putExtra("idx", idx);
			context.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void destroyItem(View collection, int position, Object view) {

	}

	@Override
	public int getCount() {
		// Rounds up so an odd last image gets a page of its own: 5 URLs give (5+1)/2 = 3 pages and
		// an empty list gives 0.
		return (images.size() + 1) / 2;
	}

	@Override
	public Object instantiateItem(ViewGroup collection, int position) {
		View snapshotLayout;
		ViewHolder holder;
		// Reuses the pager child at the same index if there is one, instead of inflating a new
		// layout.
		View fromParent = collection.getChildAt(position);
		if (null == fromParent) {
			holder = new ViewHolder();
			snapshotLayout = (LinearLayout) inflater.inflate(
					R.layout.market_snapshot, null);

			holder.iconView = (ImageView) snapshotLayout
					.findViewById(R.id.market_imgView1);
			holder.thumbView = (ImageView) snapshotLayout
					.findViewById(R.id.market_imgView2);
			holder.iconLoader = new IconLoader(context, holder.iconView,
					R.drawable.market_icon_default2);
			holder.thumbLoader = new IconLoader(context, holder.thumbView,
					R.drawable.market_icon_default2);
			snapshotLayout.setTag(holder);
			((LazyViewPager) collection).addView(snapshotLayout);
		} else {
			holder = (ViewHolder) fromParent.getTag();
			snapshotLayout = fromParent;
		}

		ImageView img = holder.iconView;
		ImageView img2 = holder.thumbView;

		int idx = position * 2;
		int idx2 = position * 2 + 1;
		loadImage(holder.iconLoader, getUrl(idx), idx);
		img.setOnClickListener(new ImageItemClickListener(this, idx));
		// On the last page of an odd list the second slot is empty: with 5 URLs, page 2 loads
		// index 4, and index 5 is not below 5, so the second view is hidden and its listener
		// removed.
		if (idx2 >= images.size()) {
			img2.setVisibility(View.GONE);
			img2.setOnClickListener(null);
		} else {
			loadImage(holder.thumbLoader, getUrl(idx2), idx2);
			img2.setOnClickListener(new ImageAdapterClickListener(this, idx2));
		}
		return snapshotLayout;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the page view itself, so checking identity is enough.
		return view == object;
	}
}
