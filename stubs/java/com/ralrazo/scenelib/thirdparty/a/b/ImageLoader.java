// Stand-in for the image loader the app bundled under obfuscated names (Universal-Image-Loader):
// hands every call on to universal-image-loader 1.9.5.
package com.ralrazo.scenelib.thirdparty.a.b;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.nostra13.universalimageloader.core.imageaware.ViewAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.ralrazo.scenelib.thirdparty.a.a.a.a.b;
import com.ralrazo.scenelib.thirdparty.a.b.a.a_2;
import com.ralrazo.scenelib.thirdparty.a.b.a.d;

/** The image loader: display (a / displayImage), memory cache (b), disc cache (c), pause (d), resume (e). */
public class ImageLoader {
    private static f instance;

    protected ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return f.a();
    }

    public static ImageLoader a() {
        return f.a();
    }

    static synchronized f single() {
        if (instance == null) {
            instance = new f();
        }
        return instance;
    }

    protected static com.nostra13.universalimageloader.core.ImageLoader engine() {
        return com.nostra13.universalimageloader.core.ImageLoader.getInstance();
    }

    /** Starts the loader with a default setup when the app's own init has not run. */
    protected static com.nostra13.universalimageloader.core.ImageLoader engine(Context context) {
        com.nostra13.universalimageloader.core.ImageLoader loader = engine();
        if (!loader.isInited() && context != null) {
            loader.init(com.nostra13.universalimageloader.core.ImageLoaderConfiguration
                    .createDefault(context.getApplicationContext()));
        }
        return loader;
    }

    public void init(ImageLoaderConfiguration config) {
        engine().init(config.config);
    }

    public void displayImage(String uri, View view, DisplayImageOptions options, d listener) {
        ImageAware aware = view instanceof ImageView ? new ImageViewAware((ImageView) view) : new BackgroundAware(view);
        engine(view.getContext()).displayImage(uri, aware, options == null ? null : options.options, wrap(listener));
    }

    public void displayImage(String uri, View view, DisplayImageOptions options) {
        displayImage(uri, view, options, null);
    }

    public void displayImage(String uri, View view) {
        displayImage(uri, view, null, null);
    }

    public void a(String uri, View view, DisplayImageOptions options, d listener) {
        displayImage(uri, view, options, listener);
    }

    public void a(String uri, View view, DisplayImageOptions options) {
        displayImage(uri, view, options, null);
    }

    public void a(String uri, View view) {
        displayImage(uri, view, null, null);
    }

    /** Loads a bitmap with no view, reporting to the listener. */
    public void a(String uri, d listener) {
        if (!engine().isInited()) {
            if (listener != null) {
                listener.a(uri, null, new a_2(new FailReason(FailReason.FailType.UNKNOWN, null)));
            }
            return;
        }
        engine().loadImage(uri, wrap(listener));
    }

    public MemoryCacheProxy getMemoryCache() {
        return new MemoryCacheProxy(engine().isInited() ? engine().getMemoryCache() : null);
    }

    public MemoryCacheProxy b() {
        return getMemoryCache();
    }

    public b getDiscCache() {
        if (ImageLoaderConfiguration.discCache != null) {
            return ImageLoaderConfiguration.discCache;
        }
        return new b(engine().isInited() ? engine().getDiskCache() : null);
    }

    public b c() {
        return getDiscCache();
    }

    public void pause() {
        engine().pause();
    }

    public void resume() {
        engine().resume();
    }

    public void d() {
        pause();
    }

    public void e() {
        resume();
    }

    protected static ImageLoadingListener wrap(final d listener) {
        if (listener == null) {
            return null;
        }
        return new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String uri, View view) {
                listener.a(uri, view);
            }

            @Override
            public void onLoadingFailed(String uri, View view, FailReason reason) {
                listener.a(uri, view, new a_2(reason));
            }

            @Override
            public void onLoadingComplete(String uri, View view, Bitmap bitmap) {
                listener.a(uri, view, bitmap, uri);
            }

            @Override
            public void onLoadingCancelled(String uri, View view) {
                listener.b(uri, view);
            }
        };
    }

    /** Shows an image as a plain view's background. */
    static class BackgroundAware extends ViewAware {
        BackgroundAware(View view) {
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
}
