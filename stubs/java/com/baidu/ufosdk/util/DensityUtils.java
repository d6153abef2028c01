// Stand-in for the Baidu UFO feedback SDK's DensityUtils: dp to px, and the small "working..."
// view the feedback screens show.
package com.baidu.ufosdk.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class DensityUtils {
    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static LinearLayout createLoadingView(Context context, String text) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.HORIZONTAL);
        layout.setGravity(Gravity.CENTER);
        int pad = dipToPx(context, 10);
        layout.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xcc000000);
        bg.setCornerRadius(dipToPx(context, 6));
        layout.setBackgroundDrawable(bg);
        ProgressBar progress = new ProgressBar(context);
        int size = dipToPx(context, 20);
        layout.addView(progress, new LinearLayout.LayoutParams(size, size));
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setPadding(pad, 0, 0, 0);
        layout.addView(label);
        return layout;
    }
}
