/*
 * Draws the current progress as a whole-number percentage label on top of a standard seek bar,
 * centred over the thumb's horizontal position and placed near the top of the view. The paint is
 * created once in the constructors and reused by every draw. It starts transparent, so no label
 * shows until setTextColor is called. setTextSize and setInnerPadding change the paint and the
 * padding that the label position depends on.
 */
package com.ralrazo.UI.setting;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.FontMetrics;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class TextMoveSeekBar extends SeekBar {

    /**
     * Shared by onDraw and measureTextHeight, so a size or colour set on it affects both the
     * measured label width and its baseline.
     */
    private Paint paint;

    private String text;
    private float textWidth;

    /**
     * TEXT 字体大小
     */
    private int textSize = 13;
    /**
     * 内边距
     */
    private int paddingTop;
    /**
     * The padding fields start at zero, so applyPadding in the constructors sets all four view
     * paddings to zero, replacing any padding given in attributes.
     */
    private int paddingLeft;
    private int paddingRight;
    private int paddingBottom;

    public TextMoveSeekBar(Context context) {
        super(context);
        initView();
    }

    public TextMoveSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public TextMoveSeekBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * 初始化数据
     */
    private void initView() {
        initPaint();
        applyPadding();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        // 画笔
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // 字体样式
        paint.setTypeface(Typeface.DEFAULT);
        // 字体大小
        paint.setTextSize(textSize);
        // 字体颜色
        paint.setColor(Color.TRANSPARENT);
    }

    private void applyPadding() {
        setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
    }

    private float measureTextHeight() {
        FontMetrics fm = paint.getFontMetrics();
        // The baseline sits at descent minus top, rounded up, plus 2 pixels; because top is
        // negative, the tallest glyph then starts just below the view's top edge.
        return (float) Math.ceil(fm.descent - fm.top) + 2;
    }

    /**
     * 设置字体大小
     */
    public void setTextSize(int textSize) {
        this.textSize = textSize;
        // The paint must be updated as well, because drawing and measuring read only the paint,
        // not this field.
        paint.setTextSize(textSize);
    }

    /**
     * 设置Padding值
     */
    public void setInnerPadding(int left, int top, int right, int bottom) {
        this.paddingTop = top;
        this.paddingLeft = left;
        this.paddingRight = right;
        this.paddingBottom = bottom;
        // The values are kept in fields because onDraw adds paddingLeft to the label's x position.
        setPadding(left, top, right, bottom);
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    /**
     * 绘制
     */
    @Override
    protected synchronized void onDraw(Canvas canvas) {

        try {
            super.onDraw(canvas);
            // Integer arithmetic: progress 37 of max 50 gives 3700 / 50 = 74, so the label is
            // "74%"; a max of 0 throws, and the catch below prints it after the bar itself is
            // already drawn.
            text = (getProgress() * 100 / getMax()) + "%";
            textWidth = paint.measureText(text);
            // The drawable width times the progress fraction uses integer division, minus half the
            // label width to centre it; for example, width 400, progress 25 of 100 and label 20
            // wide give 100 - 10 + paddingLeft.
            float x = getProgressDrawable().getBounds().width() * getProgress() / getMax() - textWidth / 2 + paddingLeft;
            float y = measureTextHeight();
            canvas.drawText(text, x, y, paint);
        } catch (final Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Passes every touch to the standard seek bar unchanged.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }
}
