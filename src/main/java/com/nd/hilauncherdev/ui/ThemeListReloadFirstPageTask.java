/*
 * Resets to page 1 as a first load, so a failure shows the full network error layout, then loads
 * that page.
 */
package com.nd.hilauncherdev.ui;

class ThemeListReloadFirstPageTask implements Runnable {
    final ThemeShopV6ThemeList list;
    ThemeListReloadFirstPageTask(ThemeShopV6ThemeList list){
        this.list = list;
    }
    @Override
    public void run() {
        list.bFirstLoad = true;
        list.mPageIndex = 1;
        list.loadThemes(list.mPageIndex,list.mPageSize);
    }
}
