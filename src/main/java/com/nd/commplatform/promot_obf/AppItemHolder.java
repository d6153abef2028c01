/*
 * Row holder for the app list: it caches the row's child views, fills them from an app entry, and
 * wires the action button to an AppClickListener that reaches the owning adapter's list view. The
 * views are looked up in onItemClick, so that call must happen on a row before bind, or bind
 * dereferences null fields.
 */
package com.nd.commplatform.promot_obf;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.image.SmartImageView;
import com.nd.commplatform.widget.NdGameListView;
import com.nd.gamecommunity.protocol.entity.NdAppEntry;

import java.text.DecimalFormat;

final class AppItemHolder extends PositionClickListener {
	final GameListAdapter owner;
	private ImageView statusIcon;
	private SmartImageView iconView;
	private TextView nameView;
	private TextView sizeView;
	private TextView actionText;
	private View actionButton;

	AppItemHolder(GameListAdapter adapter) {
		this.owner = adapter;
	}

	/**
	 * Formats a byte count with one decimal: 500 gives 500B, 5000 gives 5000 / 1024 = 4.88 shown
	 * as 4.9KB, and 2000000 gives 2000000 / 1045504 = 1.91 shown as 1.9MB.
	 */
	private String formatSize(long size) {
		String text;
		if (size < 1024L) {
			text = String.valueOf(size) + "B";
		} else if (size >= 1045504L) {
			double megabytes = (double) size / 1045504.0D;
			DecimalFormat mbFormat = new DecimalFormat("0.0");
			text = mbFormat.format(megabytes) + "MB";
		} else {
			double kilobytes = (double) size / 1024.0D;
			DecimalFormat kbFormat = new DecimalFormat("0.0");
			text = kbFormat.format(kilobytes) + "KB";
		}

		return text;
	}

	/**
	 * This only finds and stores the row's child views for bind; it sets no click behaviour.
	 */
	@Override
	public void onItemClick(View view) {
		this.iconView = (SmartImageView) view.findViewById(ViewIds.ICON);
		this.nameView = (TextView) view.findViewById(ViewIds.NAME);
		this.sizeView = (TextView) view.findViewById(ViewIds.INFO);
		this.statusIcon = (ImageView) view.findViewById(ViewIds.ACTION_ICON);
		this.actionText = (TextView) view.findViewById(ViewIds.ACTION_TEXT);
		this.actionButton = view.findViewById(ViewIds.ACTION_BUTTON);
	}

	public void bind(NdAppEntry entry) {
		// A null entry leaves the row and its old click listener unchanged.
		if (entry != null) {

			iconView.setImageUrlWithPlaceholder(entry.getIconUrl(), DrawableIds2.DEFAULT_ICON);
			this.nameView.setText(entry.getName());
			this.sizeView.setText(this.owner.listView.getResources().getString(
					StringIds.APP_INFO_FORMAT, entry.getCategoryName(),
					this.formatSize(entry.getFileSize())));
			// The install-state map is keyed by soft id; a missing entry and false both show the
			// download action, and only true shows open.
			if (NdGameListView.getInstallStates(this.owner.listView).get(entry.getAppSoftId()) != null
					&& ((Boolean) NdGameListView.getInstallStates(this.owner.listView).get(
							entry.getAppSoftId())).booleanValue()) {
				this.statusIcon.setImageResource(DrawableIds2.OPEN_ICON);
				this.actionText.setText(StringIds.OPEN);
			} else {
				this.statusIcon.setImageResource(DrawableIds2.DOWNLOAD_ICON);
				this.actionText.setText(StringIds.DOWNLOAD);
			}

			// Each non-null bind installs a fresh listener, so a reused row acts on its current
			// entry, not the one it showed before.
			this.actionButton.setOnClickListener(new AppClickListener(this,
					entry));
		}

	}
}
