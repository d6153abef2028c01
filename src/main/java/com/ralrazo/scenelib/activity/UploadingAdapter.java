/*
 * Adapter that reads SceneUploadingActivity's uploadings list directly, so its count and items
 * follow that list's current contents. Each row shows the local file as a thumbnail, plus the
 * title, subtitle and start time. The remove link and the action button both send clicks to the
 * activity. Each keeps its row position as its view tag, which tells the activity which upload was
 * clicked.
 */
package com.ralrazo.scenelib.activity;

import com.ralrazo.scenelib.R;

import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrazo.scenelib.model.Uploading;

import java.text.SimpleDateFormat;

class UploadingAdapter extends BaseAdapter {
	final SceneUploadingActivity activity;
	private LayoutInflater inflater;
	/**
	 * Formats start times as year/month/day hour:minute. SimpleDateFormat is not thread-safe, so
	 * it is used only from getView.
	 */
	SimpleDateFormat dateFormat ;

	UploadingAdapter(SceneUploadingActivity activity) {
		this.activity = activity;
		inflater = LayoutInflater.from(activity.activityContext);
		dateFormat = new SimpleDateFormat("yyyy/MM/dd HH:mm");
	}

	@Override
	public int getCount() {
		return activity.uploadings.size();
	}

	@Override
	public Object getItem(int position) {
		Object item = null;
		try {
			// An out-of-range position is logged and yields null.
			item = activity.uploadings.get(position);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return item;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View view, ViewGroup parent) {
		try {
			Object item = getItem(position);
			if (item == null) {
				// With no item, the view passed in is returned unchanged, which is null when
				// nothing was recycled.
				return view;
			}
			Uploading scene = (Uploading) item;

			UploadingViewHolder holder;
			// Unlike SceneListAdapter, any non-null recycled view is assumed to carry an
			// UploadingViewHolder tag.
			if (view == null) {
				view = inflater.inflate(R.layout.btn_scene_uploading_item, null);
				holder = new UploadingViewHolder(this);
				holder.timeView = (TextView) view.findViewById(R.id.time);
				holder.subtitleView = (TextView) view.findViewById(R.id.subtitle);
				holder.removeView = (TextView) view.findViewById(R.id.btn_remove);
				holder.thumbnailView = (ImageView) view.findViewById(R.id.thumbnail);
				holder.actionButton = (Button) view.findViewById(R.id.btn_action);
				holder.titleView = (TextView) view.findViewById(R.id.title);

				// Underlines the remove text once, at inflation. setFlags replaces the paint's
				// other flags rather than adding to them.
				holder.removeView.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
				view.setTag(holder);
			} else {
				holder = (UploadingViewHolder) view.getTag();
			}
			activity.imageLoader.displayImage("file://" + scene.fileName, holder.thumbnailView);
			holder.titleView.setText(scene.title);
			holder.subtitleView.setText(scene.thumbUrl);

			String date = dateFormat.format(scene.startTime);
			holder.timeView.setText(date);
			holder.removeView.setOnClickListener(activity);
			// Tags and listeners are set again on every bind, because a recycled row may now stand
			// for a different position.
			holder.removeView.setTag(position);
			holder.actionButton.setTag(position);
			holder.actionButton.setOnClickListener(activity);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return view;
	}
}
