/*
 * Click handler that hides the network image view and shows the zoom layout. Before the layout
 * becomes visible, the zoom image view is given the editor's share bitmap.
 */
package com.nd.android.snsshare;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

class ShowFullImageClickListener implements View.OnClickListener {

	final SNSEditWeiBo editor;

	ShowFullImageClickListener(SNSEditWeiBo editWeiBo) {
		editor = editWeiBo;
	}

	@Override
	public void onClick(View v) {
		editor.findViewById(R.id.iv_newtwork_image).setVisibility(View.GONE);
		ImageView imgZoom = (ImageView) editor.findViewById(R.id.imgZoom);
		Bitmap bigImage = editor.getShareBitmap();
		imgZoom.setImageBitmap(bigImage);
		editor.findViewById(R.id.zoomLayout).setVisibility(View.VISIBLE);
	}
}
