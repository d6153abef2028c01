/*
 * Shows a horizontally scrolling row of remote photos, one SmartImageView per distinct URL. init
 * puts a HorizontalScrollView into this vertical layout. The first setImage call that adds
 * anything creates the inner row container, and each call appends views only for URLs not seen
 * before, since imageUrls keeps every URL across calls. Clicks go through GalleryClickListener,
 * which is built with this gallery and an index. The static getPhotoClickListener exposes the
 * chosen listener outside the class.
 */
package com.nd.commplatform.widget;

import android.view.View;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.HorizontalScrollView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;

import com.loopj.android.image.SmartImageView;
import com.nd.commplatform.promot_obf.DrawableIds2;
import com.nd.commplatform.promot_obf.GalleryClickListener;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

@SuppressLint("NewApi")
public class GamePhotoGallery extends LinearLayout {

	private HorizontalScrollView scrollView;

	private LinearLayout container;

	/**
	 * Holds the views created by the latest setImage call that got past its early return; these
	 * are the only images recycle releases.
	 */
	private List imageViews;

	private OnPhotoClickListener photoClickListener;

	/**
	 * Every URL ever added. It is never cleared, so the same URL is not shown twice.
	 */
	private List imageUrls;

	public GamePhotoGallery(Context context) {
		super(context);
		init();
	}

	public GamePhotoGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		removeAllViews();
		setOrientation(LinearLayout.VERTICAL);
		setGravity(Gravity.CENTER_HORIZONTAL);
		imageUrls = new ArrayList();
		scrollView = new HorizontalScrollView(getContext());
		scrollView.setHorizontalScrollBarEnabled(false);
		// A zero height with weight 1 lets the scroll view take the remaining vertical space of
		// this layout.
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.FILL_PARENT, 0);
		params.weight = 1.0f;
		addView(scrollView, params);
	}

	public void recycle() {
		if (imageViews != null && imageViews.size() > 0) {
			Iterator iterator = imageViews.iterator();
			while(iterator.hasNext()) {
				SmartImageView smartImageView = (SmartImageView)iterator.next();
				smartImageView.releaseImage();
			}
		}
	}

	public void setImage(List imageList) {
		// Returns without change when every URL is already shown, so passing the same list again
		// does nothing.
		if (imageList == null || imageList.size() == 0 || imageUrls.containsAll(imageList)) {
			return;
		}
		
		if (container == null) {
			scrollView.removeAllViews();
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.FILL_PARENT);
			container = new LinearLayout(getContext());
			container.setOrientation(2);
			container.setGravity(Gravity.CENTER);
			scrollView.addView(container, params);
		}
		
		imageViews = new ArrayList();
		
		// The index passed to the click listener is i in imageList, so when entries are skipped as
		// already present the new views' indices have gaps. For a list [a, b, c] where a is
		// already shown, b and c get 1 and 2.
		for (int i = 0; i < imageList.size(); i++) {
			if (!imageUrls.contains(imageList.get(i))) {
				imageUrls.add(imageList.get(i));
				SmartImageView smartImageView = new SmartImageView(getContext());
				smartImageView.setImageOrientation(1);
				smartImageView.setScaleType(ScaleType.FIT_XY);
				smartImageView.setImageResource(DrawableIds2.photoPlaceholder);
                // Read before setImageUrl, so this is the placeholder drawable; its intrinsic size
                // later sets each photo's frame.
                Drawable drawable = smartImageView.getDrawable();
                smartImageView.setImageUrl((String)imageList.get(i));
                smartImageView.setPadding(5, 5, 5, 5);
                smartImageView.setOnClickListener(new GalleryClickListener(this, i));
                // size each photo after the placeholder drawable
                smartImageView.setLayoutParams(new LinearLayout.LayoutParams(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()));
				container.addView(smartImageView);
				imageViews.add(smartImageView);
			}
		}
		
		invalidate();
	}

	public void setImage(String[] imageStrings) {
		setImage(Arrays.asList(imageStrings));
	}

	public void setOnPhotoClickListener(OnPhotoClickListener listener) {
		photoClickListener = listener;
	}

	public static OnPhotoClickListener getPhotoClickListener(GamePhotoGallery gallery) {
		return gallery.photoClickListener;
	}

	public interface OnPhotoClickListener {

		void onClick(View view, int position);

	}
}
