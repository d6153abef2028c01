/*
 * Reopens the fortune view through the panel's openFortune on every click.
 */
package com.ralrazo.UI.huangli;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final HuangliDayView panel;

    ReloadClickListener(HuangliDayView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View view) {
        this.panel.openFortune();
    }
}
