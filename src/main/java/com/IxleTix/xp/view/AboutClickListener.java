/*
 * An ArrayAdapter whose getView fills each row's texts, labels the button by the item's action
 * kind and attaches one ItemClickListener to both row and button. Icons load on one thread per row
 * and are posted back to the main thread, and the view's tag holds the URL it is waiting for.
 * refreshState swaps the row styler and rebinds every visible row.
 */
package com.IxleTix.xp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.IxleTix.xp.Item;
import com.IxleTix.xp.controller.ActionKind;
import com.IxleTix.xp.net.CacheConfig;
import com.IxleTix.xp.net.ListParams;
import com.IxleTix.xp.resources.ActionResIds;
import com.IxleTix.xp.resources.SelectorResIds;
import com.IxleTix.xp.resources.ViewResIds;

import java.io.InputStream;
import java.net.URL;
import java.util.List;

/**
 * The rows of a recommendation list (layout rowLayout: icon, name, description, size and the
 * action button); a tap runs the item (ClickDispatcher) or the listener; each shown row is
 * announced to onItemVisible.
 */
class AboutClickListener extends ArrayAdapter<Item> {
	/** Takes the item taps instead of ClickDispatcher. */
	interface ItemListener {
		void onItemClick(Item item);
	}

	/**
	 * One main-thread handler shared by all adapters, used to hand decoded icons back to the UI
	 * thread.
	 */
	private static final Handler main = new Handler(Looper.getMainLooper());
	final Context context;
	final int rowLayout;
	final boolean showIndex;
	final int limit;
	final CacheConfig source;
	/**
	 * The parent of the first bound row, and null until a row has been bound.
	 */
	ViewGroup container;
	ItemListener listener;
	private ListParams styler;

	AboutClickListener(Context context, int resId, List list, int rowLayout, boolean showIndex, int limit,
			CacheConfig source) {
		super(context, resId, list);
		this.context = context;
		this.rowLayout = rowLayout;
		this.showIndex = showIndex;
		this.limit = limit;
		this.source = source;
	}

	/** Row position has come into view. */
	public void onItemVisible(int position) {
	}

	public void refreshState(ListParams styler) {
		this.styler = styler;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Reuses a recycled row when there is one, so texts, button label, listeners and icon are
		// all set again below.
		View row = convertView != null ? convertView : View.inflate(context, rowLayout, null);
		if (container == null) {
			container = parent;
		}
		Item item = getItem(position);
		// With showIndex set, the row at position 0 reads "1. " followed by its title.
		setText(row, ViewResIds.getName(context), (showIndex ? (position + 1) + ". " : "") + item.title);
		setText(row, ViewResIds.getDes(context), item.description);
		setText(row, ViewResIds.getSize(context), item.size);
		ActionKind kind = item.actionKind();
		View action = row.findViewById(ViewResIds.getAdActionBtn(context));
		if (action instanceof TextView) {
			((TextView) action).setText(kind == ActionKind.OPEN ? ActionResIds.getActionOpen(context)
					: kind == ActionKind.BROWSE ? ActionResIds.getActionBrowse(context)
					: kind == ActionKind.PHONE ? ActionResIds.getActionCallphone(context)
					: ActionResIds.getActionDownload(context));
		}
		if (styler != null && action != null) {
			styler.applyStyle(row, kind);
		}
		// A new listener on each bind carries this row's item and position, so a recycled row
		// never reports its previous item.
		ItemClickListener click = new ItemClickListener(this, item, position);
		row.setOnClickListener(click);
		if (action != null) {
			action.setOnClickListener(click);
		}
		View icon = row.findViewById(ViewResIds.getIcon(context));
		if (icon instanceof ImageView) {
			loadIcon((ImageView) icon, item.icon);
		}
		// Called on every bind, so a row that scrolls back into view or is redrawn by
		// notifyDataSetChanged is announced again.
		onItemVisible(position);
		return row;
	}

	private static void setText(View row, int id, CharSequence text) {
		View v = row.findViewById(id);
		if (v instanceof TextView) {
			((TextView) v).setText(text);
		}
	}

	private void loadIcon(final ImageView view, final String url) {
		// The placeholder shows at once, and the tag records which URL this view now waits for.
		view.setImageResource(SelectorResIds.getZhanwei(context));
		view.setTag(url);
		if (url == null || url.length() == 0) {
			return;
		}
		new Thread(new Runnable() {
			public void run() {
				try {
					InputStream in = new URL(url).openStream();
					final Bitmap b = BitmapFactory.decodeStream(in);
					in.close();
					main.post(new Runnable() {
						public void run() {
							// By this time a recycled view has a new URL in its tag, so a late
							// bitmap for its earlier item is dropped; an undecodable image gives
							// null and the placeholder stays.
							if (b != null && url.equals(view.getTag())) {
								view.setImageBitmap(b);
							}
						}
					});
				} catch (Exception e) {
					// the placeholder stays
				}
			}
		}, "xp-icon").start();
	}
}
