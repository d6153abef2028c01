// Stand-in for android-wheel's WheelView (the wheel picker of the app's date, time and list
// popups), under the library's method names: a vertical wheel of an adapter's
// items that the user turns by dragging or flinging, coming to rest on the item in its middle.
package thirdParty.WheelView;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.animation.DecelerateInterpolator;
import android.widget.Scroller;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends View {
    private WheelTextAdapter adapter;
    private int visibleItems = 5;
    private boolean cyclic;
    private float shade = 0.2f;
    private int currentItem;
    /** How far the items are drawn below their places (px), while turning. */
    private int offset;
    private Drawable wheelBackground;
    private ViewGroup holdParent;
    private final List<OnWheelScrollListener> listeners = new ArrayList<OnWheelScrollListener>();
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private int lastScrollerY;
    private float lastTouchY;
    private boolean scrolling;
    private VelocityTracker velocityTracker;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scroller = new Scroller(context, new DecelerateInterpolator());
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(0xff999999);
        linePaint.setStrokeWidth(Math.max(1, getResources().getDisplayMetrics().density));
    }

    public void setViewAdapter(WheelTextAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null && currentItem >= adapter.getItemsCount()) {
            currentItem = Math.max(0, adapter.getItemsCount() - 1);
        }
        offset = 0;
        requestLayout();
        invalidate();
    }

    public WheelTextAdapter getViewAdapter() {
        return adapter;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    /** How much dimmer each row away from the middle is drawn (0..1). */
    public void setShade(float shade) {
        this.shade = shade;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        listeners.add(listener);
    }

    /** The parent that must leave this wheel's drags to it (e.g. a scrolling container). */
    public void setTouchParent(ViewGroup parent) {
        holdParent = parent;
    }

    public void setWheelBackground(int resource) {
        wheelBackground = getResources().getDrawable(resource);
        invalidate();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** When animated the wheel turns to the item and then tells its listeners. */
    public void setCurrentItem(int index, boolean animated) {
        int count = count();
        if (count == 0) {
            return;
        }
        if (index < 0 || index >= count) {
            if (!cyclic) {
                return;
            }
            index = ((index % count) + count) % count;
        }
        if (index == currentItem && offset == 0) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        if (animated) {
            // Always turns straight from the old item to index, even on a cyclic wheel, where the
            // library's wheel goes the shorter way round.
            offset += (old - index) * itemHeight();
            // Marks the turn as scrolling without calling onScrollingStarted, though listeners
            // still get onScrollingFinished; the library's animated turn reports both.
            scrolling = true;
            lastScrollerY = 0;
            scroller.startScroll(0, 0, 0, -offset, 300);
            invalidate();
        } else {
            // No change is reported here; the library's wheel tells its changing listeners of the
            // new item.
            scroller.forceFinished(true);
            offset = 0;
            invalidate();
        }
    }

    private int count() {
        return adapter != null ? adapter.getItemsCount() : 0;
    }

    private int itemHeight() {
        if (adapter != null && adapter.itemHeight > 0) {
            return adapter.itemHeight;
        }
        return (int) (textSize() * 2);
    }

    private float textSize() {
        int sp = adapter != null ? adapter.textSizeSp : 24;
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int h = itemHeight() * visibleItems + getPaddingTop() + getPaddingBottom();
        float w = 0;
        textPaint.setTextSize(textSize());
        for (int i = 0; i < count(); i++) {
            CharSequence t = adapter.getItemText(i);
            if (t != null) {
                w = Math.max(w, textPaint.measureText(t.toString()));
            }
        }
        int width = (int) w + itemHeight() + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (wheelBackground != null) {
            wheelBackground.setBounds(0, 0, getWidth(), getHeight());
            wheelBackground.draw(canvas);
        }
        int count = count();
        if (count == 0) {
            return;
        }
        int itemHeight = itemHeight();
        float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        float x = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight()) / 2f;
        textPaint.setTextSize(textSize());
        int color = adapter.textColor;
        int half = visibleItems / 2 + 1;
        int shift = offset / itemHeight;
        for (int i = -half - Math.abs(shift) - 1; i <= half + Math.abs(shift) + 1; i++) {
            float rowCenter = centerY + i * itemHeight - offset;
            float distance = Math.abs(rowCenter - centerY) / itemHeight;
            if (distance > half) {
                continue;
            }
            int index = currentItem + i;
            if (cyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            CharSequence text = adapter.getItemText(index);
            if (text == null) {
                continue;
            }
            float alpha = Math.max(0.1f, 1f - shade * distance);
            textPaint.setColor((color & 0x00ffffff) | ((int) (Color_alpha(color) * alpha) << 24));
            canvas.drawText(text.toString(), x, rowCenter - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
        // Two lines mark the middle row here; the library's wheel draws a centre drawable and top
        // and bottom shadow gradients over its items.
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    private static int Color_alpha(int color) {
        return color >>> 24;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || count() == 0) {
            return true;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                ViewParent parent = holdParent != null ? holdParent : getParent();
                if (parent != null) {
                    parent.requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (lastTouchY - event.getY());
                if (dy != 0) {
                    lastTouchY = event.getY();
                    startScrolling();
                    scrollBy(dy);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) -velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > itemHeight()) {
                    startScrolling();
                    lastScrollerY = 0;
                    scroller.fling(0, 0, 0, velocity, 0, 0, -0x7fffffff / 2, 0x7fffffff / 2);
                    invalidate();
                } else if (scrolling || offset != 0) {
                    startSettle();
                }
                break;
        }
        return true;
    }

    private void startScrolling() {
        if (!scrolling) {
            scrolling = true;
            for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(listeners)) {
                l.onScrollingStarted(this);
            }
        }
    }

    /** Moves the items by dy px (positive: towards later items), passing whole items on. */
    private void scrollBy(int dy) {
        int count = count();
        int itemHeight = itemHeight();
        offset += dy;
        int steps = offset / itemHeight;
        int target = currentItem + steps;
        if (cyclic) {
            target = ((target % count) + count) % count;
            offset -= steps * itemHeight;
        } else {
            if (target < 0) {
                target = 0;
                offset = Math.max(currentItem * itemHeight + offset, -itemHeight / 2);
            } else if (target >= count) {
                target = count - 1;
                offset = Math.min((currentItem - (count - 1)) * itemHeight + offset, itemHeight / 2);
            } else {
                offset -= steps * itemHeight;
            }
        }
        currentItem = target;
        invalidate();
    }

    /** Turns the wheel to rest on the item nearest the middle. */
    private void startSettle() {
        scrolling = true;
        int count = count();
        int itemHeight = itemHeight();
        if (offset > itemHeight / 2 && (cyclic || currentItem < count - 1)) {
            currentItem = (currentItem + 1) % count;
            offset -= itemHeight;
        } else if (offset < -itemHeight / 2 && (cyclic || currentItem > 0)) {
            currentItem = (currentItem - 1 + count) % count;
            offset += itemHeight;
        }
        lastScrollerY = 0;
        scroller.startScroll(0, 0, 0, -offset, 300);
        invalidate();
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            int dy = y - lastScrollerY;
            lastScrollerY = y;
            if (dy != 0) {
                scrollBy(dy);
            }
            if (scroller.isFinished() || (!cyclic && scroller.getFinalY() != y && atEdge(dy))) {
                scroller.forceFinished(true);
                finishScroll();
            }
            invalidate();
        } else if (scrolling) {
            finishScroll();
        }
    }

    private boolean atEdge(int dy) {
        return (dy < 0 && currentItem == 0 && offset <= -itemHeight() / 2)
                || (dy > 0 && currentItem == count() - 1 && offset >= itemHeight() / 2);
    }

    private void finishScroll() {
        if (offset != 0) {
            startSettle();
            return;
        }
        scrolling = false;
        for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(listeners)) {
            l.onScrollingFinished(this);
        }
        invalidate();
    }
}
