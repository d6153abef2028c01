/*
 * Backs the like list with SceneSummary items: LikeListLoadTask replaces the items and
 * LikeListMoreTask extends them. getView reuses rows through a LikeViewHolder stored as the view's
 * tag, then fills the avatar and title from the item at that position.
 */
package com.ralrazo.scenelib.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrazo.scenelib.model.SceneSummary;

import java.util.ArrayList;
import com.torlenor.weather.R;

class SceneLikeAdapter extends BaseAdapter {
    private ArrayList items;
    private final LayoutInflater inflater;
    final SceneLikeListAty activity;

    SceneLikeAdapter(SceneLikeListAty listActivity) {
        activity = listActivity;
        inflater = LayoutInflater.from(activity.activityContext);
    }

    /**
     * Keeps the given list object itself, so later addItems calls grow that same list.
     */
    final void setItems(ArrayList list) {
        items = list;
    }

    public SceneSummary getLike(int position) {
        return (SceneSummary) items.get(position);
    }

    /**
     * setItems must run first, because items starts as null.
     */
    public void addItems(ArrayList list) {
        items.addAll(list);
    }

    /**
     * Returns 0 before setItems, so the list shows no rows until the first page arrives.
     */
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public Object getItem(int position) {
        return getLike(position);
    }

    /**
     * The row id is the summary's sceneId; LikeListMoreTask reads it from the last row as its
     * paging cursor.
     */
    public long getItemId(int position) {
        return ((SceneSummary) items.get(position)).sceneId;
    }

    public View getView(int position, View view, ViewGroup parent) {
        LikeViewHolder holder;
        // A new row is inflated only when there is no recycled view; a recycled row already
        // carries its holder as the tag.
        if (view == null) {
            view = inflater.inflate(R.layout.scene_item_like_user, null);
            holder = new LikeViewHolder(this);
            holder.avatarView = (ImageView) view
                    .findViewById(R.id.scene_thumb);
            holder.titleView = (TextView) view
                    .findViewById(R.id.user_name);
            view.setTag(holder);
        } else {
            holder = (LikeViewHolder) view.getTag();
        }
        SceneSummary sceneSummary = getLike(position);
        // The avatar is loaded through the cache SceneManager.loadImage, with the summary's
        // updateTime as the image argument and the activity's loader and options.
        com.ralrazo.scenelib.cache.SceneManager.loadImage(activity.imageLoader, holder.avatarView, sceneSummary.updateTime, activity.displayOptions);
        // The avatar's tag is set to the current summary on every bind, which replaces any tag
        // left from a recycled row.
        holder.avatarView.setTag(sceneSummary);
        holder.titleView.setText(sceneSummary.title);
        return view;
    }
}
