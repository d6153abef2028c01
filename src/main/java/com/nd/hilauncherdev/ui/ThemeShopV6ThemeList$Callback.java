package com.nd.hilauncherdev.ui;

import com.nd.hilauncherdev.shop.api6.net.PageInfo;

/**
 * 页面初始化后的返回
 */
public interface ThemeShopV6ThemeList$Callback {
    /**
     * Called when loading starts.
     */
    public void onStarting();

    /**
     * Called with the page info once loading finishes.
     */
    public void onFinished(PageInfo pageInfo);
}
