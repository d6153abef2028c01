/*
 * Tab button whose text color and bottom bar color blend between two end colors by a progress
 * value from 0 to 100, set through setProgress. The static interpolateColor blends each channel
 * across any number of color stops and is also used by FixedTabButton.
 */
package com.telmemex.assistant.mobile.market.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.Button;

public class SwipeyTabButton extends Button {

    private Context context;

    /**
     * Blends one channel linearly and rounds to the nearest value; e.g. 0 to 255 at 0.5 gives
     * round(127.5) = 128.
     */
    public static int lerp(int color1, int color2, float alpha) {
        return Math.round((color2 - color1) * alpha) + color1;
    }

    /**
     * Progress at or below 0 returns the first color and at or above 1 the last; between those,
     * the scaled progress picks the segment. E.g. with three colors and progress 0.75, scaled is
     * 1.5, so colors[1] and colors[2] are blended at 0.5.
     */
    public static int interpolateColor(int[] colors, float progress) {

        if (progress <= 0) {
            return colors[0];
        }

        if (progress >= 1) {
            return colors[colors.length - 1];
        }

        float scaledProgress = (colors.length - 1f) * progress;
        int index = (int) scaledProgress;
        scaledProgress -= index;

        int c1 = colors[index];
        int c2 = colors[index + 1];

        int a = lerp(Color.alpha(c1), Color.alpha(c2), scaledProgress);
        int r = lerp(Color.red(c1), Color.red(c2), scaledProgress);
        int g = lerp(Color.green(c1), Color.green(c2), scaledProgress);
        int b = lerp(Color.blue(c1), Color.blue(c2), scaledProgress);

        return Color.argb(a, r, g, b);
    }

    // 文字颜色
    private int textColorStart = 0xffababab;
    private int textColorEnd = 0xff262626;

    // 底部条颜色
    private int indicatorColorStart = 0xff666666;
    private int indicatorColorEnd = 0xffa6a6a6;

    // 底部条高度
    private int indicatorHeight = 2;

    private Paint indicatorPaint = new Paint();

    private int progress = 0;

    public SwipeyTabButton(Context context) {
        this(context, null);
    }

    public SwipeyTabButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SwipeyTabButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Converts the 2dp bar height to pixels once, truncating; e.g. at density 1.5 it becomes 3
        // px.
        indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, indicatorHeight, context.getResources().getDisplayMetrics());

        this.context = context;
        setSingleLine(true);

    }

    public void setProgress(int progress) {
        // Clamps the value to 0..100, e.g. 130 becomes 100, then redraws.
        if (progress < 0) {
            progress = 0;
        }

        if (progress > 100) {
            progress = 100;
        }

        this.progress = progress;

        invalidate();
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {

        Paint painter = indicatorPaint;

        // Dividing by 100 maps 0..100 onto the 0..1 range that interpolateColor uses; e.g. 50
        // gives the midpoint of the two text colors.
        int forechgroundColor = interpolateColor(new int[]{textColorStart, textColorEnd}, progress / 100.0f);
        setTextColor(forechgroundColor);
        setTextSize(16);

        int lineColor = interpolateColor(new int[]{indicatorColorStart, indicatorColorEnd}, progress / 100.0f);
        painter.setColor(lineColor);


        // The bar is drawn before super.onDraw, so the text paints over it.
        canvas.drawRect(0, getHeight() - indicatorHeight, getWidth(), getHeight(), painter);

        super.onDraw(canvas);
    }


}
