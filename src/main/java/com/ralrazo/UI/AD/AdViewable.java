/*
 * Common interface through which hosts use the banner, dual and list ad views.
 */
package com.ralrazo.UI.AD;

import android.view.View;

public interface AdViewable {
	public boolean isScrolling();

	public void setCallback(AdDismissCallback adDismissCallback);

	public View getView();
}
