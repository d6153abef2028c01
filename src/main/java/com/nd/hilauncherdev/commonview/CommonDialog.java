/*
 * Confirmation dialog that shows a message with up to two buttons, anchored to the bottom of the
 * screen. The constructor only stores the text and listeners. onCreate inflates the layout,
 * stretches the window across the display and binds the listeners. A button whose listener is null
 * is hidden. Nothing here dismisses the dialog on click, so the listeners have to do that
 * themselves.
 */
package com.nd.hilauncherdev.commonview;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.nd.hilauncherdev.hitheme.R;

public class CommonDialog extends Dialog {
    private Button ok, canel;
    private TextView contentText;
    private android.view.View.OnClickListener okListener;
    private android.view.View.OnClickListener canelListener;
    private String content;

    /**
     * Either listener may be null, which hides the matching button. content is shown as given.
     */
    public CommonDialog(Context context, String content, android.view.View.OnClickListener okListener, android.view.View.OnClickListener canelListener) {
        super(context, R.style.Dialog);
        this.okListener = okListener;
        this.canelListener = canelListener;
        this.content = content;
    }

    /**
     * 设置dialog的宽度，并置于屏幕底部
     */
    private void setDialogSize(boolean direction) {
        // Sets bottom gravity in every case. With true, the width becomes the full display width.
        // With false, only below API 14 is the width changed, to 95% of the shorter screen side;
        // on API 14 or later the width is left as it is.
        Display d = getWindow().getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高
        DisplayMetrics dm = new DisplayMetrics();
        d.getMetrics(dm);
        WindowManager.LayoutParams p = getWindow().getAttributes(); // 获取对话框当前的参数值
        getWindow().setGravity(Gravity.BOTTOM);
        if (direction) { // 宽度按屏幕大小的大小设置
            p.width = d.getWidth();
            getWindow().setAttributes(p);
        } else {
            if (Build.VERSION.SDK_INT < 14) {
                int widthPixel = dm.widthPixels;
                int hightPixel = dm.heightPixels;
                // Using the shorter side keeps the width the same in both orientations. For
                // example, 480x800 portrait gives width 456, and 800x480 landscape also gives 456.
                if (hightPixel < widthPixel) {
                    //横屏  那么他高度空间小于宽度
                    p.width = (int) (d.getHeight() * 0.95); // 宽度设置为屏幕的0.95
                } else {
                    //竖屏  那么他高度空间大于宽度空间
                    p.width = (int) (d.getWidth() * 0.95); // 宽度设置为屏幕的0.95
                }
                getWindow().setAttributes(p);
            }
        }
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.bdl_tme_dialog);
        ok = (Button) findViewById(R.id.ok);
        canel = (Button) findViewById(R.id.canel);
        contentText = (TextView) findViewById(R.id.content);
        // Runs after setContentView so that the window and its attributes reflect the inflated
        // layout. onCreate always passes true, so the dialog spans the full display width.
        setDialogSize(true);

        if (okListener != null) {
            ok.setOnClickListener(okListener);
        } else {
            ok.setVisibility(View.GONE);
        }

        if (canelListener != null) {
            canel.setOnClickListener(canelListener);
        } else {
            canel.setVisibility(View.GONE);
        }
        contentText.setText(content);
    }

}
