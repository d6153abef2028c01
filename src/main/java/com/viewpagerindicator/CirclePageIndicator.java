// Stand-in for ViewPagerIndicator's CirclePageIndicator in the form the account SDK's pages use it
// (its saved state's creator is promot_obf.SavedStateCreator): one
// dot per page of the pager, the current page's dot filled.
package com.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import com.nd.commplatform.promot_obf.SavedStateCreator;

/**
 * Holding the pager's single page-change listener slot while bound is how currentPage follows
 * swipes.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint pagePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Dot radius in pixels, 3 dp; the spacing between dot centres and the measured size are both
     * derived from it.
     */
    private final float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        radius = 3 * context.getResources().getDisplayMetrics().density;
        pagePaint.setStyle(Paint.Style.FILL);
        pagePaint.setColor(0xffcccccc);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(0xffffffff);
    }

    /** The dots of the other pages. */
    public void setPageColor(int color) {
        pagePaint.setColor(color);
        invalidate();
    }

    /** The current page's dot. */
    public void setFillColor(int color) {
        fillPaint.setColor(color);
        invalidate();
    }

    public void setCurrentItem(int item) {
        if (viewPager == null) {
            // Moving to a page requires a bound pager. The pager's own onPageSelected callback
            // sets currentPage when the item changes; the direct assignment below also covers the
            // case where the item is unchanged and no callback comes.
            throw new IllegalStateException("ViewPager has not been bound.");
        }
        viewPager.setCurrentItem(item);
        currentPage = item;
        invalidate();
    }

    public void setViewPager(ViewPager view) {
        // Rebinding the same pager does nothing. The old pager's listener is cleared before the
        // adapter check below runs.
        if (viewPager == view) {
            return;
        }
        if (viewPager != null) {
            viewPager.setOnPageChangeListener(null);
        }
        if (view.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = view;
        viewPager.setOnPageChangeListener(this);
        invalidate();
    }

    public void setViewPager(ViewPager view, int initialPosition) {
        setViewPager(view);
        setCurrentItem(initialPosition);
    }

    /**
     * Zero while unbound or without an adapter, which makes onDraw draw nothing and onMeasure size
     * for one dot.
     */
    private int count() {
        return viewPager != null && viewPager.getAdapter() != null ? viewPager.getAdapter().getCount() : 0;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = count();
        if (count == 0) {
            return;
        }
        float gap = radius * 3;
        float width = getWidth() - getPaddingLeft() - getPaddingRight();
        // Centres the dot centres, not the dot edges. At density 2 the radius is 6 and the gap 18,
        // so 5 dots span 72 px; in a 200 px content width the first centre sits 64 px past the
        // left padding.
        float left = getPaddingLeft() + (width - gap * (count - 1)) / 2;
        float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        for (int i = 0; i < count; i++) {
            canvas.drawCircle(left + i * gap, cy, radius, i == currentPage ? fillPaint : pagePaint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width allows 3 radii per dot and height one dot's diameter plus a pixel, each plus
        // padding; resolveSize then fits these to the parent's measure specs.
        int w = (int) (getPaddingLeft() + getPaddingRight() + radius * 3 * Math.max(count(), 1));
        int h = (int) (getPaddingTop() + getPaddingBottom() + radius * 2 + 1);
        setMeasuredDimension(resolveSize(w, widthMeasureSpec), resolveSize(h, heightMeasureSpec));
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public Parcelable onSaveInstanceState() {
        SavedState state = new SavedState(super.onSaveInstanceState());
        state.currentPage = currentPage;
        return state;
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state produced by onSaveInstanceState in this class.
        SavedState saved = (SavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        currentPage = saved.currentPage;
        requestLayout();
    }

    public static class SavedState extends BaseSavedState {
        /**
         * Android finds this field by name when it recreates a SavedState from a Parcel.
         */
        public static final Parcelable.Creator<SavedState> CREATOR = new SavedStateCreator();

        int currentPage;

        public SavedState(Parcelable superState) {
            super(superState);
        }

        public SavedState(Parcel in) {
            super(in);
            // Reads back in the order writeToParcel wrote: the superclass state first, then the
            // page index.
            currentPage = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            super.writeToParcel(dest, flags);
            dest.writeInt(currentPage);
        }
    }
}
