/*
 * Draws one bitmap stretched over the whole view. After switchImage, it cross-fades the previous
 * bitmap out over 500 ms on top of the new one. switchImage moves the current image to previous,
 * records the start time and sets the fading flag. onDraw derives the old image's alpha from the
 * elapsed time and keeps calling invalidate until that alpha drops below zero, then drops the old
 * bitmap. setImage swaps the current bitmap with no fade.
 */
package com.ralrazo.Ctrl;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * BlurImageSwitcher
 * <p>
 * Cross fading image switcher
 * 
 */
public class BlurImageSwitcher extends View
{
    // if other image is fading
    private boolean fading;
    // time when fading started
    private long fadeStartTime;
    /**
     * Shared by both draw calls; its alpha is reset to full before the current image each frame
     * because the fade leaves it lowered.
     */
    Paint paint;
    // bounds to draw the images in
    private RectF bounds;
    private Bitmap currentImage;
    private Bitmap previousImage;
    private int alpha = 0xFF;

    public BlurImageSwitcher(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        fading = false;
        fadeStartTime = 0;
        initPaint();
    }

    private void initPaint()
    {
        paint = new Paint();
    }

    public BlurImageSwitcher(Context context)
    {
        super(context);
        fading = false;
        fadeStartTime = 0;
        initPaint();
    }

    public BlurImageSwitcher(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        fading = false;
        fadeStartTime = 0;
        initPaint();
    }

    /**
     * Null is ignored. The first image has nothing to fade from, so it simply appears. A switch
     * during a running fade restarts the clock and fades out the image that was current, dropping
     * the older one.
     */
    public void switchImage(Bitmap newImage)
    {
        if (newImage != null)
        {
            if (currentImage != null)
            {
                previousImage = currentImage;
            }
            currentImage = newImage;
            fading = true;
            fadeStartTime = System.currentTimeMillis();
            invalidate();
        }
    }

    /**
     * Replaces the current bitmap without touching the fade state, so a fade in progress carries
     * on over the new image.
     */
    public void setImage(Bitmap newImage)
    {
        if (newImage != null)
        {
            currentImage = newImage;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        // Bounds are fixed at the first draw with a non-zero size and are not recomputed if the
        // view is later resized.
        if (bounds == null && getWidth() != 0 && getHeight() != 0)
        {
            // set draw bound
            bounds = new RectF(0, 0, getWidth(), getHeight());
        }
        // Recycled bitmaps are skipped, since drawing one would throw.
        if (currentImage != null && !currentImage.isRecycled() && bounds != null)
        {
            paint.setAlpha(0xFF);
            // draw image
            canvas.drawBitmap(currentImage, null, bounds, paint);
        }

        if (fading && previousImage != null && !previousImage.isRecycled() && bounds != null)
        {

            // Linear fade: alpha = 255 × (1 − elapsed/500), so 250 ms gives 127, and past 500 ms
            // the value turns negative.
            int fadeAlpha = (int) ((float) 0xFF * (1.0F - (System.currentTimeMillis() - fadeStartTime)
                    / 500.0F));
            // check fade progress
            if (fadeAlpha < 0)
            {
                // The fade ends only on a negative alpha, so a frame at exactly 0 is still drawn,
                // invisibly, before the end.
                fading = false;
                previousImage = null;
            }
            else
            {
                paint.setAlpha(fadeAlpha);
                // draw fade
                canvas.drawBitmap(previousImage, null, bounds, paint);
                // Schedules the next frame, so the fade runs without further outside calls.
                invalidate();
            }
        }
    }
}
