// Stand-in for what the bundled image loader did with a view that is not an ImageView: it showed the
// picture as the view's background. Wraps such a view for universal-image-loader 1.9.5's
// displayImage(uri, ImageAware, ...).
package com.ralrazo.scenelib.thirdparty.imageloader;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.nostra13.universalimageloader.core.imageaware.ViewAware;

public class BackgroundImageAware extends ViewAware {
    public BackgroundImageAware(View view) {
        super(view);
    }

    @Override
    protected void setImageDrawableInto(Drawable drawable, View view) {
        view.setBackgroundDrawable(drawable);
    }

    @Override
    protected void setImageBitmapInto(Bitmap bitmap, View view) {
        view.setBackgroundDrawable(new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap));
    }
}
