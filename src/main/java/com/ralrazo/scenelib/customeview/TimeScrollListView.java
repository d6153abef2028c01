/*
 * List that floats a time label next to the scrollbar thumb as it scrolls, using a
 * ListTimeListener to fill the label. The list listens to its own scrolling; onScroll turns the
 * scroll extent, offset and range into a thumb midpoint, finds the row under it, has the listener
 * update the label for that adapter position when the row changes, and lays the label out level
 * with the thumb. The label is not a child of the list: it is measured in onMeasure, placed in
 * onLayout and onScroll, and drawn in dispatchDraw. awakenScrollBars can reveal it with a fade-in
 * and posts a ListFadeRunnable to run once the scrollbar's delay has passed.
 */
package com.ralrazo.scenelib.customeview;

import com.ralrazo.scenelib.R;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeScrollListView extends ListView implements
        AbsListView.OnScrollListener {

    private OnScrollListener scrollListener = null;
    private ListTimeListener timeListener;
    /**
     * Package-private, so the runnable and animation listener classes in this package can reach
     * the label.
     */
    View timeView = null;
    /**
     * Defaults to false; until setShowOnScroll(true) is called, waking the scrollbars does not
     * make the label visible.
     */
    private boolean showOnScroll;
    /**
     * onScroll writes this, and onLayout reads it so a new layout pass leaves the label in place;
     * it is 0 before any qualifying scroll.
     */
    private int timeViewTop = 0;
    /**
     * -1 matches no adapter position, so the first row found always triggers onUpdateTimeView.
     */
    private int selectedPosition = -1;

    private Animation fadeInAnimation = null;
    Animation fadeOutAnimation = null;
    /**
     * Created on the constructing thread and bound to its Looper; all posting and removal of
     * fadeRunnable happen through it.
     */
    private final Handler handler = new Handler();
    private final Runnable fadeRunnable = new ListFadeRunnable(this);

    public TimeScrollListView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.listViewStyle);
    }

    @SuppressLint("NewApi")
    public TimeScrollListView(Context context, AttributeSet attrs,
                              int defStyle) {
        super(context, attrs, defStyle);
        // The superclass setter registers this view as the list's listener; the overridden setter
        // below just keeps the caller's listener for forwarding, so registering another listener
        // does not detach the label tracking.
        super.setOnScrollListener(this);

        setTimeLayout(R.layout.time_scroll_item);
        int duration = ViewConfiguration.getScrollBarFadeDuration();
        fadeInAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.fade_in_scroll);
        fadeOutAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.fade_out_scroll);
        // The fade-out uses the platform's scrollbar fade duration, so the label disappears at the
        // same pace as the scrollbar.
        fadeOutAnimation.setDuration(duration);
        fadeOutAnimation.setAnimationListener(new ListAnimationListener(this));
    }

    public void setTimeLayout(int id) {
        setTimeView(LayoutInflater.from(getContext())
                .inflate(id, this, false));
    }

    /**
     * Fills tv_time with HH:mm and tv_month_date with MM/dd in the default time zone. Exceptions
     * are caught and printed, so a layout without one of these IDs leaves that part unchanged
     * instead of crashing.
     */
    public void updateTime(long currentTime) {
        try {
            Date date = new Date(currentTime);
            SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm");
            TextView tvTime = (TextView) timeView.findViewById(R.id.tv_time);
            tvTime.setText(dateFormat.format(date));

            SimpleDateFormat monthDateFormat = new SimpleDateFormat("MM/dd");
            TextView tvMonthDate = (TextView) timeView.findViewById(R.id.tv_month_date);
            tvMonthDate.setText(monthDateFormat.format(date));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setTimeListener(ListTimeListener listener) {
        timeListener = listener;
    }

    public void setShowOnScroll(boolean enabled) {
        showOnScroll = enabled;
    }

    @SuppressLint("NewApi")
    @Override
    protected boolean awakenScrollBars(int startDelay, boolean invalidate) {
        boolean res = super.awakenScrollBars(startDelay, invalidate);
        if (res) {
            if (timeView != null) {
                // Reveals the label only when it is currently hidden and showOnScroll is true, so
                // repeated wakes do not replay the fade-in.
                if (timeView.getVisibility() == GONE && showOnScroll == true) {
                    timeView.setVisibility(VISIBLE);
                    if (fadeInAnimation != null)
                        timeView.startAnimation(fadeInAnimation);
                }
                // Each wake cancels the earlier post and schedules a new one startDelay ms from
                // now on the uptime clock, so fadeRunnable runs only after scrolling has been
                // quiet for that long.
                handler.removeCallbacks(fadeRunnable);
                handler.postAtTime(
                        fadeRunnable,
                        AnimationUtils.currentAnimationTimeMillis() + startDelay);
            }
        }
        return res;
    }

    public void setTimeVisibility(int visibility) {
        timeView.setVisibility(visibility);
    }

    public void setTimeView(View v) {
        timeView = v;
        timeView.setVisibility(GONE);
        requestLayout();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (timeView != null) {
            if (timeView.getVisibility() == VISIBLE) {
                // Drawn by hand after the rows, because the label is not in the child list and
                // would otherwise never appear.
                drawChild(canvas, timeView, getDrawingTime());
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Without this removal, a post still pending could run against a detached view.
        handler.removeCallbacks(fadeRunnable);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        if (timeView != null) {
            int left = getMeasuredWidth() - timeView.getMeasuredWidth()
                    - getVerticalScrollbarWidth();
            int top = timeViewTop;
            timeView.layout(left, top,
                    left + timeView.getMeasuredWidth(),
                    top + timeView.getMeasuredHeight());
        }
    }

    private int widthSpec;
    private int heightSpec;

    @Override
    protected void onMeasure(int widthMeasureSpec,
                             int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (timeView != null && getAdapter() != null) {
            // Kept for remeasuring the label from onScroll; before the first measure with an
            // adapter both are 0, an UNSPECIFIED spec with size 0.
            widthSpec = widthMeasureSpec;
            heightSpec = heightMeasureSpec;
            measureChild(timeView, widthMeasureSpec, heightMeasureSpec);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem,
                         int visibleItemCount, int totalItemCount) {
        if (timeListener != null && timeView != null && totalItemCount > 0) {

            int scrollbarWidth = getVerticalScrollbarWidth();
            // For example, with a height of 800, an extent of 200, a range of 1000 and an offset
            // of 400, the thumb is round(800*200/1000) = 160 tall at position round(640*400/800) =
            // 320, giving a midpoint of 400.
            int scrollbarHeight = Math.round((float) getMeasuredHeight()
                    * computeVerticalScrollExtent()
                    / computeVerticalScrollRange());

            int scrollbarPos = Math
                    .round((float) (getMeasuredHeight() - scrollbarHeight)
                            * computeVerticalScrollOffset()
                            / (computeVerticalScrollRange() - computeVerticalScrollExtent()));
            // Raising a short thumb to twice the scrollbar width happens after the position is
            // known, so only the midpoint changes. A thumb of 8 with a width of 6 becomes 12.
            scrollbarHeight = scrollbarHeight < scrollbarWidth * 2 ? scrollbarWidth * 2
                    : scrollbarHeight;

            int scrollbarMidPos = scrollbarPos + scrollbarHeight / 2;

            int count = getChildCount();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                if (null != child) {
                    // Only a row whose top and bottom strictly enclose the midpoint counts; if
                    // none does, the previous selection is kept but the label is still
                    // repositioned.
                    if (scrollbarMidPos > child.getTop()
                            && scrollbarMidPos < child.getBottom()) {
                        if (selectedPosition != firstVisibleItem + i) {
                            selectedPosition = firstVisibleItem + i;
                            timeListener.onUpdateTimeView(this, selectedPosition,
                                    timeView);
                            // The updated content may have a different size, so the label is
                            // measured again before its height places it.
                            measureChild(timeView, widthSpec, heightSpec);
                        }
                        break;
                    }
                }
            }

            // Centres the label on the thumb: a midpoint of 400 with a label 50 tall gives a top
            // of 375, and the label's right edge sits against the scrollbar.
            timeViewTop = scrollbarMidPos - timeView.getMeasuredHeight() / 2;
            int left = getMeasuredWidth() - timeView.getMeasuredWidth()
                    - getVerticalScrollbarWidth();
            timeView.layout(left, timeViewTop,
                    left + timeView.getMeasuredWidth(),
                    timeViewTop + timeView.getMeasuredHeight());
        }
        // Runs even when the label update was skipped, for example with no ListTimeListener set or
        // an empty list.
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount,
                    totalItemCount);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, state);
        }
    }

    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        scrollListener = listener;
    }
}
