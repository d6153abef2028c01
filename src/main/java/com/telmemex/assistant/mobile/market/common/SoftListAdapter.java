/*
 * Binds a list of AppBean apps to row views and keeps them current through EventBus. The
 * constructor registers the adapter for event types 1, 2 and 4, and onEvent redraws the list when
 * an event names a shown app or carries a true flag. bindInfo sets the name, download count,
 * badges, version text and stars, and gives the holder a new icon loader. bindDetails and
 * bindButton then load the icon through that loader and set up the action button. Clicking a row
 * opens DetailActivity with the app's detail url.
 */
package com.telmemex.assistant.mobile.market.common;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.api.AppButtonHelper;
import com.telmemex.assistant.mobile.market.api.BadgeHelper;
import com.telmemex.assistant.mobile.market.bean.AppBean;
import com.telmemex.assistant.mobile.market.config.BaseEvent;
import com.telmemex.assistant.mobile.market.config.EventBus;
import com.telmemex.assistant.mobile.market.config.EventListener;
import com.telmemex.assistant.mobile.market.config.FlaggedStringEvent;
import com.telmemex.assistant.mobile.market.config.StringEvent;
import com.telmemex.assistant.mobile.market.config.TaggedStringEvent;
import com.telmemex.assistant.mobile.market.detail.DetailActivity;
import com.telmemex.assistant.mobile.market.image.IconLoader;
import com.telmemex.assistant.mobile.market.image.ImageRequest;
import com.telmemex.assistant.mobile.market.net.AppSearchLoader;
import com.telmemex.assistant.mobile.market.widget.ProgressButton;

import java.util.Iterator;

/**
 * 普通应用程序列表适配器<br>
 */
public class SoftListAdapter extends BaseListAdapter2 implements EventListener {
	public SoftListAdapter(Context context, ListView listView, String url) {
		super(context, listView, url);
		// Types 1, 2 and 4 match getType of StringEvent, TaggedStringEvent and FlaggedStringEvent.
		// EventBus keeps only a weak reference to this adapter.
		EventBus.addListener(1, this);
		EventBus.addListener(2, this);
		EventBus.addListener(4, this);
	}
	
	/**
	 * 是否显示排名数字
	 */
	protected boolean showRank = false;

	@Override
	protected void bindIconObject(Object holder, Object item, int position) {
		bindInfo((ViewHolder) holder, (AppBean) item, position);
	}
	
	@Override
	protected void bindDetailsObject(Object holder, Object item, int position) {
		bindDetails((ViewHolder) holder, (AppBean) item, position);
	}
	
	@Override
	protected void bindButtonObject(Object holder, Object item, int position) {
		bindButton((ViewHolder) holder, (AppBean) item, position);
	}

	@Override
	protected void searchApps(String key) {
		AppSearchLoader.search(context, key, new FeedCallback(this));
	}

	/**
	 * 绑定基本信息
	 * @param holder
	 * @param appBean
	 * @param position
	 */
	protected void bindInfo(ViewHolder holder, AppBean appBean, int position) {
		Context context = this.context;
		// A new loader is made on every bind. bindDetails and bindButton load the icon through
		// whichever loader the holder holds.
		holder.iconLoader = new IconLoader(this.context, holder.icon,
				R.drawable.market_icon_default);
		if (showRank) {
			// sizeText is the view found by market_name. The rank is the zero-based position plus
			// one, so position 0 shows "1. " before the name.
			holder.sizeText
					.setText(position + 1 + ". " + appBean.name);
		} else {
			holder.sizeText.setText(appBean.name);
		}
		// nameText, found by market_number, shows the formatted download count.
		holder.nameText.setText(context.getString(
				R.string.market_soft_download_num, appBean.downloadCount));
		BadgeHelper.showBadges(holder.typeImage, appBean.markType);
		holder.actionButton.setBackgroundResource(R.drawable.market_common_button_selector);
		AppButtonHelper.setVersionSizeText(context, appBean, holder.statusText, 12);
		StarHelper.setStars(context, holder.container, appBean.star,
				R.drawable.market_star_choose,
				R.drawable.market_star_unchoose);// 设置排名星级
		// Clears any progress left on a reused button.
		holder.actionButton.resetPercent();
	}

	protected void bindDetails(ViewHolder holder, AppBean appBean,
			int position) {
		ProgressButton button = holder.actionButton;
		// Uses a thumbnail request, whereas bindButton calls loadUrl with the raw icon url.
		holder.iconLoader.load(context,
				ImageRequest.forThumbnail(appBean.iconUrl));
		holder.actionButton.setOnClickListener(new DownloadClickListener(this, appBean, button));
		// The resource id is stored in the button tag on both bind paths.
		holder.actionButton.setTag(appBean.resId);
		AppButtonHelper.refreshButton(context, appBean, holder.actionButton);
		StarHelper.updateButtonState(holder.actionButton, appBean, context);
	}
	
	/**
	 * 绑定按钮对象
	 * 
	 * @param holder
	 * @param item
	 * @param position
	 */
	protected void bindButton(ViewHolder holder, AppBean item,
			int position) {
		holder.actionButton.setTag(item.resId);
		holder.iconLoader.loadUrl(context, item.iconUrl,
				true);
		AppButtonHelper.updateButton(context, item, holder.actionButton);
	}
	
	/**
	 * 创建 ViewHolder
	 * @param convertView
	 * @return
	 */
	@Override
	protected Object createViewHolder(View convertView) {
		return findHolderViews(convertView);
	}
	
	@Override
	public void onEvent(int type, BaseEvent data) {
		String text = null;
		boolean authurized = false;
		switch (type) {
		case 1:
			StringEvent stringEvent = (StringEvent) data;
			text = stringEvent.text;
			break;
		case 2:
			TaggedStringEvent taggedStringEvent = (TaggedStringEvent) data;
			text = taggedStringEvent.text; 
			break;
		case 4:
			FlaggedStringEvent flaggedStringEvent = (FlaggedStringEvent) data;
			// Only type 4 can set authurized; types 1 and 2 always leave it false.
			authurized = flaggedStringEvent.flag;
			text = flaggedStringEvent.text;
			break;
		}
		
		if(type == 1 || type == 2 || type == 4) {
			// Without the flag, the list is redrawn only if some shown app's identifier equals the
			// event text, and at most once. A null text never matches.
			if(!authurized) {
				for(Iterator iterator = items.iterator();iterator.hasNext();) {
					AppBean appBean = (AppBean) iterator.next();
					if(text == null || !text.equals(appBean.identifier)) continue;
					notifyDataSetChanged();
					break;
				}
			} else {
				// A true flag redraws the whole list without looking at the items.
				notifyDataSetChanged();
			}
		}
	}

	@Override
	protected void onItemClicked(View view, int index) {
		// index is used directly as a position in items.
		AppBean item = (AppBean) items.get(index);
		String detailUrl = item.detailUrl;
		Intent intent = new Intent(context, DetailActivity.class);
		// detailUrl is passed under the "URL" extra key.
		intent.putExtra("URL", detailUrl);
		context.startActivity(intent);
	}

	
	@Override
	protected View createItemView() {
		return View.inflate(context, R.layout.market_main_recommend_item, null);
	}

	/**
	 * Builds a holder from the row layout's views and gives it a default-icon loader, so it is
	 * usable before the first bindInfo.
	 */
	protected ViewHolder findHolderViews(View convertView) {
		ViewHolder holder = new ViewHolder(this);
		holder.icon = (ImageView) convertView.findViewById(R.id.market_icon);
		holder.iconLoader = new IconLoader(context, holder.icon, R.drawable.market_icon_default);
		holder.typeImage = (ImageView) convertView
				.findViewById(R.id.market_app_type);
		holder.nameText = (TextView) convertView
				.findViewById(R.id.market_number);
		holder.sizeText = (TextView) convertView.findViewById(R.id.market_name);
		holder.container = (LinearLayout) convertView
				.findViewById(R.id.market_star);
		holder.statusText = (TextView) convertView
				.findViewById(R.id.market_version_size);
		holder.actionButton = (ProgressButton) convertView
				.findViewById(R.id.market_state);
		return holder;
	}
	
	/**
	 * 设置是否显示排名数字
	 * @param showRank
	 */
	public void setShowRank(boolean showRank) {
		this.showRank = showRank;
	}
}
