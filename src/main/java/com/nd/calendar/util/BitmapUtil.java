/*
 * Decodes images from raw resources, files or bitmaps into Bitmap, BitmapDrawable or JPEG bytes,
 * mostly with memory-saving decode options. The sized loaders read the image bounds first, pick a
 * power-free inSampleSize from the longer side against the requested size, then decode for real.
 * The getScaleBitmap variants then pass the decoded bitmap to scaleBitmap, which crops it to the
 * requested aspect ratio. On failure most methods return null instead of throwing, and the caller
 * owns any returned bitmap.
 */
package com.nd.calendar.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public class BitmapUtil
{
    /**
     * Compresses to JPEG at quality 80, so alpha is dropped and the bytes are lossy; the stream is
     * closed only after its bytes are copied out.
     */
    public static byte[] bitmapToBtyeArray(Bitmap bm)
    {
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        bm.compress(Bitmap.CompressFormat.JPEG, 80, os);
        byte[] bitmapArray = os.toByteArray();
        try
        {
            os.close();
        }
        catch(IOException e)
        {
        }
        return bitmapArray;
    }

    public static BitmapDrawable getImageDrawable(Context context, int resID)
    {
        InputStream is = null;
        try
        {
            BitmapFactory.Options option = new BitmapFactory.Options();
            // RGB_565 stores two bytes per pixel with no alpha, halving memory against ARGB_8888.
            option.inPreferredConfig = Bitmap.Config.RGB_565;
            option.inPurgeable = true;
            option.inInputShareable = true;
            is = context.getResources().openRawResource(resID);
            Bitmap bm = BitmapFactory.decodeStream(is, null, option);
            return new BitmapDrawable(bm);
        }
        catch (Exception e)
        {
            // An OutOfMemoryError is an Error, not an Exception, so it is not caught here and
            // reaches the caller.
            return null;
        }
        finally
        {
            if(is != null)
            {
                try
                {
                    is.close();
                }
                catch(IOException e)
                {

                }
            }
        }

    }
    
    /**
     * @param inSampleSize 值大于1
     */
    public static BitmapDrawable getImageDrawable(Context context, int resID,int inSampleSize)
    {
        InputStream is = null;
        try
        {
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inPreferredConfig = Bitmap.Config.RGB_565;
            option.inPurgeable = true;
            option.inInputShareable = true;
            // Each decoded side is divided by this factor, so 4 gives one sixteenth of the pixels.
            option.inSampleSize=inSampleSize;
            is = context.getResources().openRawResource(resID);
            Bitmap bm = BitmapFactory.decodeStream(is, null, option);
            return new BitmapDrawable(bm);
        }
        catch (Exception e)
        {
            return null;
        }
        finally
        {
            if(is != null)
            {
                try
                {
                    is.close();
                }
                catch(IOException e)
                {

                }
            }
        }

    }
    
    /**
     * Unlike the other overloads, it keeps the default decode config and catches only
     * OutOfMemoryError, so a missing resource throws to the caller.
     */
    public static BitmapDrawable getImageDrawable(Context ctx, int resID, int reqWidth,
            int reqHeight) {
        InputStream is = null;
        try {
            is = ctx.getResources().openRawResource(resID);
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            // With inJustDecodeBounds set, decodeStream allocates no pixels and only fills
            // outWidth and outHeight.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, options);

            // Calculate inSampleSize
            int width = options.outWidth;
            int height = options.outHeight;
            int sampleSize = 1;
            // Only the longer side sets the factor, e.g. 1000x600 with reqWidth 200 gives
            // round(5.0) = 5.
            if (width > height) {
                sampleSize = Math.round((float) width / (float) reqWidth);
            } else {
                sampleSize = Math.round((float) height / (float) reqHeight);
            }
            // A request larger than the image rounds below 0.5 to 0, e.g. 100/300 rounds to 0,
            // which is raised to 1 so the image is decoded at full size.
            sampleSize = (sampleSize == 0 ? 1 : sampleSize);

            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            try {
                // The bounds pass has consumed the stream, so it is closed and the resource is
                // opened again for the full decode.
                is.close();
            } catch (IOException e) {

            }
            is = ctx.getResources().openRawResource(resID);
            Bitmap bitMap = BitmapFactory.decodeStream(is, null, options);
            return new BitmapDrawable(bitMap);
        } catch (OutOfMemoryError e) {
            return null;
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {

                }
            }
        }
    }

    /**
     * Returns null if decoding throws; the file is read by path with the same low-memory options
     * as the resource loader.
     */
    public static BitmapDrawable getImageDrawable(File file) {
        BitmapDrawable bitmapDrawable = null;
        try {
            BitmapFactory.Options option = new BitmapFactory.Options();
            option.inPreferredConfig = Bitmap.Config.RGB_565;
            option.inPurgeable = true;
            option.inInputShareable = true;
            Bitmap bm = BitmapFactory.decodeFile(file.getAbsolutePath(), option);
            bitmapDrawable = new BitmapDrawable(bm);
        } catch (Exception ignored) {

        }
        return bitmapDrawable;
    }

    /**
     * 根据文件路径获取图标
     */
    public static Bitmap getImageFile(String drawablePath, int reqWidth, int reqHeight) {
        File file = new File(drawablePath);
        // A missing file returns null before any decode work.
        if (!file.exists()) {
            return null;
        }
        Bitmap dowmBit = null;
        final BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(drawablePath, options);
        // Calculate inSampleSize
        int width = options.outWidth;
        int height = options.outHeight;
        int sampleSize = 1;
        if (width > height) {
            sampleSize = Math.round((float) width / (float) reqWidth);
        } else {
            sampleSize = Math.round((float) height / (float) reqHeight);
        }

        sampleSize = (sampleSize == 0 ? 1 : sampleSize);
        options.inJustDecodeBounds = false;
        options.inSampleSize = sampleSize;
        FileInputStream inputStream;
        try {
            inputStream = new FileInputStream(new File(drawablePath));
            dowmBit = BitmapFactory.decodeStream(inputStream, null, options);
            // The stream is closed only when decoding succeeds.
            inputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
            // On OutOfMemoryError the assignment above never finished, so dowmBit is still null
            // when returned.
            dowmBit = null;
        } catch (OutOfMemoryError e) {
        }
        return dowmBit;
    }

    /**
     * Any scaleType other than SCALE_TYPE_BOTTOM crops around the vertical center.
     */
    public static final int SCALE_TYPE_CENTER = 1;
    public static final int SCALE_TYPE_BOTTOM = 2;

    public static Bitmap getScaleBitmap(Context ctx, int resId, int reqWidth, int reqHeight,
            final int scaleType) {
        Bitmap destBitmap = null;
        Bitmap initBitmap = null;
        InputStream is = null;
        try {
            is = ctx.getResources().openRawResource(resId);
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeStream(is, null, options);

            // Calculate inSampleSize
            int width = options.outWidth;
            int height = options.outHeight;
            int sampleSize = 1;
            if (width > height) {
                sampleSize = Math.round((float) width / (float) reqWidth);
            } else {
                sampleSize = Math.round((float) height / (float) reqHeight);
            }

            sampleSize = (sampleSize == 0 ? 1 : sampleSize);
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            // Rewinds the same raw resource stream for the full decode instead of reopening it.
            is.reset();
            initBitmap = BitmapFactory.decodeStream(is, null, options);

            if (initBitmap != null) {
                // A non-null result is a new bitmap, so initBitmap is recycled in the finally
                // block.
                destBitmap = scaleBitmap(initBitmap, reqWidth, reqHeight, scaleType);
                if (destBitmap != null) {
                    return destBitmap;
                }
                // The unscaled bitmap is returned, so it must not be recycled below
                destBitmap = initBitmap;
                initBitmap = null;
            }

        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Recycles the decoded bitmap only when a cropped copy was returned or an error left
            // it unused.
            if (initBitmap != null) {
                initBitmap.recycle();
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException e) {
            }
        }

        // Null if decoding failed or ran out of memory.
        return destBitmap;
    }

    /**
     * Like the resource version, but the bounds pass reads by path and the full decode reads from
     * a new FileInputStream.
     */
    public static Bitmap getScaleBitmap(File file, int reqWidth, int reqHeight, final int scaleType) {
        Bitmap destBitmap = null;
        Bitmap initBitmap = null;
        if (!file.exists()) {
            return null;
        }
        FileInputStream inputStream = null;
        String drawablePath = file.getAbsolutePath();
        try {
            // First decode with inJustDecodeBounds=true to check dimensions
            final BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(drawablePath, options);
            // Calculate inSampleSize
            int width = options.outWidth;
            int height = options.outHeight;
            int sampleSize = 1;
            if (width > height) {
                sampleSize = Math.round((float) width / (float) reqWidth);
            } else {
                sampleSize = Math.round((float) height / (float) reqHeight);
            }

            sampleSize = (sampleSize == 0 ? 1 : sampleSize);
            options.inJustDecodeBounds = false;
            options.inSampleSize = sampleSize;
            inputStream = new FileInputStream(file);
            initBitmap = BitmapFactory.decodeStream(inputStream, null, options);
            // If initBitmap is null, scaleBitmap catches the resulting NullPointerException and
            // returns null.
            destBitmap = scaleBitmap(initBitmap, reqWidth, reqHeight, scaleType);
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                if (inputStream != null) {
                    inputStream.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The return inside finally takes effect whenever a cropped copy exists, after the
            // original is recycled.
            if (destBitmap != null) {
                if (initBitmap != null) {
                    initBitmap.recycle();
                }
                return destBitmap;
            }
        }

        // Reached when cropping returned null, giving back the uncropped decode, which may itself
        // be null.
        return initBitmap;
    }

    /**
     * Crops rather than resizes: the result keeps the source scale and has the largest area with
     * the newWidth:newHeight ratio; it returns null when the ratios already match or on any error.
     */
    private static Bitmap scaleBitmap(Bitmap bitmap, int newWidth, int newHeight, int scaleType) {
        try {
            float fWidth = bitmap.getWidth();
            float fHeight = bitmap.getHeight();
            float childBitmapRatio = fWidth / fHeight;
            float destBitmapRatio = newWidth / (float) newHeight;
            // Equal ratios need no crop, and callers treat null as "use the original".
            if (childBitmapRatio == destBitmapRatio) {
                return null;
            }

            int startX = 0;
            int startY = 0;
            int cutWidth = bitmap.getWidth();
            int cutHeight = bitmap.getHeight();
            if (childBitmapRatio > destBitmapRatio) {
                // 以高为准截取宽
                cutWidth = cutHeight * newWidth / newHeight;
                startX = (bitmap.getWidth() - cutWidth) / 2;
            } else {
                // 以宽为准截取高
                cutHeight = cutWidth * newHeight / newWidth;
                if (scaleType == SCALE_TYPE_BOTTOM) {
                    startY = bitmap.getHeight() - cutHeight;
                } else {
                    startY = (bitmap.getHeight() - cutHeight) / 2;
                }
            }

            // ARGB_8888 is used for the copy whatever config the source was decoded with.
            Bitmap destBitmap = Bitmap.createBitmap(cutWidth, cutHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(destBitmap);
            // Copies the source rectangle one-to-one into the new bitmap, since both rectangles
            // have the same size.
            canvas.drawBitmap(bitmap, new Rect(startX, startY, startX + cutWidth, startY + cutHeight),
                    new Rect(0, 0, cutWidth, cutHeight), null);
            canvas.save();
            return destBitmap;
        } catch (OutOfMemoryError e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
