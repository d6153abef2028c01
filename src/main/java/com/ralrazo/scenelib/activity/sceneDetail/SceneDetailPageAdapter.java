/*
 * Feeds the scene pager from a list set by setScenes, reusing three SceneDetailPanel objects
 * picked by position % 3. For each page it works out a height-to-width ratio, from a cached bitmap
 * for active scenes or from the image file's bounds for uploads. It then binds the panel and adds
 * the panel's view to the pager. getPageView gives the activity the same panel for saving.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.ralrazo.scenelib.model.SceneInfo;
import com.ralrazo.scenelib.model.Uploading;
import com.ralrazo.scenelib.net.SceneHttpApi;

import java.util.ArrayList;
import java.util.List;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;

public class SceneDetailPageAdapter extends PagerAdapter {

	private SceneDetailPanel[] pageViews;

	private Context context;

	protected ImageLoader imageLoader;

	private ArrayList mScenes;

	private long fromUid;

	private int screenWidth;

	public SceneDetailPageAdapter(Context context) {
		// Three panels are shared across all positions; position 4 uses panel 1, as do positions 1
		// and 7.
		pageViews = new SceneDetailPanel[3];
		this.context = context;
		imageLoader = ImageLoader.getInstance();
	}

	public SceneInfo getScene(int position) {
		return (SceneInfo) mScenes.get(position);
	}

	public void setScenes(ArrayList scenes, long uid, int screenWidth) {
		this.mScenes = scenes;
		fromUid = uid;
		this.screenWidth = screenWidth;
	}

	@Override
	public Object instantiateItem(View pager, int position) {
		View page = null;

		try {

			int i = position % 3;
			if (pageViews[i] == null) {
				pageViews[i] = new SceneDetailPanel(context);
			}

			// Stays 1 when no cached bitmap is found. Example: a bitmap 400 wide and 300 high
			// gives 0.75.
			float height = 1f;
			SceneInfo si = (SceneInfo) mScenes.get(position);
			if (si.visibility == SceneInfo.STATE_ACTIVE) {
				String url = SceneHttpApi.getInstance(context).buildPhotoUrl(si.description, 200);
				List<Bitmap> photo = MemoryCacheUtils.findCachedBitmapsForImageUri(url, imageLoader.getMemoryCache());
				if (photo != null && photo.size() > 0) {
					Bitmap bitmap = photo.get(0);
					if (bitmap != null) {
						height = (float) bitmap.getHeight() / (float) bitmap.getWidth();
					}
				}
			} else {
				// Any scene that isn't STATE_ACTIVE must be an Uploading; otherwise the cast
				// throws, the catch prints the exception and null is returned.
				Uploading u = (Uploading) si;
				BitmapFactory.Options options = new BitmapFactory.Options();
				// Only the bounds are read, so no pixels are decoded.
				options.inJustDecodeBounds = true;
				BitmapFactory.decodeFile(u.fileName, options);
				height = (float) options.outHeight / (float) options.outWidth;
			}

			pageViews[i].bindScene((SceneInfo) mScenes.get(position), fromUid, height, screenWidth);

			page = pageViews[i].getView();

		} catch (Exception e) {
			e.printStackTrace();
			return page;
		}

		try {
			((ViewPager) pager).addView(page);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return page;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself, so identity is the match.
		return view == object;
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
	}

	@Override
	public int getCount() {
		// Zero until setScenes has been called.
		return mScenes != null ? mScenes.size() : 0;
	}

	public SceneDetailPanel getPageView(int position) {
		return pageViews[position % 3];
	}

}
