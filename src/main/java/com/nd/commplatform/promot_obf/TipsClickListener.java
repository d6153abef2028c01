/*
 * On a photo tap, shows a ContentDialog holding a ScreenshotViewer that opens at the tapped
 * position over the shared images array.
 */
package com.nd.commplatform.promot_obf;

import android.view.View;

import com.nd.commplatform.widget.GamePhotoGallery;

/** A tap on a screenshot of the detail page opens all screenshots full screen at that one. */
class TipsClickListener implements GamePhotoGallery.OnPhotoClickListener {
	private final AppInfoView owner;
	private final String[] images;

	TipsClickListener(AppInfoView owner, String[] images) {
		this.owner = owner;
		this.images = images;
	}

	@Override
	public void onClick(View view, int position) {
		final ContentDialog dialog = new ContentDialog(view.getContext());
		// The owner keeps a reference to the latest dialog.
		owner.dialog = dialog;
		ScreenshotViewer viewer = new ScreenshotViewer(view.getContext(), position, images) {
			@Override
			protected void onDoneClicked() {
				// The viewer's done button dismisses this same dialog, which the anonymous class
				// captures as a final local.
				dialog.dismiss();
			}
		};
		dialog.setContentView(viewer.createView());
		dialog.show();
	}
}
