/*
 * Shows a load failure: a failed first load sets bInitFlag and swaps the waiting layout for the
 * network error layout, while a failed later page only changes the footer text.
 */
package com.nd.hilauncherdev.ui;

import android.view.View;

import com.nd.hilauncherdev.hitheme.R;

class ThemeListLoadErrorTask implements Runnable {
    final ThemeShopV6ThemeList list;
    ThemeListLoadErrorTask(ThemeShopV6ThemeList list){
        this.list = list;
    }
    @Override
    public void run() {
        if (this.list.bFirstLoad) {
            this.list.bInitFlag = true;
            this.list.wait_layout.setVisibility(View.GONE);
            this.list.neterror_layout.setVisibility(View.VISIBLE);
        }
        else{
            this.list.wait_layout2_tv.setText(R.string.common_loaderror_hit);
        }
    }
}
