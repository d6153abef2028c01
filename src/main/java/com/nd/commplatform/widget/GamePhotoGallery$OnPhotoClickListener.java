package com.nd.commplatform.widget;

import android.view.View;

/**
 * Callback for a tap on a gallery photo.
 */
public interface GamePhotoGallery$OnPhotoClickListener {
	
	/**
	 * position is the photo's index in the list given to the setImage call that added it.
	 */
	void onClick(View view, int position);
	
}
