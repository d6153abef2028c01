/*
 * Click handler that shows or hides the attached image. It swaps the button label between "delete
 * image" and "restore image" to match.
 */
package com.nd.android.snsshare;

import android.view.View;

class ToggleImageClickListener implements View.OnClickListener {

	final SNSEditWeiBo editor;

	ToggleImageClickListener(SNSEditWeiBo editWeiBo) {
		editor = editWeiBo;
	}

	@Override
	public void onClick(View v) {
		if (editor.m_ivImage.getVisibility() == View.VISIBLE) {
			editor.m_ivImage.setVisibility(View.GONE);
			editor.m_tvDeleteBmp.setText("恢复图片");
		} else {
			editor.m_ivImage.setVisibility(View.VISIBLE);
			editor.m_tvDeleteBmp.setText("删除图片");
		}
	}
}
