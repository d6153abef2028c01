/*
 * Handler that turns a category query result into UI state: message 1 hides the waiting and error
 * layouts, shows the category area and loads the result's items into the category adapter.
 */
package com.nd.hilauncherdev.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nd.hilauncherdev.shop.api6.net.ServerResult;

import java.util.ArrayList;

class ThemeCategoryHandler extends Handler{
    final ThemeShopV2ForCategoryView view;
    ThemeCategoryHandler(ThemeShopV2ForCategoryView view){
        this.view  = view;
    }
    // 根据不同消息更新UI
    public void handleMessage(Message msg) {
        ArrayList itemList = null;
        ServerResult scr;
        switch (msg.what) {
            case 1:

                this.view.wait_layout.setVisibility(View.GONE);
                this.view.neterror_layout.setVisibility(View.GONE);
                this.view.mCatagoryMain.setVisibility(View.VISIBLE);
                scr = (ServerResult) msg.obj;

                // A null result returns before super.handleMessage; a failed request shows the
                // network error layout, skips the adapter and still reaches super.
                if (scr != null) {
                    if (!scr.getCsResult().isRequestOK()) {
                        this.view.neterror_layout.setVisibility(View.VISIBLE);
                        break;
                    }
                    itemList = scr.itemList;
                    if (this.view.themeCatagoryItemAdapter != null) {
                        // Clearing first makes the new items replace the old list instead of
                        // appending to it; nothing is loaded while the adapter has not been
                        // created.
                        this.view.themeCatagoryItemAdapter.clear();
                        this.view.themeCatagoryItemAdapter.addCatagorys(itemList);
                        this.view.themeCatagoryItemAdapter.notifyDataSetChanged();
                    }
                } else {
                    // 无结果时不交给父类处理
                    return;
                }
                break;
            default:
                break;
        }
        super.handleMessage(msg);
    }
}
