/*
 * List adapter for a user's scenes that places items still uploading ahead of the fetched scenes.
 * Positions below the size of the cache SceneManager's uploading list map to uploads, and later
 * positions map into the scenes list, offset by that size. When both lists are empty, the adapter
 * reports one row and renders an empty-state view for it. Item rows are bound through a
 * SceneViewHolder kept in the view tag, and photos load asynchronously through the shared
 * ImageLoader.
 */
package com.ralrazo.scenelib.activity;

import com.ralrazo.scenelib.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrazo.scenelib.model.SceneInfo;
import com.ralrazo.scenelib.model.Uploading;
import com.ralrazo.scenelib.net.SceneHttpApi;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nd.calendar.util.StringHelp;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class SceneListAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Fetched scenes: replaced by setScenes, extended by addScenes and shrunk by removeScene. Null
	 * until setScenes is first called.
	 */
	private ArrayList scenes;
	private boolean isOwner;
	private boolean showEmptyHint;
	LayoutInflater inflater;
	ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * The same placeholder is used while loading, for an empty URL and on failure. Images are
	 * cached in memory and on disk and decoded as RGB_565, which uses two bytes per pixel instead
	 * of four.
	 */
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.btn_pic_defalt).showImageForEmptyUri(R.drawable.btn_pic_defalt).showImageOnFail(R.drawable.btn_pic_defalt).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();

	public SceneListAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
	}

	void setOwner(boolean isOwner) {
		this.isOwner = isOwner;
	}

	@SuppressWarnings("rawtypes")
	public long getLastTime() {
		// Update time of the last scene, which callers use as the paging cursor, or 0 when the
		// list is empty.
		return scenes.size() == 0 ? 0 : ((SceneInfo)scenes.get(scenes.size() - 1)).updateTime;
	}

	public SceneInfo getScene(int position) {
		SceneInfo scene = null;
		try {
			// With 2 uploads, position 1 is the second upload and position 5 is scenes index 3.
			List uploadings = com.ralrazo.scenelib.cache.SceneManager.getInstance().getUploadingList();
			if(position < uploadings.size())
				scene = (SceneInfo)uploadings.get(position);
			else {
				scene = (SceneInfo)scenes.get(position - uploadings.size());
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return scene;
	}

	public void removeScene(SceneInfo scene) {
		scenes.remove(scene);
		notifyDataSetChanged();
	}

	@SuppressWarnings("rawtypes")
	public void addScenes(ArrayList scenes) {
		// Appends in place and refreshes the list. setScenes must have supplied a list first.
		this.scenes.addAll(scenes);
		notifyDataSetChanged();
	}

	public void setShowEmptyHint(boolean show) {
		showEmptyHint = show;
	}

	@SuppressWarnings("rawtypes")
	public void setScenes(ArrayList scenes) {
		// Keeps the caller's list itself and does not notify, so callers call notifyDataSetChanged
		// afterwards.
		this.scenes = scenes;
	}

	@Override
	public int getCount() {
		int count = scenes == null ? 0 : scenes.size();
		// Nothing at all gives one extra row for the empty-state view. Otherwise uploads are added
		// to scenes, so 10 scenes and 2 uploads give 12.
		if(count == 0 && com.ralrazo.scenelib.cache.SceneManager.getInstance().getUploadingList().size() == 0)
			count = 1;
		else
			count += com.ralrazo.scenelib.cache.SceneManager.getInstance().getUploadingList().size();
		return count;
	}

	@Override
	public Object getItem(int position) {
		return getScene(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		try {
			// This is the same empty test as getCount, so the single reported row becomes the
			// empty-state view. That view is inflated fresh each time and carries no tag.
			if((scenes == null || scenes.size() == 0) && com.ralrazo.scenelib.cache.SceneManager.getInstance().getUploadingList().size() == 0) {
				view = inflater.inflate(R.layout.btn_scene_list_empty, null);
				// The formatted hint uses one form for the owner and another for other users.
				String hint = String.format(context.getString(R.string.nosceneupload), (isOwner ? "您" : "TA"));
				((TextView)view.findViewById(R.id.nosceneuploadView)).setText(hint);
				// On another user's list the hint is hidden unless setShowEmptyHint(true) was
				// called.
				if(!isOwner && !showEmptyHint)
					view.findViewById(R.id.nosceneuploadView).setVisibility(View.GONE);
				return view;
			}

			SceneViewHolder holder;
			// A recycled empty-state view has no tag, so it is never reused as an item row.
			if (view == null || view.getTag() == null) {
				view = inflater.inflate(R.layout.btn_scene_list_item, null);
				holder = new SceneViewHolder(this);
				holder.dateView = (TextView) view.findViewById(R.id.scene_item_date);
				holder.timeView = (TextView) view.findViewById(R.id.time);
				holder.thumbnailView = (ImageView) view.findViewById(R.id.scene_thumbnail);
				holder.commentCountView = (TextView) view.findViewById(R.id.comment_count);
				holder.viewCountView = (TextView) view.findViewById(R.id.scene_view_count);
				holder.placeView = (TextView) view.findViewById(R.id.title);
				holder.titleView = (TextView) view.findViewById(R.id.subtitle);
				holder.avatarView = (ImageView) view.findViewById(R.id.avatar);
				view.setTag(holder);
			} else {
				holder = (SceneViewHolder) view.getTag();
			}
			try {
				SceneInfo item = getScene(position);
				// updateTime is in seconds. Multiplying by 1000L gives milliseconds in long
				// arithmetic, so the product cannot overflow an int.
				boolean today = DateUtils.isToday(item.updateTime * 1000L);
				Date date = new Date(item.updateTime * 1000L);
				if (today) {
					String s = context.getString(R.string.today);
					holder.dateView.setText(s);
				} else {
					SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd");
					String s = dateFormat.format(date);
					holder.dateView.setText(s);
					// Only rows not from today reset the thumbnail to the placeholder. The photo
					// loaded below goes to avatarView.
					holder.thumbnailView.setImageResource(R.drawable.scene_placeholder);
				}
				holder.commentCountView.setText(String.valueOf(item.width));
				// Counts of 10000 or more are shown in units of 10000 with one decimal, followed
				// by the unit character, so 12345 becomes 1.2 plus that character. Smaller counts
				// are shown as they are.
				String s = item.height >= 10000 ? String.format("%.1f万", item.height / 10000.0f) : String.valueOf(item.height);
				holder.viewCountView.setText(s);

				holder.placeView.setText(StringHelp.ToDBC(item.title));
				holder.titleView.setText(item.thumbUrl);
				SimpleDateFormat format = new SimpleDateFormat("HH:mm");
				holder.timeView.setText(format.format(date));

				String photoUrl;
				// An upload uses its description path if that file exists, and otherwise a file
				// URI built from its fileName. Stored file URIs are used directly. Anything else
				// becomes a server photo URL at size 200.
				if(item instanceof Uploading) {
					photoUrl = ((Uploading)item).description;
					File f = new File(photoUrl);
					if(!f.exists())
						photoUrl = "file://" + ((Uploading)item).fileName;
				}
				else if(item.description.startsWith("file://")) {
					photoUrl = item.description;
				}
				else
					photoUrl = SceneHttpApi.getInstance(context).buildPhotoUrl(item.description, 200);
				imageLoader.displayImage(photoUrl, holder.avatarView, imageOptions);
			} catch (Exception e) {
				e.printStackTrace();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}
}
