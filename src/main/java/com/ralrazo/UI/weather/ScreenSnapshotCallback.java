/*
 * Share-popup snapshot callback that returns the bitmap the home activity builds for sharing,
 * reached through the share runnable's owner.
 */
package com.ralrazo.UI.weather;

import android.graphics.Bitmap;

import com.nd.android.snsshare.SharePopupWindow.GetScreenSnapshot;

class ScreenSnapshotCallback implements GetScreenSnapshot {
	final ShareWeatherRunnable owner;

	ScreenSnapshotCallback(ShareWeatherRunnable owner) {
		this.owner = owner;
	}

	public Bitmap getScreenSnapshot() {
		return this.owner.owner.captureShareBitmap();
	}
}
