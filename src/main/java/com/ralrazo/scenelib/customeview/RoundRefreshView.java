/*
 * Draws a white pulse with a refresh icon: a centred disc that swells and settles, two fading
 * rings spreading out behind it, and, once the disc settles, the bitmap fading in while turning
 * one full revolution. restart() sets the EXPAND state, and each onDraw moves through EXPAND (350
 * ms), SHRINK (300 ms) and the settled state 2, using wall-clock time since the first frame after
 * the restart. All sizes scale with radius, which is 35% of the shorter side. Before any restart
 * the view shows only the 0.8r disc, with no icon.
 */
package com.ralrazo.scenelib.customeview;

import com.ralrazo.scenelib.R;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.View;

public class RoundRefreshView extends View {
    private Paint paint;
    private Bitmap bitmap;
    private int diameter = 0;
    private float radius = 0;
    private int state = IDLE;
    private long startTime;
    private boolean ring1Done = true;
    private boolean ring2Pending = true;
    private long ring2StartTime = 0;

    private static final int IDLE = -1;
    private static final int EXPAND = 0;
    private static final int SHRINK = 1;

    public RoundRefreshView(Context context) {
        super(context);
        init();
    }

    public RoundRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundRefreshView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        // Requires the refresh resource to be a BitmapDrawable; any other drawable makes this cast
        // throw ClassCastException during construction.
        bitmap = ((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.refresh)).getBitmap();
    }

    /**
     * Start or Refresh Animation
     */
    public void restart() {
        // The next onDraw records startTime because it is zero here; resetting both ring flags
        // lets the rings and the icon play again from the beginning.
        state = EXPAND;
        startTime = 0;
        ring1Done = false;
        ring2Pending = true;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (getWidth() <= 0 || getHeight() <= 0) return;

        diameter = getWidth() > getHeight() ? getHeight() : getWidth();
        // The shorter side sets the scale; for a 300x120 view, radius is 42.
        radius = diameter * 0.35f;
        paint.setStyle(Paint.Style.FILL);

        float t_radius = radius;
        float c_radius = radius;

        // Ring 1
        if (state >= SHRINK && !ring1Done) {
            // Ring 1 starts as the disc begins to shrink, 350 ms after startTime, and lasts 1360
            // ms, expanding from 1.2r to 1.4r as alpha drops from 80 to 0.
            float percent = ((float) (System.currentTimeMillis() - startTime - 350)) / 1360.0f;
            // Start Ring 2
            if (percent > 1.0f) {
                ring1Done = true;
                percent = 1.0f;
            } else if (percent > 0.5f && ring2Pending) {
                // Reaching half of ring 1, about 1030 ms after the start, launches ring 2 a single
                // time.
                ring2Pending = false;
                ring2StartTime = System.currentTimeMillis();
            }
            paint.setAlpha((int) (80 * (1 - percent)));
            t_radius = radius * (1.2f + 0.19999993f * percent);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, t_radius, paint);
        }

        // Ring 2
        if (state >= 2 && !ring2Pending) {
            // Ring 2 runs for 1360 ms from its launch, growing from 1.0r to 1.4r; ring2Pending set
            // to true again marks it finished.
            float percent = ((float) (System.currentTimeMillis() - ring2StartTime)) / 1360.0f;
            if (percent > 1.0f) {
                percent = 1.0f;
                ring2Pending = true;
            }
            paint.setAlpha((int) (80 * (1 - percent)));
            t_radius = radius * (1f + 0.39999998f * percent);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, t_radius, paint);
        }

        // Center
        paint.setAlpha(180);
        // Disc radius: 0.8r to 1.2r over the first 350 ms, then 1.2r back to 1.0r over 300 ms;
        // with r at 42 that is 33.6, then 50.4, then 42.
        if (state == EXPAND) {
            if (startTime == 0) startTime = System.currentTimeMillis();
            float percent = ((float) (System.currentTimeMillis() - startTime)) / 350.0f;
            if (percent > 1.0f) {
                percent = 1.0f;
                state = SHRINK;
            }
            c_radius = radius * (0.8f + percent * 0.40000004f);
        } else if (state == SHRINK) {
            float percent = ((float) (System.currentTimeMillis() - startTime - 350)) / 300.0f;
            if (percent > 1.0f) {
                percent = 1.0f;
                state = 2;
            }
            c_radius = radius * (1.2f - 0.20000005f * percent);
        } else if (state >= 2) {
            c_radius = radius;
        } else if (state == IDLE) {
            c_radius = radius * 0.8f;
        }
        paint.setAlpha(160);
        canvas.drawCircle(getWidth() / 2, getHeight() / 2, c_radius, paint);

        // Icon: fades in and spins once the center has settled
        if (state >= 2) {
            // The icon phase begins 650 ms after startTime, when the disc settles, and lasts 1000
            // ms; alpha rises from 0 to 180 and rotation from 0 to 360 degrees, both capped at
            // percent 1.
            float percent = ((float) (System.currentTimeMillis() - startTime - 350 - 300)) / 1000.0f;
            if (percent > 1.0f) percent = 1.0f;
            paint.setAlpha((int) (180 * percent));
            // save and restore confine the rotation to the bitmap, so nothing drawn later on this
            // canvas is turned.
            canvas.save();
            canvas.rotate(360 * percent, getWidth() / 2, getHeight() / 2);
            canvas.drawBitmap(bitmap, (getWidth() - bitmap.getWidth()) / 2, (getHeight() - bitmap.getHeight()) / 2, paint);
            canvas.restore();
        }

        if (state != IDLE) {
            // The icon has no redraw condition of its own: it completes at 1650 ms, while ring 1,
            // which runs to 1710 ms, is still keeping frames coming.
            if (state < 2 || !ring1Done || !ring2Pending) invalidate();
        }
    }
}
