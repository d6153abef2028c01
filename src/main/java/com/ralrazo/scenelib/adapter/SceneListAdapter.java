/*
 * Shows SceneRecord comments as rows with an avatar, a title, emoji-rendered text and a relative
 * time. addItem creates the list if needed, puts the new record first and notifies the view.
 * addAll, setItems and removeItem change the list without notifying, so callers must call
 * notifyDataSetChanged themselves. Each avatar stores the record's updateTime, description and
 * title as keyed tags, and tapping the avatar opens that user's scenes using those tags.
 */
package com.ralrazo.scenelib.adapter;

import com.ralrazo.scenelib.R;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrazo.scenelib.activity.UserSceneActivity;
import com.ralrazo.scenelib.cache.EmojiManager;
import com.ralrazo.scenelib.cache.SceneManager;
import com.ralrazo.scenelib.model.SceneRecord;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.ralrazo.share.LoginManager;
import com.nd.calendar.util.ComfunHelp;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表列表适配器
 * 
 */
public class SceneListAdapter extends BaseAdapter implements View.OnClickListener {

	ImageLoader imageLoader = ImageLoader.getInstance();
	private final Context context;
	private final LayoutInflater inflater;
	private DisplayImageOptions displayOptions;
	private List items;

	public SceneListAdapter(Context context, DisplayImageOptions dp) {
		super();
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		this.displayOptions = dp;
	}

	public SceneRecord getSceneAt(int index) {
		// A null list or an index past the end gives null instead of throwing; a negative index
		// still reaches List.get.
		if (items != null && index < items.size()) {
			return (SceneRecord) items.get(index);
		}
		return null;
	}

	/**
	 * 把新消息插入到最前
	 * 
	 * @param item
	 */
	public void addItem(SceneRecord item) {
		if (items == null) {
			items = new ArrayList();
		}
		// Index 0 puts the new record at the top of the list.
		items.add(0, item);
		notifyDataSetChanged();
	}

	public void addAll(ArrayList temp) {
		// Locks on the list object itself. items must already be non-null here, unlike addItem,
		// which creates it.
		synchronized (items) {
			items.addAll(temp);
		}
	}

	public void setItems(List items) {
		// The caller's list is stored by reference, so later changes to it show up in the adapter.
		this.items = items;
	}

	/**
	 * 移除场景
	 * 
	 * @param item
	 */
	public void removeItem(SceneRecord item) {
		synchronized (items) {
			items.remove(item);
		}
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
		SceneRecord draft = getSceneAt(position);
		// A negative sceneId is replaced by the negated position: position 3 gives -3, while
		// position 0 gives 0.
		return draft.sceneId < 0 ? position * -1: draft.sceneId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SceneListViewHolder holder;
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.scene_item_comment, null);
			holder = new SceneListViewHolder(this);
			holder.thumbView = (ImageView) convertView.findViewById(R.id.scene_thumb);
			holder.titleView = (TextView) convertView.findViewById(R.id.user_name);
			holder.dateView = (TextView) convertView.findViewById(R.id.create_time);
			holder.subtitleView = (TextView) convertView.findViewById(R.id.scene_desc);
			holder.dividerView = convertView.findViewById(R.id.divider);
			holder.thumbView.setOnClickListener(this);
			convertView.setTag(holder);
		} else {
			holder = (SceneListViewHolder) convertView.getTag();
		}
		SceneRecord scene = getSceneAt(position);
		// updateTime is the avatar key here. The same value is stored under tag_thumb_id and
		// compared with the logged-in uid below.
		SceneManager.loadImage(imageLoader, holder.thumbView,
				scene.updateTime, displayOptions);
		holder.titleView.setText(scene.title);
		holder.subtitleView.setText(EmojiManager.buildEmojiText(scene.author,
				context, ComfunHelp.dip2px(16)));
		holder.dateView.setText(SceneManager.formatRelativeTime(scene.commentCount));

		// Keyed tags let onClick open the user's scenes without looking the position back up; they
		// are set again on every bind for recycled rows.
		holder.thumbView.setTag(R.id.tag_thumb_id, scene.updateTime);
		holder.thumbView.setTag(R.id.tag_thumb_caption, scene.description);
		holder.thumbView.setTag(R.id.tag_thumb_title, scene.title);
		LoginManager loginManger = LoginManager.getInstance(context);
		// On rows whose updateTime equals the current user's uid, the divider is hidden but still
		// takes up its space.
		if (loginManger.getUid() == scene.updateTime) {
			holder.dividerView.setVisibility(View.INVISIBLE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.scene_thumb:
			// Reads back the three values that getView stored on this avatar.
			Long updateTime = (Long) v.getTag(R.id.tag_thumb_id);
			String caption = (String) v.getTag(R.id.tag_thumb_caption);
			String title = (String) v.getTag(R.id.tag_thumb_title);
			Activity activity = (Activity) context;
			UserSceneActivity.openUserScene(activity, updateTime, title, caption);
			break;
		}
	}

}
