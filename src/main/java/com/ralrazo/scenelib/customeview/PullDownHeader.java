/*
 * The root view must carry LinearLayout.LayoutParams, since the header animations cast its layout
 * params to read topMargin.
 */
package com.ralrazo.scenelib.customeview;

import android.view.View;

/**
 * The header a PullDownScrollView shows above its content while it is pulled and refreshing.
 */
public interface PullDownHeader {
	void setState(int state, boolean resetImage);

	View getRootView();

	int getHeaderHeight();

	void showRefreshing();
}
