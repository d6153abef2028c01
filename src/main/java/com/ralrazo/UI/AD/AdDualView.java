/*
 * Shows up to two ad images side by side as tappable cards, with an optional close button. The
 * constructor inflates the layout and keeps the block, and layoutCards sizes both cards from a
 * given width and height. bindData loads the first two items' images and stores each item in its
 * card's tag; onClick reads the tag back to open the item's action and log analytics. The close
 * listener works on the rootView, adData and callback fields shared with this class.
 */
package com.ralrazo.UI.AD;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.ralrazo.CommData.AppItem;
import com.ralrazo.CommData.ScheduleBlock;
import com.ralrazo.Control.UrlIntentRouter;
import com.ralrazo.UI.R;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;

import java.util.ArrayList;

public class AdDualView implements View.OnClickListener, AdViewable {
	Context context;
	ScheduleBlock adData;
	RelativeLayout rootView;
	private View leftCard, rightCard;
	private View closeButton;
	private View leftBadge, rightBadge;
	private ImageView leftImage, rightImage;
	AdDismissCallback callback;
	private int pageHeight = 0;

	public AdDualView(Context context_, ScheduleBlock data) {
		context = context_;
		rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.ad_dual, null, false);
				/*  Bind specific elements */
		leftImage = (ImageView) rootView.findViewById(R.id.ad_dual_left_image);
		rightImage = (ImageView) rootView.findViewById(R.id.ad_dual_right_image);
		leftCard = rootView.findViewById(R.id.ad_dual_left);
		rightCard = rootView.findViewById(R.id.ad_dual_right);
		leftBadge = rootView.findViewById(R.id.ad_dual_left_badge);
		rightBadge = rootView.findViewById(R.id.ad_dual_right_badge);
		closeButton = rootView.findViewById(R.id.ad_banner_closeButton);
		closeButton.setOnClickListener(new AdDualCloseListener(this));

		// This stored block, not the one later passed to bindData, supplies the place id for
		// analytics labels and the data given to the close listener.
		this.adData = data;
	}

	/**
	 * Each card takes 44 percent of the width, with 3.6 percent padding on its outer side and 1.8
	 * percent on its inner side, mirrored between the two cards. For a width of 1080, each card is
	 * 475 wide, with paddings of 38 and 19 after the int casts truncate.
	 */
	public void layoutCards(int width, int height) {
		pageHeight = height;
		ViewGroup.LayoutParams cardLayout = leftCard.getLayoutParams();
		cardLayout.height = pageHeight;
		cardLayout.width = (int) (width * 0.44f);
		leftCard.setPadding((int) (0.036f * width), 0, (int) (0.018f * width), 0);
		leftCard.setLayoutParams(cardLayout);
		cardLayout = rightCard.getLayoutParams();
		cardLayout.height = pageHeight;
		cardLayout.width = (int) (width * 0.44f);
		rightCard.setPadding((int) (0.018f * width), 0, (int) (0.036f * width), 0);
		rightCard.setLayoutParams(cardLayout);
	}

	@Override
	public View getView() {
		return rootView;
	}

	public void bindData(ScheduleBlock data) {
		ArrayList items = data.items;
		AppItem item;
		// Images are decoded to the exact target size in RGB_565. An empty or failing logo URL
		// falls back to the default banner drawable.
		DisplayImageOptions displayOptions_ = new DisplayImageOptions.Builder()
				.cacheOnDisk(true)
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageForEmptyUri(R.drawable.advertise_default_banner)
				.showImageOnFail(R.drawable.advertise_default_banner)
				.displayer(new SimpleBitmapDisplayer())
				.build();
		// Only the first two items are shown. A card without an item gets no listener and no tag,
		// so it does not respond to taps.
		if (items.size() > 0) {
			item = (AppItem) items.get(0);
			ImageLoader.getInstance().displayImage(item.logo, leftImage, displayOptions_, null);
			leftCard.setOnClickListener(this);
			leftCard.setTag(item);
		}
		if (items.size() > 1) {
			item = (AppItem) items.get(1);
			ImageLoader.getInstance().displayImage(item.logo, rightImage, displayOptions_, null);
			rightCard.setOnClickListener(this);
			rightCard.setTag(item);
		}
		// Closing is offered only when expireIn is positive, the condition under which
		// isSuppressed hides a closed ad.
		if (data.expireIn > 0) {
			closeButton.setVisibility(View.VISIBLE);
		} else {
			closeButton.setVisibility(View.GONE);
		}
		// Both badges follow the same place-id rule as the banner view.
		if (data.placeId.equals("301") ||
				data.placeId.equals("311") ||
				data.placeId.equals("321")) {
			leftBadge.setVisibility(View.VISIBLE);
			rightBadge.setVisibility(View.VISIBLE);
		} else {
			leftBadge.setVisibility(View.INVISIBLE);
			rightBadge.setVisibility(View.INVISIBLE);
		}
	}

	@Override
	public void onClick(View v) {
		// The tag check ignores any view that was never bound to an item.
		if (v.getTag() != null && v.getTag() instanceof AppItem) {
			AppItem appItem_ = (AppItem) v.getTag();
			Intent intent = UrlIntentRouter.resolveIntent(context, appItem_.act);
			if (intent != null) {
				context.startActivity(intent);
			}
			// Logged whether or not an intent resolved. The label is the place id, an underscore,
			// then the item title.
			CalendarAnalytics.onEvent(context, 460006, adData.placeId + "_" + appItem_.title);
		}
	}

	@Override
	public void setCallback(AdDismissCallback callback_) {
		this.callback = callback_;
	}

	@Override
	public boolean isScrolling() {
		// Static cards have no paging, so this view always reports itself idle.
		return false;
	}
}
