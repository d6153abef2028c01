/*
 * Builds and fills the base-info section of an app detail screen. The constructor inflates the
 * layout into a scroll view with pulling turned off and subscribes to five EventBus ids.
 * setAppInfo stores the SoftInfo and binds text, icon, rating, badges, the collapsible description
 * and update notes, the power/risk brief, and the image pager. The helper listeners in this
 * package read this object's activity, appInfo and viewPager, and write the measured line counts
 * back. onEvent refreshes the related-app adapter when a package event matches one of its items,
 * and onClick handles related-app paging and the more-from-author list.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.LazyViewPager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.api.AppButtonHelper;
import com.telmemex.assistant.mobile.market.api.BadgeHelper;
import com.telmemex.assistant.mobile.market.bean.AppBean;
import com.telmemex.assistant.mobile.market.bean.ConfigBean;
import com.telmemex.assistant.mobile.market.bean.ConfigEntry;
import com.telmemex.assistant.mobile.market.bean.ConfigProvider;
import com.telmemex.assistant.mobile.market.bean.SoftInfo;
import com.telmemex.assistant.mobile.market.common.CommonListActivity;
import com.telmemex.assistant.mobile.market.config.BaseEvent;
import com.telmemex.assistant.mobile.market.config.DeviceInfo;
import com.telmemex.assistant.mobile.market.config.EventBus;
import com.telmemex.assistant.mobile.market.config.EventListener;
import com.telmemex.assistant.mobile.market.config.FlaggedStringEvent;
import com.telmemex.assistant.mobile.market.config.MarketConfig;
import com.telmemex.assistant.mobile.market.config.StringEvent;
import com.telmemex.assistant.mobile.market.config.TaggedStringEvent;
import com.telmemex.assistant.mobile.market.image.IconLoader;
import com.telmemex.assistant.mobile.market.util.LogUtil2;
import com.telmemex.assistant.mobile.market.install.DensityUtil;
import com.telmemex.assistant.mobile.market.util.net.RequestBuilder;
import com.telmemex.assistant.mobile.market.widget.pulltorefresh.PullToRefreshScrollView;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public class SoftBaseInfoView implements View.OnClickListener, EventListener {

	/**
	 * Palette used by colorForLevel for warning text and scan verdicts.
	 */
	static final int colorGray = Color.rgb(118, 118, 118);
	static final int colorOrange = Color.rgb(248, 105, 0);
	static final int colorRed = Color.rgb(221, 3, 3);
	static final int colorGreen = Color.rgb(113, 167, 1);

	/**
	 * Owning screen, used as the Context for inflation, new views, icon loading and starting
	 * activities.
	 */
	DetailActivity activity;
	View contentView;
	/**
	 * Null until setAppInfo runs; buildListUrl, the report listener and the more-app click all
	 * read it.
	 */
	SoftInfo appInfo;
	ImageAdapter imageAdapter;
	RecommendAdapter relatedAdapter;

	/**
	 * Full related-app list that the change-group click pages through three at a time; paging does
	 * nothing while it is empty.
	 */
	private List allApps = new ArrayList();
	PullToRefreshScrollView scrollView;
	LazyViewPager viewPager;
	/**
	 * Filled in by the pre-draw listeners after layout and 0 until the first draw.
	 */
	int updateLineCount = 0;
	int descLineCount = 0;

	/**
	 * Only inflates the layout and subscribes to events; no data is bound until setAppInfo is
	 * called.
	 */
	public SoftBaseInfoView(DetailActivity context) {
		activity = context;
		contentView = View.inflate(activity, R.layout.market_detail_base_content, null);
		scrollView = new PullToRefreshScrollView(activity);
		scrollView.setInnerView(contentView);
		scrollView.setPullEnabled(false);
		EventBus.addListener(1, this);
		EventBus.addListener(2, this);
		EventBus.addListener(4, this);
		EventBus.addListener(6, this);
		EventBus.addListener(9, this);
	}

	/**
	 * Maps a warning level or entry state to a text colour: 0 and 1 give green, 2 orange, 3 red, 4
	 * gray, and any other value falls back to green.
	 */
	private static int colorForLevel(int level) {
		switch (level) {
		case 1:
		case 0:
			return colorGreen;
		case 2:
			return colorOrange;
		case 3:
			return colorRed;
		case 4:
			return colorGray;
		default:
			return colorGreen;
		}
	}

	/**
	 * Icon-row variant with a fixed left margin of 10 and no other margins.
	 */
	private void applyWarnStyle(TextView text, ConfigProvider provider) {
		applyWarnStyleWithMargins(text, provider, 10, 0,
				0, 0);
	}

	/**
	 * Hides the view when the provider is null or its level is 0. Levels 1 to 4 each get a
	 * coloured warning drawable on the left. Any other non-zero level gets no drawable but is
	 * still styled, coloured green by colorForLevel, and given the provider's text at 14sp,
	 * wrap-content size and the given pixel margins.
	 */
	public static void applyWarnStyleWithMargins(TextView text,
			ConfigProvider provider, int left, int top, int right, int bottom) {
		if (provider != null && provider.level != 0) {
			if (provider.level == 1) {
				text.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.market_warn_green, 0, 0, 0);
			} else if (provider.level == 2) {
				text.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.market_warn_yellow, 0, 0, 0);
			} else if (provider.level == 3) {
				text.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.market_warn_red, 0, 0, 0);
			} else if (provider.level == 4) {
				text.setCompoundDrawablesWithIntrinsicBounds(
						R.drawable.market_warn_gray, 0, 0, 0);
			}
			text.setCompoundDrawablePadding(8);
			text.setTextColor(colorForLevel(provider.level));
			text.setText(provider.text);
			text.setTextSize(14);
			// -2 is LayoutParams.WRAP_CONTENT for both width and height.
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					-2, -2);
			params.setMargins(left, top, right, bottom);
			text.setLayoutParams(params);
		} else {
			text.setVisibility(View.GONE);
		}
	}

	/**
	 * A null or empty list hides the pager; otherwise the URLs go into the adapter, which is set
	 * on the pager again.
	 */
	private void showRelatedApps(ArrayList urls) {
		if (urls == null || urls.size() == 0) {
			viewPager.setVisibility(View.GONE);
		} else {
			imageAdapter.setUrls(urls);
			viewPager.setAdapter(imageAdapter);
		}
	}

	/**
	 * initViewPager must run before showRelatedApps, because showRelatedApps uses the viewPager
	 * and imageAdapter that it creates.
	 */
	private void bindAll() {
		bindSoftInfo();
		bindPowerBrief();
		initViewPager();
		showRelatedApps(appInfo.relatedApps);
	}

	/**
	 * Does nothing when the app has no power info, leaving the brief layout as the XML defines it.
	 * It handles three providers in turn, keyed scanProvider, ad and privacy. Each one with a
	 * non-zero level adds a small icon to the icon row and a summary line to the detail layout,
	 * then one row per entry whose state is non-zero.
	 */
	private void bindPowerBrief() {
		ConfigBean config = appInfo.powerInfo;
		if (config != null) {
			RelativeLayout briefLayout = (RelativeLayout) contentView
					.findViewById(R.id.market_power_brief);
			LinearLayout powerLayout = (LinearLayout) contentView
					.findViewById(R.id.market_power);
			LinearLayout iconLayout = (LinearLayout) contentView
					.findViewById(R.id.market_warn_icon_layout);
			TextView arrow = (TextView) contentView
					.findViewById(R.id.market_power_brief_icon);
			ConfigProvider provider = (ConfigProvider) config.providers
					.get("scanProvider");
			if (provider != null
					&& provider.level != 0) {
				TextView icon = new TextView(activity);
				applyWarnStyle(icon, provider);
				iconLayout.addView(icon);

				TextView summary = new TextView(activity);
				applyWarnStyleWithMargins(summary, provider,
						10, 10, 0,
						5);
				powerLayout.addView(summary);
				// Skips null entries and entries with state 0, and also entries without a title.
				Iterator iterator = provider.entries.iterator();
				while (true) {
					if (iterator.hasNext()) {
						ConfigEntry entry = (ConfigEntry) iterator.next();
						if (entry == null || entry.state == 0) {
							continue;
						}
						String name = entry.title;
						if (!TextUtils.isEmpty(name)) {
							LinearLayout scan = new LinearLayout(activity);
							// -1 is MATCH_PARENT, so each scan row spans the layout's width.
							scan.setLayoutParams(new LinearLayout.LayoutParams(
									-1, -2));
							scan.setOrientation(LinearLayout.HORIZONTAL);
							scan.setGravity(Gravity.CENTER_VERTICAL);
							powerLayout.addView(scan);
							ImageView iconView = new ImageView(activity);
							LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(
									-2, -2);
							params1.setMargins(40, 0, 0, 0);
							iconView.setLayoutParams(params1);
							int id = 0;
							// The scanner image is chosen by substrings of the entry title, and
							// titles matching none of them get the 360 image. IconLoader starts
							// with that image and then loads entry.iconUrl.
							if (!TextUtils.isEmpty(name)) {
								if (name.contains("qq")) {
									id = R.drawable.market_warn_qq;
								} else if (name.contains("金山")) {
									id = R.drawable.market_warn_kingsoft;
								} else if (name.contains("安全管家")) {
									id = R.drawable.market_warn_lbe;
								} else {
									id = R.drawable.market_warn_360;
								}
							}
							if (id == 0) {
								id = R.drawable.market_warn_360;
							}
							IconLoader iconLoader = new IconLoader(activity,
									iconView, id);
							iconLoader.load(activity, entry.iconUrl);
							scan.addView(iconView);
							TextView scanText = new TextView(activity);
							scanText.setTextColor(Color.BLACK);
							scanText.setTextSize(14);
							// The verdict word depends on whether state is exactly 1; any other
							// non-zero state gets the second word.
							String scanDesc = name
									+ " 扫描结果:"
									+ (entry.state == 1 ? "通过"
											: "未检测");
							SpannableStringBuilder ssbBuilder = new SpannableStringBuilder(
									scanDesc);
							// The span begins right after the title and label, so only the verdict
							// is coloured, by colorForLevel(state). For a 3-character title the
							// label adds 6 characters (space, four characters, colon), so the span
							// covers index 9 to the end.
							int start = 0 + name.length()
									+ " 扫描结果:".length();
							ssbBuilder.setSpan(new ForegroundColorSpan(
									colorForLevel(entry.state)), start,
									scanDesc.length(),
									Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
							scanText.setText(ssbBuilder);
							scan.addView(scanText);
						}
					} else {
						break;
					}

				}
			}
			ConfigProvider adProvider = (ConfigProvider) config.providers.get("ad");
			if (adProvider != null
					&& adProvider.level != 0) {
				TextView icon = new TextView(activity);
				applyWarnStyle(icon, adProvider);
				iconLayout.addView(icon);
				TextView summary = new TextView(activity);
				applyWarnStyleWithMargins(summary, adProvider,
						10, 10, 0,
						5);
				powerLayout.addView(summary);
				// Ad entries become a single black title line each, indented 40px; entries with
				// empty titles are dropped.
				Iterator iterator = adProvider.entries.iterator();
				while (true) {
					if (iterator.hasNext()) {
						ConfigEntry entry = (ConfigEntry) iterator.next();
						if (entry == null || entry.state == 0) {
							continue;
						}
						if (TextUtils.isEmpty(entry.title)) {
							continue;
						}
						TextView ad = new TextView(activity);
						ad.setText(entry.title);
						ad.setTextColor(Color.BLACK);
						ad.setTextSize(14);
						LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
								-2, -2);
						params.setMargins(40, 0, 0, 0);
						ad.setLayoutParams(params);
						powerLayout.addView(ad);
					} else {
						break;
					}

				}
			}
			ConfigProvider privacyProvider = (ConfigProvider) config.providers.get("privacy");
			if (privacyProvider != null && privacyProvider.level != 0) {
				TextView icon = new TextView(activity);
				applyWarnStyle(icon, privacyProvider);
				iconLayout.addView(icon);
				TextView summary = new TextView(activity);
				applyWarnStyleWithMargins(summary, privacyProvider,
						10, 10, 0,
						5);
				powerLayout.addView(summary);
				LinearLayout.LayoutParams params;
				Iterator iterator = privacyProvider.entries.iterator();
				while (true) {
					if (iterator.hasNext()) {
						ConfigEntry entry = (ConfigEntry) iterator.next();
						if (entry == null || entry.state == 0) {
							continue;
						}
						// Each privacy entry can add up to two lines, the title at 14sp and the
						// context at 13sp, and both share the same 40px-indented params.
						params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
						params.setMargins(40, 0, 0, 0);
						if (!TextUtils.isEmpty(entry.title)) {
							TextView text = new TextView(activity);
							text.setTextColor(Color.BLACK);
							text.setTextSize(14);
							text.setText(entry.title);
							text.setLayoutParams(params);
							powerLayout.addView(text);
						}
						if (!TextUtils.isEmpty(entry.context)) {
							TextView text = new TextView(activity);
							text.setText(entry.context);
							text.setTextColor(Color.BLACK);
							text.setTextSize(14 - 1);
							text.setLayoutParams(params);
							powerLayout.addView(text);
						}
					} else {
						break;
					}

				}
			}
			// The brief row is clickable and visible only when at least one of the three providers
			// had a non-zero level. The arrow view becomes the toggle that
			// PowerBriefToggleListener reskins.
			if ((provider != null && provider.level != 0)
					|| ((adProvider != null && adProvider.level != 0) || (privacyProvider != null && privacyProvider.level != 0))) {
				briefLayout.setOnClickListener(new PowerBriefToggleListener(
						this, arrow, powerLayout));
				briefLayout.setVisibility(View.VISIBLE);
			} else {
				briefLayout.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * Fills the static header and text sections from appInfo through resource format strings. It
	 * attaches the report, more-app, expand and pre-draw listeners, and moves the update notes to
	 * the top of the content list when the status check returns 4.
	 */
	private void bindSoftInfo() {
		((TextView) contentView.findViewById(R.id.market_name))
				.setText(appInfo.name);
		((TextView) contentView.findViewById(R.id.market_other))
				.setText(String.format(
						activity.getString(R.string.market_detail_other_str),
						appInfo.versionName, appInfo.sizeText, appInfo.updateTime));
		String detail = String
				.format(activity
						.getString(R.string.market_detail_other_detail_str),
						appInfo.category, appInfo.versionName, appInfo.language, appInfo.osRequirement, appInfo.author);
		((TextView) contentView.findViewById(R.id.market_other_info))
				.setText(detail);
		((TextView) contentView.findViewById(R.id.market_other_report))
				.setOnClickListener(new ReportClickListener(this));
		ImageView marketIconImg = (ImageView) contentView
				.findViewById(R.id.market_icon);
		// Starts with the default market icon until the URL loads.
		loadIcon(marketIconImg, appInfo.iconUrl);
		LinearLayout starLayout = (LinearLayout) contentView
				.findViewById(R.id.market_star_linear);
		StarRating.fillStars(starLayout, appInfo.rating, activity);
		((TextView) contentView.findViewById(R.id.market_download_num))
				.setText(activity.getString(R.string.market_soft_download_num,
						appInfo.downloadCount));
		((Button) contentView.findViewById(R.id.market_more_app))
				.setOnClickListener(this);
		// The more-app list is filtered by author (see buildListUrl), so it is hidden when the
		// author is null or empty.
		if (appInfo.author == null || appInfo.author.equals("")) {
			hideMoreApp();
		}
		BadgeHelper
				.showBadgeFromFlags(
						(ImageView) contentView.findViewById(R.id.market_app_type),
						appInfo.flags);
		// Official apps get a badge drawable to the right of the name, spaced 5dp converted to
		// pixels.
		if (BadgeHelper.hasOfficialFlag(appInfo.flags)) {
			TextView nameView = (TextView) contentView
					.findViewById(R.id.market_name);
			nameView.setCompoundDrawablePadding(DensityUtil.dpToPx(5.0F));
			nameView.setCompoundDrawablesWithIntrinsicBounds(0, 0,
					R.drawable.market_ic_app_offical, 0);
		}
		TextView descView = (TextView) contentView
				.findViewById(R.id.market_descrption);
		ImageView expandImageView = (ImageView) contentView
				.findViewById(R.id.market_detail_expand);
		ImageView moreImageView = (ImageView) contentView
				.findViewById(R.id.market_detail_more);
		// The description is capped at three lines up front; the line count only exists after
		// layout, so the pre-draw listener decides later whether expand controls appear.
		descView.setText(Html.fromHtml(appInfo.getDescription()));//去掉描述的标签
		descView.setMaxLines(3);
		descView.getViewTreeObserver().addOnPreDrawListener(
				new DescriptionPreDrawListener(this, descView,
						new ExpandToggleListener(this,
								R.id.market_descrption), expandImageView,
						moreImageView));
		LogUtil2.debug("SoftBaseInfoView", "count="+descView.getLineCount());
		RelativeLayout updateLayout = (RelativeLayout) contentView
				.findViewById(R.id.market_update_info_layout);
		ImageView updateExpandImageView = (ImageView) contentView
				.findViewById(R.id.market_update_expand);
		ImageView updateMoreImageView = (ImageView) contentView
				.findViewById(R.id.market_update_more);
		// Update notes appear only when updateInfo is non-empty, and get the same three-line cap
		// and deferred expand check as the description.
		if (!TextUtils.isEmpty(appInfo.updateInfo)) {
			updateLayout.setVisibility(View.VISIBLE);
			TextView updateView = (TextView) contentView
					.findViewById(R.id.market_update_info);
			updateView.setText(Html.fromHtml(appInfo.updateInfo));
			updateView.setMaxLines(3);
			updateView
					.getViewTreeObserver()
					.addOnPreDrawListener(
							new UpdateInfoPreDrawListener(
									this,
									updateView,
									new ExpandToggleListener(
											this,
											R.id.market_update_info),
									updateExpandImageView,
									updateMoreImageView));
			AppBean downloadInfo = toDownloadInfo(appInfo);
			// an app with a pending update shows its update notes first
			if (downloadInfo != null
					&& AppButtonHelper.computeStatus(activity, downloadInfo) == 4) {
				LinearLayout linearLayout = (LinearLayout) contentView
						.findViewById(R.id.market_content_linear);
				// Removing the layout before re-adding it at index 0 is needed because a view with
				// a parent cannot be added again.
				linearLayout.removeView(updateLayout);
				linearLayout.addView(updateLayout, 0);
			}
		} else {
			updateLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Gives the pager an empty ImageAdapter and a gray background, and attaches
	 * ScrollTouchListener so horizontal swipes are not taken by the enclosing scroll view.
	 */
	private void initViewPager() {
		viewPager = (LazyViewPager) contentView
				.findViewById(R.id.market_viewpager);
		viewPager.setOnTouchListener(new ScrollTouchListener(this));
		imageAdapter = new ImageAdapter(activity);
		viewPager.setAdapter(imageAdapter);
		viewPager.setBackgroundColor(Color.GRAY);
	}

	void hideMoreApp() {
		((Button) contentView.findViewById(R.id.market_more_app))
				.setVisibility(View.GONE);
	}

	/**
	 * Only ids 1, 2 and 4 reach the refresh logic; other subscribed ids leave pkg null and are
	 * ignored. Id 4 carries a flag that forces a full refresh. The others refresh the related
	 * adapter once for each item whose identifier equals the event's package; a null package
	 * matches nothing.
	 */
	@Override
	public void onEvent(int id, BaseEvent event) {
		String pkg = null;
		boolean all = false;
		switch (id) {
		case 1:
			pkg = ((StringEvent) event).text;
			break;
		case 2:
			pkg = ((TaggedStringEvent) event).text;
			break;
		case 4:
			FlaggedStringEvent ev = (FlaggedStringEvent) event;
			all = ev.flag;
			pkg = ev.text;
			break;
		}
		if ((id == 1
				|| id == 2 || id == 4)
				&& relatedAdapter != null) {
			if (all) {
				relatedAdapter.notifyDataSetChanged();
			} else {
				Iterator iterator = relatedAdapter.items.iterator();
				while (true) {
					if (iterator.hasNext()) {
						AppBean info = (AppBean) iterator.next();
						if (info.identifier.equals(pkg)) {
							relatedAdapter.notifyDataSetChanged();
						}
					} else {
						break;
					}
				}
			}
		}
	}

	/**
	 * Each call makes a new IconLoader that shows the default market icon until the URL finishes
	 * loading.
	 */
	void loadIcon(ImageView imgView, String url) {
		IconLoader iconLoader = new IconLoader(activity, imgView,
				R.drawable.market_icon_default);
		iconLoader.load(activity, url);
	}

	/**
	 * Entry point for data: stores the info and runs the full binding, so each call adds the views
	 * again.
	 */
	public void setAppInfo(SoftInfo info) {
		appInfo = info;
		bindAll();
	}

	/**
	 * Copies the download-related fields into an AppBean for AppButtonHelper, turning the numeric
	 * resId into a String; a null info gives null.
	 */
	AppBean toDownloadInfo(SoftInfo info) {
		AppBean bean = null;
		if (info != null) {
			bean = new AppBean();
			bean.downloadAction = info.downloadUrl;
			bean.name = info.name;
			bean.identifier = info.packageName;
			bean.versionName = info.versionName;
			bean.resId = String.valueOf(info.resId);
			bean.versionCode = info.versionCode;
			bean.fileSize = info.fileSize;
			bean.fileHash = info.fileHash;
		}
		return bean;
	}

	/**
	 * Builds the author-list request from the configured base URL: list.aspx under soft/phone with
	 * fixed act and mt codes, the device model, the category id, the URL-encoded author and iv=2.
	 * It needs appInfo, and in practice a non-null author.
	 */
	String buildListUrl() {
		RequestBuilder builder = new RequestBuilder();
		builder.setBase(MarketConfig.bbxUrl);
		builder.path("soft/phone/").path("list.aspx");
		builder.param("act", "237");
		builder.param("mt", "4");
		builder.param("osv", DeviceInfo.deviceModel);
		builder.param("cid", appInfo.categoryId + "");
		builder.param("author", URLEncoder.encode(appInfo.author));
		builder.addInt("iv", 2);
		return builder.toString();
	}

	public PullToRefreshScrollView getScrollView() {
		return scrollView;
	}

	@Override
	public void onClick(View v) {
		// Moves the related-app window forward by three, using indexOfSubList to find the current
		// page in allApps (-1 when not found, which resets to 0). With 9 apps, pages start at 0,
		// then 3, then 6, and since (6+3)/3 = 3 is not less than 9/3 = 3, the next page goes back
		// to 0. The end is clamped to the list size.
		if (v.getId() == R.id.market_btn_changegroup) {
			if (allApps.size() > 0) {
				int start = Collections.indexOfSubList(allApps,
						relatedAdapter.items);
				if (start >= 0 && (start + 3) / 3 < allApps.size() / 3) {
					start += 3;
				} else {
					start = 0;
				}
				int end = start + 3;
				end = Math.min(end, allApps.size());
				List subList = allApps.subList(start, end);
				// The subList is copied into the adapter's list before notifying it.
				relatedAdapter.items.clear();
				relatedAdapter.items.addAll(subList);
				relatedAdapter.notifyDataSetChanged();
			}

		} else if (v.getId() == R.id.market_more_app) {
			// Opens the generic list screen with the author-filtered URL and uses the author as
			// its title.
			Intent intent = new Intent(activity, CommonListActivity.class);
			intent.putExtra("URL", buildListUrl());
			intent.putExtra("TITLE", appInfo.author);
			activity.startActivity(intent);
		}
	}
}
