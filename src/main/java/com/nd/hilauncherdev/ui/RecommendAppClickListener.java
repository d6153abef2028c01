/*
 * Click handler for the recommended-app views. It reads the AppMarketItem stored in the clicked
 * view's tag and opens that package through BdLauncherExThemeApi. A click on a view whose tag is
 * null does nothing.
 */
package com.nd.hilauncherdev.ui;

import android.view.View;

import com.nd.hilauncherdev.shop.api6.BdLauncherExThemeApi;
import com.nd.hilauncherdev.shop.api6.model.AppMarketItem;

class RecommendAppClickListener implements View.OnClickListener {

    final ThemeShopV6DetailActivity activity;

    RecommendAppClickListener(ThemeShopV6DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(final View view) {
        AppMarketItem item = (AppMarketItem) view.getTag();
        if (item != null) {
            BdLauncherExThemeApi.startAppInBaiduAppSearch(activity, item.getPackageName());
        }
    }
}
