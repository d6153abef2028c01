/*
 * Forwards each loaded bitmap to refreshHandler as message 2, which shows it as the preview; the
 * file name is ignored, so each load replaces the preview.
 */
package com.ralrazo.UI.setting;

import android.graphics.Bitmap;

import com.ralrazo.skincache.LoadCallback;

class SkinIntroBitmapCallback implements LoadCallback {
    final UIWidgetSkinIntroAty activity;

    SkinIntroBitmapCallback(UIWidgetSkinIntroAty activity) {
        this.activity = activity;
    }

    @Override
    public void onBitmapLoaded(Bitmap bmp, String fileName) {
        UIWidgetSkinIntroAty.refreshHandler.sendMessage(UIWidgetSkinIntroAty.refreshHandler.obtainMessage(2, bmp));
    }
}
