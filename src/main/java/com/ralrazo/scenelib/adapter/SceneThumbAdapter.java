/*
 * Shows SceneSummary items as avatar-and-name cells. Each avatar is loaded through the shared
 * ImageLoader, with one default image used while loading, for an empty URI and on failure.
 * setItems stores the caller's list and appendItems adds to it; neither notifies the view.
 */
package com.ralrazo.scenelib.adapter;

import com.ralrazo.scenelib.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrazo.scenelib.cache.SceneManager;
import com.ralrazo.scenelib.model.SceneSummary;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

/**
 * 缩略图适配器
 *
 */
public class SceneThumbAdapter extends BaseAdapter  {

	private final LayoutInflater inflater;
	/**
	 * RGB_565 uses two bytes per pixel instead of four, which halves the memory taken by cached
	 * avatars.
	 */
	private DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
			.showImageOnLoading(R.drawable.scene_default_avater)
			.showImageForEmptyUri(R.drawable.scene_default_avater)
			.showImageOnFail(R.drawable.scene_default_avater)
			.cacheOnDisk(true).cacheInMemory(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	private ArrayList items;

	public SceneThumbAdapter(Context context) {
		this.inflater = LayoutInflater.from(context);
	}

	public SceneSummary getSceneAt(int index) {
		// A null list gives null, but an index out of range still throws.
		if (items == null) {
			return null;
		}
		return (SceneSummary) items.get(index);
	}

	public void setItems(ArrayList items) {
		this.items = items;
	}

	public void appendItems(ArrayList temp) {
		// setItems must have been called first, because items starts null.
		items.addAll(temp);
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getSceneAt(position);
	}

	@Override
	public long getItemId(int position) {
		SceneSummary summary = (SceneSummary) items.get(position);
		return summary.sceneId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ThumbViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.scene_item_like_user, null);
			holder = new ThumbViewHolder(this);
			holder.thumbView = (ImageView) convertView.findViewById(R.id.scene_thumb);
			holder.titleView = (TextView) convertView.findViewById(R.id.user_name);
			convertView.setTag(holder);
		} else {
			holder = (ThumbViewHolder) convertView.getTag();
		}
		SceneSummary scene = getSceneAt(position);
		SceneManager.loadImage(ImageLoader.getInstance(), holder.thumbView,
				scene.updateTime, displayOptions);
		// The bound SceneSummary is attached to the avatar view, replacing the previous item when
		// the cell is recycled.
		holder.thumbView.setTag(scene);
		holder.titleView.setText(scene.title);
		return convertView;
	}

}
