/*
 * Looks up the theme's download info for the activity's serThemeId and stores it on the activity.
 * Only when that info is non-null does it post a DetailDownInfoPoster through the activity's
 * handler to refresh the button text.
 */
package com.nd.hilauncherdev.ui;

class DetailThemePathLoader implements Runnable {

    final ThemeShopV6DetailActivity activity;

    DetailThemePathLoader(ThemeShopV6DetailActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.downInfo = ThemeAppDownUtil.getThemePath(activity.getApplicationContext(), activity.serThemeId);
        if (null != activity.downInfo) {
            activity.handler.post(new DetailDownInfoPoster(this));
        }
    }

}
