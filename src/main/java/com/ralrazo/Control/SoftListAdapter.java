/*
 * Adapts SoftTypeInfo items into rows showing an icon, a name, a size text and a download button.
 * Inflated rows are reused through a WidgetViewHolder kept in the view tag. An icon IconLoader
 * returns at once is shown directly; otherwise a placeholder is shown until TaggedImageCallback
 * finds the ImageView by its sort-order tag in listView.
 */
package com.ralrazo.Control;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.ralrazo.CommData.SoftTypeInfo;
import com.ralrazo.share.IconLoader;

import java.util.List;
import com.torlenor.weather.R;

public class SoftListAdapter extends ArrayAdapter {

	private IconLoader imageLoader;
	private Context context = null; 
	/**
	 * One listener serves all rows; it reads the clicked item from the button tag.
	 */
	private android.view.View.OnClickListener itemClickListener = new SoftDownloadClickListener(this);

	Context appContext;
	ListView listView;

	public SoftListAdapter(Context activity, List list, ListView listView) {
		super(activity, 0, list);
		this.appContext = activity;
		this.listView = listView;
		imageLoader = new IconLoader(appContext);
		this.context  = activity;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		WidgetViewHolder holder = null;
		View view = convertView;
		if(convertView == null)
		{
			LayoutInflater layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(R.layout.softad_iteminfo, parent, false);
			holder = new WidgetViewHolder(view);
			view.setTag(holder);
		} else {
			holder = (WidgetViewHolder)view.getTag();
		}

		SoftTypeInfo item = (SoftTypeInfo)getItem(position);
		final Integer itemTag = item.getSortOrder();
		ImageView image = holder.getIcon();
		// A recycled view receives the new item's tag, so a late icon for the old item no longer
		// finds this ImageView.
		image.setTag(itemTag);
		Drawable drawable = imageLoader.loadIcon(item, new TaggedImageCallback(this, itemTag));
		if (drawable == null) {
			image.setImageResource(R.drawable.shengxiaosel);
		} else {
			image.setImageDrawable(drawable);
		}
		
		if (itemClickListener != null) {
			holder.getButton().setOnClickListener(itemClickListener);
			holder.getButton().setTag(item);
		}

		holder.getFirstText().setText(item.getSoftName());
		String strSize = item.getIcoPath();
		// Drops the first two characters of getIcoPath(); for example "ab123" shows "123".
		String tmp = strSize.substring(2, strSize.length());
		holder.getSecondText().setText(tmp);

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
