/*
 * Renders an ad block as a vertical list of rows, each with an image, a title and a badge, over an
 * optional background image. bindData reads the title color and the background URL from the
 * block's ext JSON. It then inflates one row per item into the container and tags each row with
 * its item; onClick reads that tag to open the item's action and log analytics. The close listener
 * is wired in the constructor, but bindData hides the close button.
 */
package com.ralrazo.UI.AD;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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

import org.json.JSONException;
import org.json.JSONObject;

public class AdListView implements View.OnClickListener, AdViewable {
	Context context;
	RelativeLayout rootView;
	private LinearLayout itemContainer;
	ScheduleBlock adData;
	AdDismissCallback callback;
	private ImageView bannerImage;

	public AdListView(Context context_, ScheduleBlock data) {
		context = context_;
		adData = data;
		rootView = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.ad_list, null, false);
		itemContainer = (LinearLayout) rootView.findViewById(R.id.ad_list_item_container);
		rootView.findViewById(R.id.ad_banner_closeButton).setOnClickListener(new AdListCloseListener(this));
	}

	/**
	 * Reads the row title color from a two-level ext JSON: the itemText value is parsed again as
	 * its own JSON object, and its color field is returned. For example,
	 * {"itemText":"{\"color\":\"#336699\"}"} yields #336699. A null ext, a missing key or a parse
	 * error yields an empty string, and a parse error is printed.
	 */
	private String readTextColor(ScheduleBlock s) {
		String color = "";
		if (s.ext != null) {
			JSONObject raw;
			try {
				raw = new JSONObject(s.ext);
				if (!raw.isNull("itemText")) {
					String text = raw.getString("itemText");
					raw = new JSONObject(text);
					if (!raw.isNull("color")) {
						color = raw.getString("color");
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return color;
	}

	/**
	 * Returns the itemBG value of the ext JSON, used as the background image URL. It returns an
	 * empty string when ext is null, the key is missing or the JSON does not parse.
	 */
	private String readItemBackground(ScheduleBlock s) {
		String color = "";
		if (s.ext != null) {
			JSONObject raw;
			try {
				raw = new JSONObject(s.ext);
				if (!raw.isNull("itemBG")) {
					color = raw.getString("itemBG");
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return color;
	}

	public void bindData(ScheduleBlock s) {
		ArrayList coll = s.items;
		String background = readItemBackground(s);
		String color = readTextColor(s);
		AppItem item;
		DisplayImageOptions displayOptions_ = new DisplayImageOptions.Builder()
				.cacheOnDisk(true)
				.cacheInMemory(true)
				.imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565)
				.showImageForEmptyUri(R.drawable.advertise_default_banner)
				.showImageOnFail(R.drawable.advertise_default_banner)
				.displayer(new SimpleBitmapDisplayer())
				.build();
		// An empty string from readItemBackground leaves the background image view untouched.
		if (background.length() > 0) {
			bannerImage = (ImageView) rootView.findViewById(R.id.ad_banner_image_list);
			ImageLoader.getInstance().displayImage(background, bannerImage, displayOptions_, null);
		}
		// List ads never show the close button, whatever value expireIn holds.
		rootView.findViewById(R.id.ad_banner_closeButton).setVisibility(View.GONE);

		LinearLayout itemView_;
		// Each row is a fresh inflation of ad_list_item, whose image, card and badge ids match
		// those of the dual view.
		for (int idx_ = 0; idx_ < coll.size(); ++idx_) {
			itemView_ = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.ad_list_item, null, false);
			ImageView leftImage_ = (ImageView) itemView_.findViewById(R.id.ad_dual_left_image);
			View leftCard_ = itemView_.findViewById(R.id.ad_dual_left);
			View leftBadge_ = itemView_.findViewById(R.id.ad_dual_left_badge);
			TextView itemTitle = (TextView) itemView_.findViewById(R.id.ad_list_item_title);

			/* Bind to views */
			item = (AppItem) coll.get(idx_);
			// A null entry still adds a row, but that row gets no image, title, tag or click
			// listener.
			if (item != null) {
				ImageLoader.getInstance().displayImage(item.logo, leftImage_, displayOptions_, null);
				itemView_.setTag(item);
				itemView_.setOnClickListener(this);
				itemTitle.setText(item.title);
				// The length check skips empty and short values: #336699 (7 characters) is
				// applied, while #369 (4 characters) is not.
				if (color.length() > 5) {
					itemTitle.setTextColor(Color.parseColor(color));
				}
			}
			// The badge on each row uses the same three place ids as the other ad views.
			if (s.placeId.equals("301") ||
					s.placeId.equals("311") ||
					s.placeId.equals("321")) {
				leftBadge_.setVisibility(View.VISIBLE);
			} else {
				leftBadge_.setVisibility(View.INVISIBLE);
			}
			itemContainer.addView(itemView_);
		}
	}

	@Override
	public void setCallback(AdDismissCallback callback_) {
		this.callback = callback_;
	}

	@Override
	public boolean isScrolling() {
		return false;
	}

	@Override
	public View getView() {
		return rootView;
	}

	@Override
	public void onClick(View v) {
		// Rows carry their AppItem in the tag. Analytics are logged even when no intent resolves.
		if (v.getTag() != null && v.getTag() instanceof AppItem) {
			AppItem appItem_ = (AppItem) v.getTag();
			Intent intent = UrlIntentRouter.resolveIntent(context, appItem_.act);
			if (intent != null) {
				context.startActivity(intent);
			}
			CalendarAnalytics.onEvent(context, 460006, adData.placeId + "_" + appItem_.title);
		}
	}
}
