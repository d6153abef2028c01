/*
 * Handler that applies a loaded page to the theme list: message 1 hides the first-load waiting and
 * error layouts, shows the footer, and passes the items and page info on.
 */
package com.nd.hilauncherdev.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.nd.hilauncherdev.shop.api6.net.PageInfo;

import java.util.List;

class ThemeListHandler extends Handler {
    final ThemeShopV6ThemeList list;
    ThemeListHandler(ThemeShopV6ThemeList list){
        this.list = list;
    }
     // 根据不同消息更新UI
    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
        case 1:
            list.wait_layout.setVisibility(View.GONE);
            list.wait_layout2.setVisibility(View.VISIBLE);
            list.neterror_layout.setVisibility(View.GONE);
            // obj must be an array holding the item list at index 0 and the PageInfo at index 1; a
            // null obj only changes the layouts' visibility.
            Object[] vos = (Object[]) msg.obj;
            if (vos != null) {
                List scs = (List) vos[0];
                PageInfo pi = (PageInfo) vos[1];
                list.initPageData(scs, pi);
                if (list.resultCallBack != null)
                    list.resultCallBack.onFinished(pi);
            }
            break;
        }
    }
}
