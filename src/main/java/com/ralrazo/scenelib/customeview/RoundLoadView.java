/*
 * Draws a row of five dots and sends their animation along the row in one direction, then back the
 * other way. Each onDraw places the LoadDot objects across the width, draws each one, and uses the
 * alpha each draw returns to start the next dot in the current direction once that alpha passes
 * 0.4. When no dot has a positive startTime, the direction flips and the dot at the new starting
 * end is started. onDraw always invalidates, so once the view is drawn it redraws every frame.
 */
package com.ralrazo.scenelib.customeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;

public class RoundLoadView extends View {
    private ArrayList dots;
    private int direction = 0;// 0 to Right 1 to left
    private int lastWidth;
    Paint paint;

    public RoundLoadView(Context context) {
        super(context);
        init();
    }

    public RoundLoadView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RoundLoadView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        paint = new Paint();
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        dots = new ArrayList();
        // The count of five is fixed here and is repeated in every loop and end index below.
        for (int i = 0; i < 5; i++) {
            LoadDot dot = new LoadDot(this);
            dots.add(dot);
        }
    }

    /**
     * Starts only the first dot; the others are started one after another from onDraw.
     */
    public void startWave() {
        ((LoadDot) dots.get(0)).start();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Dots are spaced two sizes apart, starting one size in: for a width of 200, size is 20
        // and the x values are 20, 60, 100, 140 and 180, all at half the height.
        if (getWidth() != lastWidth) {
            for (int i = 0; i < 5; i++) {
                LoadDot dot = (LoadDot) dots.get(i);
                dot.size = getWidth() / 10;
                dot.x = (int) (dot.size + dot.size * i * 2.0f);
                dot.y = getHeight() / 2;
            }
        }
        boolean someRunning = false;
        for (int i = 0; i < 5; i++) {
            LoadDot dot = (LoadDot) dots.get(i);
            if (dot.startTime > 0) someRunning = true;
            float alpha = dot.draw(canvas);
            // A dot that has not started (startTime 0) is started only once its neighbour's alpha
            // rises above 0.4, so the dots overlap in time and do not all start together.
            if (alpha > 0.4f) {
                if (direction == 0) {
                    if (i < 4 && ((LoadDot) dots.get(i + 1)).startTime == 0) {
                        ((LoadDot) dots.get(i + 1)).start();
                    }
                } else if (direction == 1) {
                    if (i > 0 && ((LoadDot) dots.get(i - 1)).startTime == 0) {
                        ((LoadDot) dots.get(i - 1)).start();
                    }
                }
            }
        }
        // Once every dot has stopped, the wave reverses, starting from dot 4 after a rightward
        // pass and from dot 0 after a leftward one.
        if (!someRunning) {
            if (direction == 0) {
                direction = 1;
                ((LoadDot) dots.get(4)).start();
            } else if (direction == 1) {
                direction = 0;
                ((LoadDot) dots.get(0)).start();
            }
        }

        invalidate();
    }
}
