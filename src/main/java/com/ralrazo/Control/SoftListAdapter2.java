/*
 * Adapter for AdInfo entries with a normal mode and an edit mode. In normal mode a row shows the
 * ad icon and, depending on adType, a download button or a visit icon, and their clicks go to
 * SoftActionClickListener. In edit mode rows show an indicator arrow, and SoftItemClickListener
 * moves expandedPosition so that at most one row reveals its delete button. Both listeners reach
 * back into this adapter's package-level fields, and state changes end in notifyDataSetChanged so
 * that getView rebinds from that state.
 */
package com.ralrazo.Control;

import com.ralrazo.R;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrazo.CommData.AdInfo;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nd.calendar.module.IUserModule;

import java.util.ArrayList;
import java.util.List;

/*
 * 软件列表适配器，负责加载和刷新
 * */
public class SoftListAdapter2 extends BaseAdapter {
	Context context;
	/**
	 * Stays null when the constructor gets a null or empty list, which makes getCount return 0.
	 */
	List items = null;
	boolean editing = false;
	/**
	 * Position of the one row whose delete button is shown in edit mode; -1 means no row is
	 * expanded.
	 */
	int expandedPosition = -1;
	ExpandListener expandListener = null;

	private AdControl controller;
	/**
	 * All rows share these listeners; each listener finds its row's data through view tags set in
	 * getView.
	 */
	private OnClickListener expandClickListener = new SoftItemClickListener(this);
	private OnClickListener actionClickListener = new SoftActionClickListener(this);

	/**
	 * Display options for the image loader: disk caching, exact scaling and RGB_565 bitmaps.
	 */
	DisplayImageOptions imageLoader;
	IUserModule userModule;

	public SoftListAdapter2(Context context, ArrayList softList) {
		this.context = context;
		if (softList != null && softList.size() > 0)
			items = softList;
		imageLoader = new DisplayImageOptions.Builder().cacheOnDisk(true).imageScaleType(ImageScaleType.EXACTLY)
				.bitmapConfig(Bitmap.Config.RGB_565).displayer(new SimpleBitmapDisplayer()).build();
		controller = ModuleController.getInstance(context);
		userModule = controller.getUserModule();
	}

	public void clearExpanded() {
		if (expandedPosition != -1) {
			expandedPosition = -1;
			this.notifyDataSetChanged();
		}
	}

	public void setExpandListener(ExpandListener listener) {
		expandListener = listener;
	}

	/**
	 * Leaving edit mode also collapses the expanded row; entering it keeps the current value.
	 */
	public void setEditing(boolean editing) {
		this.editing = editing;
		if (!this.editing) // 编辑状态结束
			expandedPosition = -1;
		this.notifyDataSetChanged();
	}

	public int getCount() {
		return (items != null) ? items.size() : 0;
	}

	public Object getItem(int pos) {
		return (items != null) ? items.get(pos) : null;
	}

	public long getItemId(int pos) {
		return pos;
	}

	public View getView(int position, View view, ViewGroup parent) {
		if (items == null) {
			return null;
		}
		AdInfo soft = (AdInfo) this.getItem(position);

		SoftViewHolder holder = null;
		// A new row builds its SoftViewHolder once and stores it as the view's tag. Recycled rows
		// reuse that holder, so every field below is set again for each position.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.customized_soft_item, null);
			holder = new SoftViewHolder(this);
			holder.iconView = (ImageView) view.findViewById(R.id.softicon);
			holder.arrowView = (ImageView) view.findViewById(R.id.indicator);
			holder.nameView = (TextView) view.findViewById(R.id.softname);
			holder.descView = (TextView) view.findViewById(R.id.softdesc);
			holder.extraView = (TextView) view.findViewById(R.id.softdesc2);
			holder.downloadButton = (Button) view.findViewById(R.id.download);
			holder.visitIcon = (ImageView) view.findViewById(R.id.visit);
			holder.contentLayout = (RelativeLayout) view.findViewById(R.id.soft_relativelayout);
			holder.deleteButton = (Button) view.findViewById(R.id.del);
			view.setTag(holder);
		} else {
			holder = (SoftViewHolder) view.getTag();
		}
		// Reset before binding; the edit-mode block recomputes it from expandedPosition.
		holder.expanded = false;
		holder.item = soft;
		holder.position = position;

		// The delete button's tag is the AdInfo itself, which SoftItemClickListener casts in order
		// to remove it.
		holder.deleteButton.setTag(soft);
		holder.deleteButton.setOnClickListener(expandClickListener);
		holder.nameView.setText(soft.adName);
		holder.descView.setText(soft.adTxt);
		// Only clsId 2 shows the extra line, filled with begTime. Other rows hide it in case a
		// recycled view left it visible.
		if (soft.clsId == 2) {
			holder.extraView.setText(soft.begTime);
			holder.extraView.setVisibility(View.VISIBLE);
		} else {
			if (holder.extraView.getVisibility() == View.VISIBLE) {
				holder.extraView.setVisibility(View.GONE);
			}
		}
		// Any exception while binding is printed, and the partly bound view is still returned.
		try {
			if (editing) {
				holder.arrowView.setVisibility(View.VISIBLE);
				holder.iconView.setVisibility(View.GONE);
				holder.downloadButton.setVisibility(View.GONE);
				holder.visitIcon.setVisibility(View.GONE);
			} else {
				holder.iconView.setVisibility(View.VISIBLE);
				holder.arrowView.setVisibility(View.GONE);
				holder.deleteButton.setVisibility(View.GONE);
				ImageLoader.getInstance().displayImage(soft.adImg, holder.iconView, imageLoader, null);
				if (TextUtils.isEmpty(soft.adUrl)) {
					holder.downloadButton.setVisibility(View.GONE);
					holder.visitIcon.setVisibility(View.GONE);
				} else {
					if (soft.adType.equals("1")) {
						holder.downloadButton.setText("下载");
						holder.downloadButton.setVisibility(View.VISIBLE);
						holder.visitIcon.setVisibility(View.GONE);
						// Type "1" rows have no row click. The listener is cleared because a
						// recycled view may still carry one from a type "0" row.
						holder.contentLayout.setOnClickListener(null);
						holder.downloadButton.setTag(soft);
						holder.downloadButton.setOnClickListener(actionClickListener);
					} else {
						holder.downloadButton.setVisibility(View.GONE);
						holder.visitIcon.setVisibility(View.VISIBLE);
						holder.visitIcon.setTag(soft);
						holder.visitIcon.setOnClickListener(actionClickListener);
						// The row's click listener reads a SoftViewHolder from the row's tag, so
						// the layout is given that tag here.
						holder.contentLayout.setTag(holder);
						holder.contentLayout.setOnClickListener(actionClickListener);
					}
				}
			}
			// Row and visit listeners left from an earlier normal-mode bind are not cleared in
			// edit mode. SoftActionClickListener checks editing before opening a page, so those
			// clicks do nothing.
			if (editing) {
				// A row is expanded exactly when its position equals expandedPosition; with
				// expandedPosition 3 only row 3 is expanded, and with -1 none is.
				if (expandedPosition == position) {
					holder.expanded = true;
				}
				else {
					holder.expanded = false;
				}
				if (holder.expanded){
					holder.arrowView.setImageResource(R.drawable.triangle_counterclockwise_90);
					holder.deleteButton.setVisibility(View.VISIBLE);
				}
				else{
					holder.arrowView.setImageResource(R.drawable.triangle_clockwise_0);
					holder.deleteButton.setVisibility(View.GONE);
				}
				// The arrow carries the holder, so SoftItemClickListener can toggle it and read
				// its position.
				holder.arrowView.setTag(holder);
				holder.arrowView.setOnClickListener(expandClickListener);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return view;
	}
	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
        if (observer != null) {
        	try {
        		super.unregisterDataSetObserver(observer);

			} catch (Exception e) {
				e.printStackTrace();
			}
        }
	}
	

}
