/*
 * Supplies three things to the base SoftListAdapter: the row layout (createItemView), a
 * GuessYouLikeViewHolder over the row's widgets (findHolderViews), and the text for each AppBean
 * (bindInfo). bindInfo depends on receiving the holder type that findHolderViews builds.
 */
package com.telmemex.assistant.mobile.market.focus;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.telmemex.assistant.mobile.market.R;
import com.telmemex.assistant.mobile.market.bean.AppBean;
import com.telmemex.assistant.mobile.market.common.SoftListAdapter;
import com.telmemex.assistant.mobile.market.common.ViewHolder;
import com.telmemex.assistant.mobile.market.image.IconLoader;
import com.telmemex.assistant.mobile.market.widget.ProgressButton;

public class GuessYouLikeAdapter extends SoftListAdapter {

    public GuessYouLikeAdapter(Context context, ListView listView, String url) {
        super(context, listView, url);
    }

    @Override
    protected void bindInfo(ViewHolder holder, AppBean bean, int position) {
        // The cast holds only for holders made by findHolderViews below.
        GuessYouLikeViewHolder likeViewHolder = (GuessYouLikeViewHolder) holder;
        if (this.showRank) {
            // position + 1 is added as a number before the string join, so position 0 shows as "1.
            // name".
            holder.nameText.setText(position + 1 + ". " + bean.name);
        }
        else {
            holder.nameText.setText(bean.name);
        }
        likeViewHolder.description.setText(bean.explanation);
        holder.sizeText.setText(
                this.context.getString(R.string.market_soft_size_number, bean.size, bean.downloadCount));
        // Clears the progress on the action button each time a row is bound.
        holder.actionButton.resetPercent();
    }

    @Override
    protected View createItemView() {
        View view = View.inflate(this.context, R.layout.market_focus_guessyoulike_item, null);
        return view;
    }

    @Override
    protected ViewHolder findHolderViews(View view) {
        GuessYouLikeViewHolder viewHolder = new GuessYouLikeViewHolder(this);

        ImageView iconImageView = (ImageView) view.findViewById(R.id.market_icon);
        viewHolder.iconLoader = new IconLoader(this.context, iconImageView, R.drawable.market_icon_default);

        viewHolder.nameText = (TextView) view.findViewById(R.id.market_name);
        viewHolder.sizeText = (TextView) view.findViewById(R.id.market_version_size_number);
        viewHolder.actionButton = (ProgressButton) view.findViewById(R.id.market_state);
        viewHolder.description = (TextView) view.findViewById(R.id.market_recommed_desc);
        return viewHolder;
    }
}
