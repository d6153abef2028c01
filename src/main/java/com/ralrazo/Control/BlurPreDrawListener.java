/*
 * Runs once, just before the view's next draw, to blur a bitmap and set it as that view's
 * background. It also records the result as the owner's blurBitmap and in its cache under the key
 * plus _blur. ModuleController.addBlurOnPreDraw registers it when no usable blurred bitmap is
 * cached.
 */
package com.ralrazo.Control;

import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewTreeObserver;

import com.ralrazo.jni.GaussianBlur;

import java.lang.ref.SoftReference;

class BlurPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final ModuleController owner;
    private final String key;
    private final Bitmap bitmap;
    private final View view;

    BlurPreDrawListener(ModuleController owner, View view, Bitmap bitmap, String key) {
        this.owner = owner;
        this.view = view;
        this.bitmap = bitmap;
        this.key = key;
    }

    @Override
    public boolean onPreDraw() {
        try {
            // Removed first so the blur runs only once, even though the tree keeps dispatching
            // pre-draw events.
            this.view.getViewTreeObserver().removeOnPreDrawListener(this);
            Bitmap bitmapTemp = this.bitmap;
            GaussianBlur.native_blur(bitmapTemp, 5, 2, -1, -1);
            this.owner.setBackgroundBitmap(this.view, bitmapTemp);
            this.owner.blurBitmap = bitmapTemp;
            this.owner.blurKey = this.key + "_blur";
            this.owner.blurredBitmaps.put(this.owner.blurKey, new SoftReference(bitmapTemp));
            return true;
        } catch (Error e) {
            // Returning false cancels the current drawing pass when the blur throws an Error.
            return false;
        }
    }
}
