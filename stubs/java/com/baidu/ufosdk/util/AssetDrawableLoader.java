// Stand-in for the Baidu UFO feedback SDK's AssetDrawableLoader: a drawable from an image in the
// app's assets by file name (a ".9.png" as a stretchable nine-patch when it carries the chunk),
// null when it is missing.
package com.baidu.ufosdk.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.NinePatch;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;

public class AssetDrawableLoader {
    public static Drawable loadDrawable(Context context, String name) {
        Bitmap bitmap = BitmapLoader.loadBitmap(context, name);
        if (bitmap == null) {
            return null;
        }
        byte[] chunk = bitmap.getNinePatchChunk();
        if (chunk != null && NinePatch.isNinePatchChunk(chunk)) {
            return new NinePatchDrawable(context.getResources(), bitmap, chunk, new android.graphics.Rect(), name);
        }
        return new BitmapDrawable(context.getResources(), bitmap);
    }
}
