/*
 * Handler for a day page: message 10, which the load task sends after storing its almanac result,
 * rebinds the page from its stored date and almanac info; other codes are ignored.
 */
package com.ralrazo.UI.huangli.hlAll;

import android.os.Handler;
import android.os.Message;

class HuLiHandler extends Handler {

    final HLDayPageView panel;

    HuLiHandler(HLDayPageView panel) {
        this.panel = panel;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 10:
                panel.bindData(panel.dateInfo, panel.almanacInfo);
                break;
        }
    }
}
