package com.nd.hilauncherdev.ui;

import com.nd.hilauncherdev.shop.api6.net.PageInfo;

/**
 * Reports the start and end of a page load.
 */
public interface ThemeShopV6LocalList$Callback {
	void onStarting();

	void onFinished(PageInfo pageInfo);
}
