/*
 * Click listener that calls the page's bindYiJiList with its current almanac info and mode 2.
 */
package com.ralrazo.UI.huangli.hlAll;

import android.view.View;

class HuLiModeTwoClickListener implements View.OnClickListener {

    final HLDayPageView panel;

    HuLiModeTwoClickListener(HLDayPageView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        panel.bindYiJiList(panel.almanacInfo, 2);
    }
}
