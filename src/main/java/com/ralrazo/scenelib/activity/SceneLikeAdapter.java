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

/**
 * List adapter for liked scenes; items may be null until the first load, which getCount reports as
 * 0.
 */
class SceneLikeAdapter extends BaseAdapter {
    private ArrayList items;
    private final LayoutInflater inflater;
    final SceneLikeListAty activity;

    SceneLikeAdapter(SceneLikeListAty scenelikelistaty) {
        activity = scenelikelistaty;
        inflater = LayoutInflater.from(activity.activityContext);
    }

    /**
     * Keeps the given list itself, so later addItems calls grow that same list.
     */
    final void setItems(ArrayList arraylist) {
        items = arraylist;
    }

    public SceneSummary getLike(int i) {
        return (SceneSummary) items.get(i);
    }

    /**
     * Must follow setItems; with items still null this throws.
     */
    public void addItems(ArrayList arraylist) {
        items.addAll(arraylist);
    }

    public int getCount() {
        return items != null ? items.size() : 0;
    }

    public Object getItem(int i) {
        return getLike(i);
    }

    /**
     * Uses sceneId as the row id, which LikeListMoreTask uses as its paging cursor.
     */
    public long getItemId(int i) {
        return ((SceneSummary) items.get(i)).sceneId;
    }

    public View getView(int i, View view, ViewGroup viewgroup) {
        LikeViewHolder likeviewholder;
        // Inflates and caches child views only for new rows; recycled rows reuse the holder in
        // their tag.
        if (view == null) {
            view = inflater.inflate(R.layout.scene_item_like_user, null);
            likeviewholder = new LikeViewHolder(this);
            likeviewholder.avatarView = (ImageView) view
                    .findViewById(R.id.scene_thumb);
            likeviewholder.titleView = (TextView) view
                    .findViewById(R.id.user_name);
            view.setTag(likeviewholder);
        } else {
            likeviewholder = (LikeViewHolder) view.getTag();
        }
        SceneSummary sceneSummary = getLike(i);
        com.ralrazo.scenelib.cache.SceneManager.loadImage(activity.imageLoader, likeviewholder.avatarView, sceneSummary.updateTime, activity.displayOptions);
        // Tags the avatar with its row data so click handlers can read it.
        likeviewholder.avatarView.setTag(sceneSummary);
        likeviewholder.titleView.setText(sceneSummary.title);
        return view;
    }
}
