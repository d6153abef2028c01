/*
 * Marks the coming load as not the first, then fetches page mPageIndex with mPageSize items.
 */
package com.nd.hilauncherdev.ui;

class ThemeListLoadNextPageTask implements Runnable {
    final ThemeShopV6ThemeList list;
    ThemeListLoadNextPageTask(ThemeShopV6ThemeList list){
        this.list = list;
    }
    @Override
    public void run() {
        this.list.bFirstLoad = false;
        this.list.loadThemes(this.list.mPageIndex, this.list.mPageSize);
    }
}
