/*
 * Click handler that asks its SNSEditWeiBo editor to hide the full-size image through
 * hideFullImage.
 */
package com.nd.android.snsshare;

import android.view.View;

class HideFullImageClickListener implements View.OnClickListener {

	final SNSEditWeiBo editor;

	HideFullImageClickListener(SNSEditWeiBo editWeiBo) {
		editor = editWeiBo;
	}

	@Override
	public void onClick(View v) {
		editor.hideFullImage();
	}
}
