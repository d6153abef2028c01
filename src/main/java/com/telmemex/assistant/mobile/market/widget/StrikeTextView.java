/*
 * TextView that can draw a horizontal line across its text, painted after the normal text with a
 * two-pixel black paint built at construction.
 */
package com.telmemex.assistant.mobile.market.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 带中划线的TextView
 *
 */
public class StrikeTextView extends TextView {

    /**
     * 是否画中划线
     */
    private boolean strike;

    /**
     * 中划线的颜色
     */
    private int strikeColor;

    /**
     * 画笔
     */
    private Paint strikePaint;
    
    public StrikeTextView(Context context, AttributeSet attrs) {
        // Uses the platform text view style as default, as an inflated TextView would.
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public StrikeTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        strikeColor = context.getResources().getColor(android.R.color.black);
        strikePaint = new Paint();
        strikePaint.setColor(strikeColor);
        strikePaint.setStrokeWidth(2f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The line sits 3 pixels below the vertical middle, for example at 23 in a 40-pixel-high
        // view, and spans the full width.
        int height = getHeight() / 2 + 3;
        if (strike) {
            // Drawn after super.onDraw so the line lies on top of the text.
            canvas.drawLine(0, height, getWidth(), height, strikePaint);
        }
    }
}
