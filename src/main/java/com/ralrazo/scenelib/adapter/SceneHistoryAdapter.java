/*
 * Binds an ArrayList of SceneInfo objects to grid cells that show a 200-size photo, a title, an
 * optional count and, when enabled, a date. The caller supplies the backing list. setScenes
 * replaces the list and addScenes appends to it, and neither one notifies the view. trimOldScenes
 * removes entries from the front of the list and then always notifies.
 */
package com.ralrazo.scenelib.adapter;

import com.ralrazo.scenelib.R;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.ralrazo.scenelib.model.SceneInfo;
import com.ralrazo.scenelib.net.SceneHttpApi;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

/**
 * 历史记录适配器
 *
 */
public class SceneHistoryAdapter extends BaseAdapter {

	/**
	 * Read when a cell is inflated and again on each bind, so set it before the grid creates its
	 * first cells.
	 */
	private boolean showDate = false;
	private LayoutInflater inflater;
	private SimpleDateFormat dateFormat;
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private ArrayList scenes;
	private Context context;

	public SceneHistoryAdapter(Context context, ArrayList scenes,
			ImageLoader imageLoader, DisplayImageOptions displayOptions) {
		this.context = context;
		this.scenes = scenes;
		this.inflater = LayoutInflater.from(context);
		this.imageLoader = imageLoader;
		this.displayOptions = displayOptions;
	}

	public SceneInfo getSceneAt(int index) {
		return (SceneInfo) scenes.get(index);
	}

	public void trimOldScenes() {
		try {
			// At 300 or more entries, the first 30 are removed: 300 becomes 270, 330 becomes 300,
			// and 299 is left unchanged.
			if (scenes.size() >= 300) {
				Iterator i = scenes.iterator();
				int count = 0;
				while (i.hasNext() && count < 30) {
					i.next();
					i.remove();
					count++;
				}
			}
			// Notifies even when nothing was removed.
			notifyDataSetChanged();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void setScenes(ArrayList scenes) {
		this.scenes = scenes;
	}

	public void setShowDate(boolean showDate) {
		this.showDate = showDate;
		if (showDate) {
			// The formatter exists only after setShowDate(true); binding with showDate on relies
			// on it.
			this.dateFormat = new SimpleDateFormat("M月dd日");
		}
	}

	public void addScenes(ArrayList scenes) {
		this.scenes.addAll(scenes);
	}

	@Override
	public int getCount() {
		return scenes.size();
	}

	@Override
	public Object getItem(int position) {
		return getSceneAt(position);
	}

	@Override
	public long getItemId(int position) {
		// The position serves as the id, so ids shift whenever front entries are trimmed or the
		// list is replaced.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SceneInfo scene = getSceneAt(position);
		// For a null entry the cell is not bound, and convertView is returned as passed in.
		if (scene != null) {
			HistoryViewHolder holder;
			if (convertView == null) {
				convertView = inflater.inflate(R.layout.scene_item_scene_grid, null);
				holder = new HistoryViewHolder(this);
				holder.thumbView = (ImageView) convertView.findViewById(R.id.scene_image);
				holder.progressBar = (ProgressBar) convertView.findViewById(R.id.loading_progressbar);
				holder.titleView = (TextView) convertView.findViewById(R.id.title);
				holder.countView = (TextView) convertView.findViewById(R.id.count);
				holder.dateView = (TextView) convertView.findViewById(R.id.scene_date);
				// Visibility is set only at inflation and only to VISIBLE, so a reused cell keeps
				// the state it was inflated with.
				if (showDate) {
					holder.dateView.setVisibility(View.VISIBLE);
				}
				convertView.setTag(holder);
			} else {
				holder = (HistoryViewHolder) convertView.getTag();
			}
			String imageUrl = SceneHttpApi.getInstance(context)
					.buildPhotoUrl(scene.description, 200);
			holder.progressBar.setVisibility(View.GONE);
			imageLoader.displayImage(imageUrl, holder.thumbView, displayOptions);
			holder.titleView.setText(scene.title);
			// width is shown as the count text only when it is positive; otherwise the count view
			// is removed from layout.
			if (scene.width > 0) {
				holder.countView.setText(String.valueOf(scene.width));
				holder.countView.setVisibility(View.VISIBLE);
			} else {
				holder.countView.setVisibility(View.GONE);
			}
			if (showDate) {
				// updateTime is treated as seconds and scaled to milliseconds for Date.
				holder.dateView.setText(dateFormat.format(new Date(scene.updateTime * 1000L)));
			}
		}
		return convertView;
	}

}
