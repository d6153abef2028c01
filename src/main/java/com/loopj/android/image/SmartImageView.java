// Stand-in for android-smart-image-view's SmartImageView in the form the account SDK uses it: an
// ImageView that loads an image from a URL on a worker thread through the SDK's own copies of the
// library's pieces (promot_obf NetworkBitmapSource, BitmapLoadTask, SmartImageViewHandler).
package com.loopj.android.image;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.nd.commplatform.promot_obf.BitmapLoadTask;
import com.nd.commplatform.promot_obf.BitmapSource;
import com.nd.commplatform.promot_obf.NetworkBitmapSource;
import com.nd.commplatform.promot_obf.SmartImageViewHandler;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class SmartImageView extends ImageView {
    /**
     * Shared by every SmartImageView: at most four loads run at once, and later ones wait in the
     * queue until a thread is free.
     */
    private static final ExecutorService threadPool = Executors.newFixedThreadPool(4);

    /**
     * Set to the newest source before its task is queued and set to null by releaseImage, so a
     * late result for any earlier source no longer matches.
     */
    private BitmapSource source;
    private BitmapLoadTask currentTask;
    /**
     * Read only when a load starts, so a change applies to the next setImage call and not to a
     * load that is already running.
     */
    private int orientation;

    public SmartImageView(Context context) {
        super(context);
    }

    public SmartImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SmartImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** The source the view shows now; a load whose source is no longer this one is dropped. */
    public static BitmapSource currentSource(SmartImageView view) {
        return view.source;
    }

    public void setImageUrl(String url) {
        setImage(new NetworkBitmapSource(url), null);
    }

    public void setImageUrl(String url, Integer fallbackResource) {
        setImage(new NetworkBitmapSource(url), fallbackResource);
    }

    /** setImageUrl showing the resource while loading and when the load fails. */
    public void setImageUrlWithPlaceholder(String url, int resource) {
        // The placeholder shows at once, and the same id is passed on as the fallback.
        setImageResource(resource);
        setImage(new NetworkBitmapSource(url), Integer.valueOf(resource));
    }

    /** The orientation the loaded images are turned to (0 as they are; see ImageCache.rotateBitmap). */
    public void setImageOrientation(int orientation) {
        this.orientation = orientation;
    }

    /** Stops the load and releases the image from the view and the cache. */
    public void releaseImage() {
        // Order: cancel the task, clear the drawable, evict the source's cached bitmap, then
        // forget the source.
        cancel();
        setImageDrawable(null);
        if (source instanceof NetworkBitmapSource) {
            try {
                ((NetworkBitmapSource) source).evictCache();
            } catch (NullPointerException e) {
                // nothing was loaded yet, so there is no cache to evict from
            }
        }
        source = null;
    }

    private void cancel() {
        // Cancels and forgets the running task, if there is one; nothing happens when no load was
        // started.
        if (currentTask != null) {
            currentTask.cancel();
            currentTask = null;
        }
    }

    private void setImage(BitmapSource image, Integer fallbackResource) {
        // The steps run in order: the previous task is cancelled, the orientation is copied into
        // the source, the source becomes current, and the new task gets a handler bound to this
        // view, source and fallback before it is queued on the pool.
        cancel();
        image.setOrientation(orientation);
        source = image;
        currentTask = new BitmapLoadTask(getContext(), image);
        currentTask.setHandler(new SmartImageViewHandler(this, image, fallbackResource));
        threadPool.execute(currentTask);
    }
}
