/*
 * Resize listener that dims and disables the image while the layout shrinks. It restores the image
 * once the height is back at the tallest height recorded.
 */
package com.nd.android.snsshare;

class KeyboardResizeListener implements ResizeLayout.OnResizeListener {

	final SNSEditWeiBo editor;

	KeyboardResizeListener(SNSEditWeiBo editWeiBo) {
		editor = editWeiBo;
	}

	@Override
	public void OnResize(int w, int h, int oldW, int oldH) {

		// m_nHight keeps the tallest height seen so far.
		if (editor.m_nHight < h) {
			editor.m_nHight = h;
		}
		if (h < oldH) {//键盘弹出
			editor.m_ivImage.setAlpha(100);
			editor.m_ivImage.setClickable(false);
		} else if (editor.m_nHight == h){//键盘收起
			editor.m_ivImage.setAlpha(255);
			editor.m_ivImage.setClickable(true);
		}
	}
}
