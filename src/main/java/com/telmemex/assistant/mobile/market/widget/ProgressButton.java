/*
 * Button that paints a left-to-right progress fill over itself, either a translucent solid
 * rectangle or a clipped drawable, with width proportional to percent. Size changes recompute
 * pixels per percent, setters store the percent and request a redraw, and every draw compares the
 * text with the last drawn text to notify the CompleteListener.
 */
package com.telmemex.assistant.mobile.market.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.Button;

import com.telmemex.assistant.mobile.market.util.LogUtil2;

public class ProgressButton extends Button {

    public String label;

    /**
     * Percent scale: a fill of 100 covers the full width.
     */
    final int maxPercent = 100;
    /**
     * Fill alpha out of 255, so the solid bar lets the button show through.
     */
    final int alpha = 180;
    Paint paint = new Paint();


    private CompleteListener listener;

    int viewHeight = 0;
    int viewWidth = 0;

    int percent = 0;
    /**
     * Width in pixels of one percent, set in onSizeChanged; 0 until the first layout, so no fill
     * shows before then.
     */
    float pixelsPerPercent = 0;
    public int progressStyle = 0;
    public int state = 0;

    public int progressColor = 0xff948df0;

    public int normalColor = 0xff404040;
    public int pressedColor = 0xff008000;
    public int radius = 5;
    /**
     * Text seen at the previous draw; starts empty so the first draw of any non-empty text fires
     * onComplete.
     */
    private String lastText = "";

    private Drawable progressDrawable = null;

    private void drawSolid(Canvas canvas) {
        paint.setColor(progressColor);
        paint.setAntiAlias(true);
        paint.setAlpha(alpha);
        paint.setStyle(Paint.Style.FILL);
        // For example a width of 300 gives 3 pixels per percent, so 40 percent fills x from 0 to
        // 120 over the full height.
        canvas.drawRect(new RectF(0, 0, percent * pixelsPerPercent, viewHeight), paint);
    }

    private void updateSize(int w, int h) {
        // Reads the view's current size instead of the w and h arguments; from onSizeChanged both
        // hold the new size.
        viewHeight = getHeight();
        viewWidth = getWidth();
        pixelsPerPercent = ((float) viewWidth) / ((float) maxPercent);
    }

    private void drawDrawable(Canvas canvas) {
        // The drawable is laid out over the whole button and then clipped, so growing percent
        // reveals it instead of squeezing it.
        Rect rect = new Rect(0, 0, viewWidth, viewHeight);
        progressDrawable.setBounds(rect);
        canvas.clipRect(new RectF(0, 0, percent * pixelsPerPercent, viewHeight));
        progressDrawable.draw(canvas);
    }

    public ProgressButton(Context context) {
        super(context);
    }

    public ProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ProgressButton(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void onComplete() {
        if (listener != null) {
            listener.onComplete();
        }
    }

    public void setPercent(int percent) {
        // Values outside 1 to 100 are ignored, so 0 cannot clear the bar; resetPercent does that.
        // The log shows the previous percent.
        if ((percent > 0) && (percent <= maxPercent)) {
            LogUtil2.debug("ProgressButton", "mPercent=" + this.percent);
            this.percent = percent;
            setPercentWithText(this.percent);
        }
    }

    // 进度化文字，如：下载进度
    public void setPercentText(int percent, int resourceId) {
        // Unlike setPercent there is no range check: percent is stored as given and the label
        // comes from a string resource.
        this.percent = percent;
        setText(resourceId);
        postInvalidate();
    }

    public void setListener(CompleteListener listener) {
        this.listener = listener;
    }

    public void resetPercent() {
        // Skips the redraw when the bar is already empty.
        if (percent != 0) {
            percent = 0;
            postInvalidate();
        }
    }

    public void setPercentWithText(int percent) {
        this.percent = percent;
        // Shows the number as text, so 45 becomes "45%"; that text change also fires onComplete on
        // the next draw.
        setText(percent + "%");
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Any text change, not only reaching 100 percent, notifies the listener, once per change.
        if (!lastText.equals(getText().toString())) {
            lastText = getText().toString();
            onComplete();
        }

        // At 0 percent nothing is painted over the normal button.
        if (percent != 0) {
            // 进行中

            if (progressDrawable != null) {
                drawDrawable(canvas);
            } else {
                drawSolid(canvas);
            }
        }

        super.onDraw(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {

        super.onSizeChanged(w, h, oldw, oldh);

        updateSize(w, h);
    }

}
