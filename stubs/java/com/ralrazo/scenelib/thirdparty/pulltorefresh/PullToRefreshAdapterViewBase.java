// Stand-in for the pull-to-refresh library the app bundled (Android-PullToRefresh), written from its callers.
package com.ralrazo.scenelib.thirdparty.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/** Pull to refresh around a list or grid: adapter, item clicks, scrolling and the last-item signal. */
public abstract class PullToRefreshAdapterViewBase extends PullToRefreshBase implements AbsListView.OnScrollListener {
    private AbsListView.OnScrollListener scrollListener;
    private OnPullUpListener pullUpListener;
    private OnLastItemVisibleListener lastItemListener;
    private boolean lastItemVisible;

    public PullToRefreshAdapterViewBase(Context context) {
        super(context);
        list().setOnScrollListener(this);
    }

    public PullToRefreshAdapterViewBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        list().setOnScrollListener(this);
    }

    public PullToRefreshAdapterViewBase(Context context, Mode mode) {
        super(context, mode);
        list().setOnScrollListener(this);
    }

    public PullToRefreshAdapterViewBase(Context context, Mode mode, AnimationStyle style) {
        super(context, mode, style);
        list().setOnScrollListener(this);
    }

    private AbsListView list() {
        return (AbsListView) refreshableView;
    }

    public void setAdapter(ListAdapter adapter) {
        ((AdapterView<ListAdapter>) list()).setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        list().setOnItemClickListener(listener);
    }

    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        scrollListener = listener;
    }

    public void setOnPullUpListener(OnPullUpListener listener) {
        pullUpListener = listener;
    }

    public void setOnLastItemVisibleListener(OnLastItemVisibleListener listener) {
        lastItemListener = listener;
    }

    public void setEmptyView(View view) {
        // Only hands the view to the list's own empty-view switching, so the caller must already
        // have placed it in a layout; Android-PullToRefresh also moves the empty view into its
        // frame over the list.
        list().setEmptyView(view);
    }

    @Override
    public void onScroll(AbsListView view, int first, int visible, int total) {
        lastItemVisible = total > 0 && first + visible >= total - 1;
        if (scrollListener != null) {
            scrollListener.onScroll(view, first, visible, total);
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int state) {
        if (state == SCROLL_STATE_IDLE && lastItemVisible) {
            if (pullUpListener != null) {
                pullUpListener.onLastItemVisible();
            }
            if (lastItemListener != null) {
                lastItemListener.onLastItemVisible();
            }
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, state);
        }
    }

    @Override
    protected boolean isReadyForPullStart() {
        AbsListView v = list();
        return v.getCount() == 0 || (v.getFirstVisiblePosition() == 0 && (v.getChildCount() == 0 || v.getChildAt(0).getTop() >= v.getPaddingTop()));
    }

    @Override
    protected boolean isReadyForPullEnd() {
        AbsListView v = list();
        int count = v.getCount();
        if (count == 0) {
            return true;
        }
        if (v.getLastVisiblePosition() < count - 1 || v.getChildCount() == 0) {
            return false;
        }
        View last = v.getChildAt(v.getChildCount() - 1);
        return last.getBottom() <= v.getHeight() - v.getPaddingBottom();
    }
}
