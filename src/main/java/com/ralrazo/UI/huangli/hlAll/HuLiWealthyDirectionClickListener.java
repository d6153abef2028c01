/*
 * Click listener that opens the wealthy-direction screen from the panel's context.
 */
package com.ralrazo.UI.huangli.hlAll;

import android.content.Intent;
import android.view.View;

import com.ralrazo.UI.tools.UIWealthyDirectionAty;

class HuLiWealthyDirectionClickListener implements View.OnClickListener {

    final HLDayPageView panel;

    HuLiWealthyDirectionClickListener(HLDayPageView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(panel.context, UIWealthyDirectionAty.class);
        // NEW_TASK is needed when startActivity is called on a context that is not an activity,
        // and the panel's context is not known to be one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        panel.context.startActivity(intent);
    }
}
