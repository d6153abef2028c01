/*
 * Grid adapter for recommended apps, one AppBean per cell. The owner sets infoView, items, context
 * and gridView directly, and items must be set before the grid asks for a count. Each cell shows
 * an icon, a name and a ProgressButton: tapping the cell opens that app's detail page, and tapping
 * the button runs the app's download action.
 */
package com.telmemex.assistant.mobile.market.detail;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.api.AppButtonHelper;
import com.telmemex.assistant.mobile.market.bean.AppBean;
import com.telmemex.assistant.mobile.market.common.StarHelper;
import com.telmemex.assistant.mobile.market.image.IconLoader;
import com.telmemex.assistant.mobile.market.widget.ProgressButton;

import java.util.List;

class RecommendAdapter extends BaseAdapter {
	SoftBaseInfoView infoView;
	List items;
	Context context;
	GridView gridView;

	@Override
	public int getCount() {
		return items.size();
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
		RecommendViewHolder holder;
		ImageView iconView;
		// A new cell inflates its layout once and caches its views in a holder; a recycled cell
		// takes them back from its tag.
		if (convertView == null) {
			convertView = View.inflate(context,
					R.layout.market_detail_recommend_grid_item, null);
			holder = new RecommendViewHolder(infoView);
			iconView = (ImageView) convertView.findViewById(R.id.market_icon);
			holder.iconLoader = new IconLoader(context, iconView,
					R.drawable.market_icon_default);

			holder.nameView = (TextView) convertView
					.findViewById(R.id.market_name);
			holder.stateButton = (ProgressButton) convertView
					.findViewById(R.id.market_state);
			convertView.setTag(holder);
		} else {
			holder = (RecommendViewHolder) convertView.getTag();
		}

		AppBean oneBean = (AppBean) items.get(position);
		ProgressButton btnStatus = holder.stateButton;
		// Recycled cells still hold the last bean's progress and tag, so both are reset before the
		// new bean is bound.
		holder.stateButton.resetPercent();
		holder.stateButton.setTag(oneBean.resId);
		String nameString = oneBean.name;
		holder.nameView.setText(nameString);

		holder.iconLoader.loadUrl(context, oneBean.iconUrl);
		// The listeners are made again on every bind because a recycled cell can now show a
		// different bean.
		convertView.setOnClickListener(new RecommendItemClickListener(this, oneBean));
		btnStatus.setOnClickListener(new RecommendDownloadListener(this, oneBean,
				btnStatus));
		AppButtonHelper.refreshButton(context, oneBean, holder.stateButton);
		StarHelper.updateGridState(gridView, oneBean, context);
		return convertView;
	}
}
