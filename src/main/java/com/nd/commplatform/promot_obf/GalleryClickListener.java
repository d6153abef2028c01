/*
 * Relays a tap on one gallery photo to the gallery's photo click listener along with the photo's
 * fixed index, and does nothing when no listener is set.
 */
package com.nd.commplatform.promot_obf;

import android.view.View;

import com.nd.commplatform.widget.GamePhotoGallery;

public final class GalleryClickListener implements View.OnClickListener {
    final GamePhotoGallery gallery;
	final int position;

	public GalleryClickListener(GamePhotoGallery photoGallery, int index) {
		gallery = photoGallery;
		position = index;
	}

	@Override
	public void onClick(View v) {
		if (GamePhotoGallery.getPhotoClickListener(gallery) != null) {
			GamePhotoGallery.getPhotoClickListener(gallery).onClick(v, position);
		}
	}
}
