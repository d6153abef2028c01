/*
 * Tab button for FixedTabsView that draws a bar along its bottom edge. When unselected the bar is
 * gray with zero height, so nothing shows; when selected it is a 2dp colored bar. setSelected sets
 * progress to 0 or 100 and invalidates, and onDraw then picks the text color through
 * SwipeyTabButton.interpolateColor.
 */
package com.telmemex.assistant.mobile.market.viewpager;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.Button;

public class FixedTabButton extends Button {

    // 底部指示条颜色
    private int indicatorColor = 0xff666666;
    // 底部指示条颜色（选中）
    private int selectedIndicatorColor = 0xff948df0;
    // 底部条高度
    private int indicatorHeight = 0;
    // 底部条高度（选中）
    private int selectedIndicatorHeight = 2;

    private int textColorStart = 0xff666666;
    private int textColorEnd = 0xff948df0;

    // 画底部条画笔
    private Paint indicatorPaint = new Paint();
    private int selectionProgress = 0;

    @Override
    public int getLineHeight() {
        return indicatorHeight;
    }

    public FixedTabButton(Context context) {
        this(context, null);
    }

    public FixedTabButton(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FixedTabButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        // Converts the dp heights to pixels, truncating toward zero; e.g. at density 1.5 the
        // selected bar is 3 px, at 2.75 it is 5 px, and the unselected bar stays 0.
        indicatorHeight *= context.getResources().getDisplayMetrics().density;
        selectedIndicatorHeight *= context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected synchronized void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // selectionProgress is only ever 0 or 100, so the result is exactly one of the two end
        // colors.
        int forechgroundColor = SwipeyTabButton.interpolateColor(new int[]{textColorStart, textColorEnd}, selectionProgress / 100.0f);
        setTextColor(forechgroundColor);
        setTextSize(16);


        Paint painter = this.indicatorPaint;
        // 设置底部颜色
        int lineColor = isSelected() ? selectedIndicatorColor : indicatorColor;
        painter.setColor(lineColor);
        int lineHeight = isSelected() ? selectedIndicatorHeight : indicatorHeight;
        // 画底部条
        canvas.drawRect(0, getMeasuredHeight() - lineHeight, getMeasuredWidth(), getMeasuredHeight(), painter);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);

        if (selected) {
            selectionProgress = 100;
        } else {
            selectionProgress = 0;
        }

        invalidate();
    }
}
