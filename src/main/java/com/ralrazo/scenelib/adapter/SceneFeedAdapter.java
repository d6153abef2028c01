/*
 * Feeds a list with SceneDraft messages plus one synthetic marker row (sceneId -1) that separates
 * newer messages from older ones. setItems and appendItems both run insertDivider before storing.
 * insertDivider places the marker before the item whose id matches dividerSceneId, and does this
 * at most once per adapter. getView binds rows with positive ids as messages and every other row
 * as the marker text. A message hides its own divider line when the next row is the marker or when
 * it is the last row. Taps on a row's two image views read the position from the view's tag and
 * open either scene details or a user's scenes.
 */
package com.ralrazo.scenelib.adapter;

import com.ralrazo.scenelib.R;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrazo.scenelib.activity.UserSceneActivity;
import com.ralrazo.scenelib.activity.sceneDetail.SceneDetailActivity;
import com.ralrazo.scenelib.cache.EmojiParser;
import com.ralrazo.scenelib.cache.EmojiManager;
import com.ralrazo.scenelib.cache.MsgType;
import com.ralrazo.scenelib.cache.SceneManager;
import com.ralrazo.scenelib.model.SceneDraft;
import com.ralrazo.scenelib.model.SceneInfo;
import com.ralrazo.scenelib.net.SceneHttpApi;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.nd.calendar.util.ComfunHelp;

import java.util.ArrayList;
import java.util.List;

public class SceneFeedAdapter extends BaseAdapter implements View.OnClickListener{

	ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;
	private List items;
	private long dividerSceneId;
	/**
	 * Starts true and is cleared once the marker has been inserted, so later loads never add a
	 * second marker.
	 */
	private boolean dividerPending = true;
	private MsgType sceneType;
	private LayoutInflater inflater;
	private Context context;
	private DisplayImageOptions thumbOptions;
	
	public SceneFeedAdapter(Context context, MsgType sceneType) {
		this.context = context;
		this.sceneType = sceneType;
		this.inflater = LayoutInflater.from(context);
		// Options for the image shown in deleteButton. thumbView uses displayOptions, which stays
		// null until setDisplayOptions is called.
		thumbOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.scene_no_pic)
				.showImageForEmptyUri(R.color.scene_no_pic)
				.showImageOnFail(R.color.scene_no_pic)
				.cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.RGB_565).build();
	}

	private View getSceneView(int position, View convertView,
			SceneDraft scene, boolean showDivider) {
		FeedViewHolder holder;
		// A null tag means the recycled view is the marker TextView (getHeaderView keeps its tag
		// null), so a fresh message row must be inflated.
		if (convertView == null || convertView.getTag()==null ) { 
			convertView = inflater.inflate(R.layout.scene_item_msg, null);
			holder = new FeedViewHolder(this);
			holder.thumbView = (ImageView) convertView.findViewById(R.id.scene_thumb);
			holder.titleView = (TextView) convertView.findViewById(R.id.user_name);
			holder.dateView = (TextView) convertView.findViewById(R.id.create_time);
			holder.detailView = (TextView) convertView.findViewById(R.id.scene_desc);
			holder.deleteButton = (ImageView) convertView.findViewById(R.id.delete_btn);
			holder.extraView = (TextView) convertView.findViewById(R.id.target_url);
			holder.dividerView = convertView.findViewById(R.id.feed_divider);
			holder.deleteButton.setOnClickListener(this);
			holder.thumbView.setOnClickListener(this);
			// System messages hide the avatar, title and extra line, and the text is re-anchored
			// to the vertical center with a 5dp bottom margin. This runs only at inflation, and
			// sceneType is fixed per adapter, so recycled rows keep this layout.
			if(sceneType == MsgType.sys){
				holder.thumbView.setVisibility(View.GONE);
				holder.titleView.setVisibility(View.GONE);
				holder.extraView.setVisibility(View.GONE);
				holder.detailView.setMinHeight(0);
				RelativeLayout.LayoutParams rLp = (RelativeLayout.LayoutParams) holder.detailView.getLayoutParams();
				rLp.addRule(RelativeLayout.CENTER_VERTICAL);
				// An anchor of 0 removes the BELOW rule that the layout XML set.
				rLp.addRule(RelativeLayout.BELOW, 0);
				rLp.bottomMargin = ComfunHelp.dip2px(5);
				holder.detailView.setLayoutParams(rLp);
			}
			convertView.setTag(holder);
		} else {
			holder = (FeedViewHolder) convertView.getTag();
		}
		SceneManager.loadImage(imageLoader, holder.thumbView,
				scene.updateTime, displayOptions);
		holder.titleView.setText(scene.title);
		int emojiSize = ComfunHelp.dip2px(24);
		// With a preview, the author goes in extraView and the preview in detailView. Without one,
		// the author goes in detailView and extraView collapses to zero height. The replaceEmojis
		// result is written back into the scene object, so the model item changes each time the
		// row is bound.
		if (!TextUtils.isEmpty(scene.preview)) {
			scene.author = EmojiParser
					.getInstance(this.context)
					.replaceEmojis(scene.author);
			holder.extraView.setText(EmojiManager.buildEmojiText(
					scene.author, context, emojiSize));

			scene.preview = EmojiParser
					.getInstance(this.context)
					.replaceEmojis(scene.preview);
			holder.detailView.setText(EmojiManager.buildEmojiText(
					scene.preview, context, emojiSize));
			
			ViewGroup.LayoutParams layoutParams = holder.extraView.getLayoutParams();
			// -2 is ViewGroup.LayoutParams.WRAP_CONTENT, which restores the height set to 0 in the
			// other branch when the row is reused.
			layoutParams.height = -2;
			holder.extraView.setLayoutParams(layoutParams);
		} else {
			scene.author = EmojiParser
					.getInstance(this.context)
					.replaceEmojis(scene.author);
			holder.detailView.setText(EmojiManager.buildEmojiText(
					scene.author, context, emojiSize));

			ViewGroup.LayoutParams layoutParams = holder.extraView.getLayoutParams();
			layoutParams.height = 0;
			holder.extraView.setLayoutParams(layoutParams);
		}
		holder.dateView.setText(SceneManager
				.formatRelativeTime(scene.viewCount));

		// openSceneDetail builds the same 200-size URL, so it can find this loaded bitmap in the
		// memory cache.
		String thumbUrl = SceneHttpApi.getInstance(context)
				.buildPhotoUrl(scene.thumbnail, 200);
		imageLoader.displayImage(thumbUrl, holder.deleteButton, thumbOptions);
		
		// onClick reads these positions back. They are set again on every bind because a recycled
		// row moves to new positions.
		holder.deleteButton.setTag(position);
		holder.thumbView.setTag(position);
		if (!showDivider) {
			holder.dividerView.setVisibility(View.GONE);
		} else {
			holder.dividerView.setVisibility(View.VISIBLE);
		}
		return convertView;
	}

	/**
	 * 创建“更早消息”分隔项
	 */
	private View getHeaderView(View convertView) {
		// Reuses convertView only when it is already a tagless marker view. A message row, which
		// carries a holder tag, is replaced by a new TextView.
		if (convertView == null || convertView.getTag() != null) {
			TextView textView = new TextView(context);
			convertView = textView;
			textView.setText("更早消息");
			textView.setGravity(Gravity.CENTER);
			AbsListView.LayoutParams lp = new AbsListView.LayoutParams(AbsListView.LayoutParams.FILL_PARENT,
					AbsListView.LayoutParams.WRAP_CONTENT);
			textView.setLayoutParams(lp);
			textView.setBackgroundResource(R.drawable.scene_bg_pre_data);
			convertView.setTag(null);
		}
		return convertView;
	}

	/**
	 * 插入分隔条，表示已读，未读的消息分割点
	 * 
	 * @param temp
	 */
	private void insertDivider(List temp) {
		// Scans for the first item whose sceneId equals dividerSceneId. If there is no match, or
		// the match is the first item, nothing is inserted and the flag stays set, so the next
		// load tries again.
		if (dividerPending) {
			int index = 0;
			int size = temp.size();
			for (; index < size; index++) {
				SceneDraft item = (SceneDraft) temp.get(index);
				if (item.sceneId == dividerSceneId) {
					break;
				}
			}
			// Index must be above 0 so at least one newer item sits before the marker. For
			// example, ids [9,8,7] with dividerSceneId 8 become [9,-1,8,7].
			if (index > 0 && index < size) {
				SceneDraft divider = new SceneDraft();
				divider.sceneId = -1;
				// The caller's list itself is changed: appendItems then copies its contents into
				// items, and setItems keeps the list as items.
				temp.add(index, divider);
				dividerPending = false;
			}
		}
	}

	public SceneDraft getItemAt(int position) {
		return (SceneDraft) items.get(position);
	}
	/** 最后浏览过的消息id */
	public void setDividerSceneId(long newId) {
		dividerSceneId = newId;
	}

	public void setDisplayOptions(DisplayImageOptions dp) {
		this.displayOptions = dp;
	}

	/**
	 * setItems must have been called first, because items starts null.
	 */
	public void appendItems(ArrayList temp) {
		insertDivider(temp);
		items.addAll(temp);
	}

	public void setItems(List temp) {
		insertDivider(temp);
		items = temp;
	}

	@Override
	public int getCount() {
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return getItemAt(position);
	}

	@Override
	public long getItemId(int position) {
		SceneDraft draft = (SceneDraft) items.get(position);
		return draft.sceneId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SceneDraft draft = getItemAt(position);
		// Ids above zero are messages; the marker (-1), and any id of zero or less, gets the
		// header view.
		if (draft.sceneId > 0) {
			// By operator precedence this reads (next row is the marker) OR (this is the last
			// row). With rows [A, B, marker, C], both B and C hide their divider line.
			boolean isDivider = (position < getCount() - 1 && getItemAt(
					position + 1).sceneId < 0 || position == getCount() - 1);
			return getSceneView(position, convertView, draft,
					!isDivider);
		}
		return getHeaderView(convertView);
	}

	/**
	 * 显示场景详情
	 * @param pos
	 */
	public void openSceneDetail(int pos) {
		SceneDraft draft = getItemAt(pos);
		SceneInfo scene = new SceneInfo();
		// The detail screen receives the draft's cover as sceneId and its thumbnail as the photo
		// description.
		scene.sceneId = draft.cover;
		scene.visibility = SceneInfo.STATE_ACTIVE;
		scene.description = draft.thumbnail;
		
		// Looks up the already-loaded 200-size thumbnail in the memory cache to pass its
		// height-to-width ratio. For example, a 200x300 bitmap gives 1.5. The ratio stays 0 when
		// nothing is cached.
		List<Bitmap> result = MemoryCacheUtils.findCachedBitmapsForImageUri(SceneHttpApi.getInstance(context).buildPhotoUrl(
				scene.description, 200), imageLoader.getMemoryCache());
		float ratio = 0;
		if (result != null && result.size() > 0) {
			Bitmap bitmap = result.get(0);
			if (bitmap != null) {
				ratio = (float) bitmap.getHeight() / (float) bitmap.getWidth();
			}
		}
		// context must be an Activity, or this cast throws.
		SceneDetailActivity.start((Activity) context, scene,ratio);
	}

	@Override
	public void onClick(View v) {
		// delete_btn shows the thumbnail (see getSceneView), so tapping it opens scene details;
		// scene_thumb opens that author's scene list.
		switch (v.getId()) {
		case R.id.delete_btn:
			int position = (Integer) v.getTag();
			openSceneDetail(position);
			break;
		case R.id.scene_thumb:
			position = (Integer) v.getTag();
			SceneDraft draft = getItemAt(position);
			Activity activity = (Activity) context;
			UserSceneActivity.openUserScene(activity, draft.updateTime, draft.title,
					draft.description);
			break;
		}
	}
}
