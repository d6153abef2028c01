/*
 * Keeps one app-wide loading dialog, tied to a single activity, behind static show and hide calls.
 * showWait reuses the instance while it belongs to the same activity and builds a new one
 * otherwise; dismissWait drops the instance so the next show starts fresh. canShow turns false
 * once a show succeeds and back to true in hideWait.
 */
package com.telmemex.assistant.mobile.market.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.telmemex.assistant.mobile.market.R;

public class WaitDialog extends Dialog {

    /**
     * The single shared dialog; cleared by dismissWait after a visible dialog is dismissed.
     */
    private static WaitDialog instance = null;

    private static String TAG = WaitDialog.class.getSimpleName();

    public static boolean canShow = true;  //判断是否可以继续显示等待对话框

    public WaitDialog(Context context) {
        super(context, R.style.market_DialogThemeActivity);
        final Window window = getWindow();
        // Window features must be requested before content is set, which is why this runs here and
        // not in onCreate.
        window.requestFeature(Window.FEATURE_NO_TITLE);

        window.setBackgroundDrawableResource(android.R.color.transparent);

        window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN);
        // Touches pass through this window to the activity beneath, so the dialog does not block
        // the page.
        window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_TOUCHABLE_WHEN_WAKING);
        // Keeps the screen on while the dialog shows.
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    public static void showWait(Context context) {
        if (!isVisible()) {
            // Only an activity context shows anything; other contexts are silently ignored.
            if (context instanceof Activity) {
                // A dialog owned by a different activity is replaced instead of being shown over
                // the wrong screen.
                if (instance == null || instance.getOwnerActivity() != context) {
                    instance = new WaitDialog(context);
                    instance.setOwnerActivity((Activity) context);
                }
                instance.show();
            }
        }
    }

    public static boolean isVisible() {
        if (instance == null) {
            return false;
        }
        return instance.isShowing();
    }

    public static void hideWait() {
        // Unlike dismissWait, also resets canShow.
        canShow = true;
        dismissWait();
    }

    public static void dismissWait() {
        if (isVisible()) {
            // Dismiss failures are ignored, for instance when the owner activity is already gone;
            // the instance is dropped either way.
            try {
                instance.dismiss();
            } catch (Exception e) {
            }
            instance = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.market_wait_dialog);
    }

    @Override
    public void show() {
        if (!isShowing()) {
            // Centres the dialog and sizes it to its content before showing.
            final WindowManager.LayoutParams params = getWindow().getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

            try {
                super.show();
                // Set only after super.show succeeds; a failed show leaves canShow unchanged.
                canShow = false;
            } catch (Exception e) {
            }
        }
    }
}
