// Stand-in for the pull-to-refresh library the app bundled (Android-PullToRefresh), written from its callers.
package com.ralrazo.scenelib.thirdparty.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

/**
 * A refreshable view between a header and a footer loading layout. Pulling the view past its
 * start (or end) and releasing, or setRefreshing(), starts a refresh and tells the listeners;
 * onRefreshComplete() ends it.
 */
public abstract class PullToRefreshBase extends LinearLayout {
    protected final View refreshableView;
    private final com.ralrazo.scenelib.thirdparty.pulltorefresh.layout.LoadingLayout header;
    private final com.ralrazo.scenelib.thirdparty.pulltorefresh.layout.LoadingLayout footer;
    private Mode mode = Mode.PULL_FROM_START;
    private Mode currentMode = Mode.PULL_FROM_START;
    private boolean refreshing;
    private OnRefreshListener refreshListener;
    private OnRefreshListener2 twoWayListener;
    private float downY;
    private boolean pulling;

    public PullToRefreshBase(Context context) {
        this(context, (AttributeSet) null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new com.ralrazo.scenelib.thirdparty.pulltorefresh.layout.LoadingLayout(context);
        footer = new com.ralrazo.scenelib.thirdparty.pulltorefresh.layout.LoadingLayout(context);
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
        refreshableView = createRefreshableView(context, attrs);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public PullToRefreshBase(Context context, Mode mode) {
        this(context);
        setMode(mode);
    }

    public PullToRefreshBase(Context context, Mode mode, AnimationStyle style) {
        // The style is ignored in this stub; in Android-PullToRefresh it chooses the rotating or
        // the flipping loading indicator.
        this(context, mode);
    }

    protected abstract View createRefreshableView(Context context, AttributeSet attrs);

    public abstract Orientation getPullToRefreshScrollDirection();

    /** True when the view shows its first item at the top. */
    protected abstract boolean isReadyForPullStart();

    /** True when the view shows its last item at the bottom. */
    protected abstract boolean isReadyForPullEnd();

    public final View getRefreshableView() {
        return refreshableView;
    }

    public final void setMode(Mode newMode) {
        mode = newMode == null ? Mode.PULL_FROM_START : newMode;
        currentMode = mode == Mode.PULL_FROM_END ? Mode.PULL_FROM_END : Mode.PULL_FROM_START;
    }

    public final Mode getMode() {
        return mode;
    }

    public final boolean isRefreshing() {
        return refreshing;
    }

    /** Starts a refresh at the end the mode names and tells the listeners (on the next loop). */
    public final void setRefreshing() {
        if (refreshing || mode == Mode.DISABLED) {
            return;
        }
        startRefresh(currentMode);
    }

    private void startRefresh(final Mode end) {
        refreshing = true;
        currentMode = end;
        final com.ralrazo.scenelib.thirdparty.pulltorefresh.layout.LoadingLayout shown = end == Mode.PULL_FROM_END ? footer : header;
        shown.refreshing();
        shown.setVisibility(VISIBLE);
        post(new Runnable() {
            @Override
            public void run() {
                if (refreshListener != null) {
                    refreshListener.onRefresh(PullToRefreshBase.this);
                    if (end == Mode.PULL_FROM_END) {
                        refreshListener.onPullUpToRefresh(PullToRefreshBase.this);
                    } else {
                        refreshListener.onPullDownToRefresh(PullToRefreshBase.this);
                    }
                }
                if (twoWayListener != null) {
                    if (end == Mode.PULL_FROM_END) {
                        twoWayListener.onPullUpToRefresh(PullToRefreshBase.this);
                    } else {
                        twoWayListener.onPullDownToRefresh(PullToRefreshBase.this);
                    }
                }
            }
        });
    }

    public final void onRefreshComplete() {
        refreshing = false;
        header.pullToRefresh();
        footer.pullToRefresh();
        header.setVisibility(GONE);
        footer.setVisibility(GONE);
    }

    public com.ralrazo.scenelib.thirdparty.pulltorefresh.layout.LoadingLayout getHeaderLoadingLayout() {
        return header;
    }

    public com.ralrazo.scenelib.thirdparty.pulltorefresh.layout.LoadingLayout getFooterLoadingLayout() {
        return footer;
    }

    public com.ralrazo.scenelib.thirdparty.pulltorefresh.loading.LoadingLayoutProxy getLoadingLayoutProxy() {
        return new com.ralrazo.scenelib.thirdparty.pulltorefresh.loading.LoadingLayoutProxy(header, footer);
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Both listeners can be set and both are called on a refresh; in Android-PullToRefresh,
     * setting one kind of listener clears the other.
     */
    public void setOnRefreshListener(OnRefreshListener2 listener) {
        twoWayListener = listener;
    }

    private boolean canPullStart() {
        return mode == Mode.PULL_FROM_START || mode == Mode.BOTH;
    }

    private boolean canPullEnd() {
        return mode == Mode.PULL_FROM_END || mode == Mode.BOTH;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // While refreshing, this stub lets every touch through to the list; Android-PullToRefresh
        // by default intercepts moves so the list cannot scroll until onRefreshComplete.
        if (refreshing) {
            return false;
        }
        switch (event.getAction()) {
        case MotionEvent.ACTION_DOWN:
            downY = event.getY();
            pulling = false;
            break;
        case MotionEvent.ACTION_MOVE:
            float dy = event.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if ((dy > slop && canPullStart() && isReadyForPullStart()) || (dy < -slop && canPullEnd() && isReadyForPullEnd())) {
                pulling = true;
            }
            break;
        default:
            break;
        }
        return pulling;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!pulling) {
            return super.onTouchEvent(event);
        }
        float dy = event.getY() - downY;
        // A fixed 60 dp here; Android-PullToRefresh instead compares the pull with the height of
        // the header or footer loading layout.
        float threshold = 60 * getResources().getDisplayMetrics().density;
        switch (event.getAction()) {
        case MotionEvent.ACTION_MOVE:
            // The stub only shows the header or footer and switches its label;
            // Android-PullToRefresh scrolls the whole view by half the finger's travel.
            com.ralrazo.scenelib.thirdparty.pulltorefresh.layout.LoadingLayout shown = dy > 0 ? header : footer;
            shown.setVisibility(VISIBLE);
            if (Math.abs(dy) > threshold) {
                shown.releaseToRefresh();
            } else {
                shown.pullToRefresh();
            }
            return true;
        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            pulling = false;
            if (event.getAction() == MotionEvent.ACTION_UP && Math.abs(dy) > threshold) {
                startRefresh(dy > 0 ? Mode.PULL_FROM_START : Mode.PULL_FROM_END);
            } else {
                onRefreshComplete();
            }
            return true;
        default:
            return true;
        }
    }
}
