// Stand-in for the launcher theme SDK's download page (DownTaskManageView): no skin store is
// reached, so no skin is ever being downloaded; it says so.
package com.nd.hilauncherdev.lib.theme.view;

import android.content.Context;
import android.widget.FrameLayout;
import android.widget.TextView;

public class DownTaskManageView extends FrameLayout {

    public DownTaskManageView(Context context) {
        super(context);
    }

    public void initView() {
        removeAllViews();
        TextView empty = new TextView(getContext());
        empty.setText("No downloads");
        empty.setPadding(20, 20, 20, 20);
        addView(empty);
    }

    public void destroyView() {
        removeAllViews();
    }
}
