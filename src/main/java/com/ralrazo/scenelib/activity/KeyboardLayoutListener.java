/*
 * Watches the layout passes of one view to detect the soft keyboard opening on the post screen,
 * and then closes the bottom picker panel.
 */
package com.ralrazo.scenelib.activity;

import android.view.View;
import android.view.ViewTreeObserver;

class KeyboardLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View observedView;
    final ScenePostActivity activity;

    KeyboardLayoutListener(ScenePostActivity activity, View view) {
        this.activity = activity;
        observedView = view;
    }

    @Override
    public void onGlobalLayout() {
        int heightDiff = observedView.getRootView().getHeight() -
                observedView.getHeight();
        // A gap of over 100 pixels between the root height and the view height counts as the
        // keyboard being open; for example, 1920 - 1100 = 820 qualifies. firstLayout is cleared
        // here, so the panel is closed only while the flag is still true.
        if (heightDiff > 100 && activity.firstLayout) {
            activity.firstLayout = false;
            activity.bottomContainer.setVisibility(View.GONE);
            activity.bottomContainer.removeAllViews();
        }
    }
}
