/*
 * Paints a 40 by 20 bitmap black on its left half and white on its right, then runs
 * GaussianBlur.native_blur on it. The test checks that pixels next to the boundary turn grey while
 * pixels far from it keep their colour.
 */
package com.ralrazo.jni;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The native "image" library blurs a Bitmap in place, the way the main screen's background is. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class GaussianBlurTest {

    @Test
    public void blurSoftensAnEdgeAndKeepsFlatAreas() {
        Bitmap bitmap = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 20; y++) {
            for (int x = 0; x < 40; x++) {
                bitmap.setPixel(x, y, x < 20 ? Color.BLACK : Color.WHITE);
            }
        }
        // The assertions only need the blur to reach column 19 and not columns 2 or 37.
        GaussianBlur.native_blur(bitmap, 5, 2, -1, -1);

        int edge = Color.red(bitmap.getPixel(19, 10));
        // Column 19 is the last black column. Its red value must fall strictly between 20 and 235,
        // and column 20 must stay lighter, so the edge is softened while its order is kept.
        assertTrue("edge pixel " + edge, edge > 20 && edge < 235);
        assertTrue(Color.red(bitmap.getPixel(20, 10)) > edge);
        assertEquals(Color.BLACK, bitmap.getPixel(2, 10));
        assertEquals(Color.WHITE, bitmap.getPixel(37, 10));
    }
}
