/*
 * Draws a white pulse centred in the view: a filled disc that swells and settles, two fading rings
 * spreading out behind it, and the loading bitmap on top. restart() enters EXPAND, and each onDraw
 * advances a small state machine by wall-clock time since the first frame: EXPAND for 350 ms,
 * SHRINK for 300 ms, then the settled state 2. Every size is a multiple of radius, which is 35% of
 * the shorter side and is recomputed each frame. The view keeps invalidating itself until both
 * rings finish, then stops redrawing.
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

public class RoundAnimationView extends View {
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

    public RoundAnimationView(Context context) {
        super(context);
        init();
    }

    public RoundAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundAnimationView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        // The cast requires the loading resource to be a BitmapDrawable; any other drawable throws
        // ClassCastException while the view is being constructed.
        bitmap = ((BitmapDrawable) getContext().getResources().getDrawable(R.drawable.loading)).getBitmap();
    }

    /**
     * Start Animation
     */
    public void restart() {
        // Zeroing startTime lets the next onDraw stamp the real start time; ring2Pending set to
        // true means ring 2 has not begun.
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
        // For a 200x100 view, diameter is 100 and radius is 35.
        radius = diameter * 0.35f;
        paint.setStyle(Paint.Style.FILL);

        float t_radius = radius;
        float c_radius = radius;

        // Ring 1
        if (state >= SHRINK && !ring1Done) {
            // Ring 1 begins when the disc starts shrinking, 350 ms after startTime, and runs for
            // 1360 ms: it grows from 1.2r to 1.4r (42 to 49 when r is 35) while alpha falls from
            // 80 to 0.
            float percent = ((float) (System.currentTimeMillis() - startTime - 350)) / 1360.0f;
            // Start Ring 2
            if (percent > 1.0f) {
                ring1Done = true;
                percent = 1.0f;
            } else if (percent > 0.5f && ring2Pending) {
                // Past the halfway point of ring 1, about 1030 ms after the start, ring 2 is
                // launched; clearing the flag keeps it from launching twice.
                ring2Pending = false;
                ring2StartTime = System.currentTimeMillis();
            }
            paint.setAlpha((int) (80 * (1 - percent)));
            t_radius = radius * (1.2f + 0.19999993f * percent);
            canvas.drawCircle(getWidth() / 2, getHeight() / 2, t_radius, paint);
        }

        // Ring 2
        if (state >= 2 && !ring2Pending) {
            // Ring 2 spreads from 1.0r to 1.4r over 1360 ms and fades from 80 to 0; setting
            // ring2Pending back to true marks it finished.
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
        // The disc grows from 0.8r to 1.2r over 350 ms (28 to 42 when r is 35), shrinks back to
        // 1.0r over the next 300 ms, then holds at r.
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
        // Icon
        paint.setAlpha(255);
        canvas.drawBitmap(bitmap, (getWidth() - bitmap.getWidth()) / 2, (getHeight() - bitmap.getHeight()) / 2, paint);

        if (state != IDLE) {
            // Frames continue while the disc is still moving, ring 1 is unfinished or ring 2 is
            // running, which lasts until roughly 2390 ms after the start.
            if (state < 2 || !ring1Done || !ring2Pending) invalidate();
        }
    }
}
