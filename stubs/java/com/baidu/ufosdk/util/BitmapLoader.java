// Stand-in for the Baidu UFO feedback SDK's BitmapLoader: the feedback screens' images, read by
// file name from the app's assets (null when an image is missing), and pressed/normal selectors.
package com.baidu.ufosdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;

import java.io.IOException;
import java.io.InputStream;

public class BitmapLoader {
    public static Bitmap loadBitmap(Context context, String name) {
        InputStream in = null;
        try {
            in = context.getAssets().open(name);
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                }
            }
        }
    }

    public static Bitmap loadFeedbackIcon(Context context) {
        return loadBitmap(context, "ufo_feedback_icon.png");
    }

    public static StateListDrawable createSelector(Context context, String normal, String pressed) {
        return selector(context, AssetDrawableLoader.loadDrawable(context, normal),
                AssetDrawableLoader.loadDrawable(context, pressed));
    }

    public static StateListDrawable createNinePatchSelector(Context context, String normal, String pressed) {
        return createSelector(context, normal, pressed);
    }

    private static StateListDrawable selector(Context context, Drawable normal, Drawable pressed) {
        StateListDrawable list = new StateListDrawable();
        if (pressed != null) {
            list.addState(new int[] { android.R.attr.state_pressed }, pressed);
        }
        list.addState(new int[0], normal != null ? normal : new BitmapDrawable(context.getResources(), (Bitmap) null));
        return list;
    }
}
