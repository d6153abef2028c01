/*
 * Describes one image to load: a source URL, a target width and height, and optional rounding,
 * grayscale and overlay. The factory methods preset sizes. loadBitmap checks a cache, falls back
 * to BitmapLoader, stores the raw bitmap and applies the effects, while getCachedBitmap only reads
 * the cache. Requests without their own cache share a static default that is created on the first
 * loadBitmap call.
 */
package com.telmemex.assistant.mobile.market.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.telmemex.assistant.mobile.market.config.DeviceInfo;
import com.telmemex.assistant.mobile.market.util.ImageFilters;
import com.telmemex.assistant.mobile.market.util.bitmap.BitmapUtil;
import com.telmemex.assistant.mobile.market.install.DensityUtil;

public class ImageRequest implements ImageSource {
    /**
     * Shared by every request that has no cache set. It stays null until some loadBitmap call
     * creates it, so getCachedBitmap returns null before then.
     */
    protected static ImageCache defaultCache;

    protected boolean animated;
    protected ImageCache cache;
    protected boolean cacheOnly;
    protected Integer cornerRadius;
    protected boolean fadeIn;
    protected float height;
    protected boolean rounded;
    protected String source;
    protected boolean grayscale;
    protected float width;
    protected Bitmap overlay;

    public ImageRequest(String url) {
        source = null;
        cache = null;
        cacheOnly = false;
        rounded = false;
        animated = false;
        cornerRadius = null;
        fadeIn = false;
        width = 0;
        height = 0;
        grayscale = false;
        overlay = null;

        source = url;
    }

    public static ImageRequest forFullWidth(String url) {
        return forScreenWidth(url, false);
    }

    /**
     * Width is the screen width, or half of it by integer division (1080 gives 540, and 1081 also
     * gives 540); height is fixed at 1.
     */
    public static ImageRequest forScreenWidth(String url, boolean halfWidth) {
        ImageRequest request = new ImageRequest(url);
        int screenWidth = DeviceInfo.screenSize[0];
        if (halfWidth)
            request.width = (screenWidth / 2);
        else
            request.width = screenWidth;
        request.height = 1;
        return request;
    }

    /**
     * A 50 dp square with rounding on. cornerRadius is left null, so applyRounding makes the image
     * fully round rather than round-cornered.
     */
    public static ImageRequest forThumbnail(String url) {
        ImageRequest request = new ImageRequest(url);
        request.width = DensityUtil.dpToPx(50.0F);
        request.height = DensityUtil.dpToPx(50.0F);
        request.rounded = true;
        return request;
    }

    private Bitmap applyGrayscale(Bitmap bitmap) {
        return (null == bitmap || !this.grayscale) ? bitmap : ImageFilters.toGrayscale(bitmap);
    }

    private Bitmap applyOverlay(Bitmap bitmap) {
        if (null != this.overlay)
            bitmap = BitmapUtil.overlay(bitmap, this.overlay);
        return bitmap;
    }

    private Bitmap applyRounding(Bitmap bitmap) {
        if (this.rounded) {
            if (this.cornerRadius == null)
                return BitmapUtil.toRound(bitmap);
            return BitmapUtil.toRoundCorner(bitmap, this.cornerRadius.intValue());
        }
        return bitmap;
    }

    private ImageCache getCache() {
        if (this.cache == null)
            return defaultCache;
        return this.cache;
    }

    @Override
    public Bitmap loadBitmap(Context context) {
        Bitmap bitmap;
        // A request with its own cache skips this step; otherwise the shared default is created
        // from this context on first use.
        if (getCache() == null)
            defaultCache = ImageCache.getInstance(context);
        // A null or empty source returns null without touching the cache.
        if (TextUtils.isEmpty(this.source)) {
            bitmap = null;
        } else {
            // The cache is checked first and the loader only runs on a miss. The bitmap is kept
            // under the source key as loaded, before any effects; the result then goes through
            // rounding, then grayscale, then overlay, for this request only.
            bitmap = getCache().getBitmap(this.source, this.width, this.height);
            if (bitmap == null)
                bitmap = BitmapLoader.load(context, this.source, this.width, this.height);
            if (bitmap != null) {
                // The bitmap is put back into the cache even when it came from there.
                getCache().put(this.source, bitmap);
                bitmap = applyOverlay(applyGrayscale(applyRounding(bitmap)));
            }
        }
        return bitmap;
    }

    @Override
    public String getSource() {
        return this.source;
    }

    @Override
    public Bitmap getCachedBitmap(Context context) {
        if (getCache() == null)
            return null;
        Bitmap bitmap = getCache().getCached(this.source);
        // Looks up by source alone, not by width and height as loadBitmap does, then applies the
        // same effects in the same order.
        return bitmap == null ? null : applyOverlay(applyGrayscale(applyRounding(bitmap)));
    }

    public void setCache(ImageCache resource) {
        this.cache = resource;
    }

    public void setGrayscale(boolean grayscale) {
        this.grayscale = grayscale;
    }
}
