/*
 * WebView that reports gestures to a ScrollStateListener. A mostly vertical downward swipe asks it
 * to expand the bars, while an upward swipe or reaching the bottom of the content asks it to sync
 * them. setGestureListener must be called before the view is scrolled or touched.
 */
package com.ralrazo.scenelib.activity.web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 对WebView进行替换 仅触摸检测和画面滚动监听
 */
@SuppressLint("ClickableViewAccessibility")
public class GestureWebView extends WebView {
    private float deltaX;
    private float deltaY;
    /**
     * -1 marks that no touch-down has been recorded.
     */
    private float downX = -1;
    private float downY = -1;

    public ScrollStateListener gestureListener;

    Context context;

    public GestureWebView(Context context) {
        super(context);
        this.context = context;
    }

    public GestureWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public GestureWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    public void setGestureListener(ScrollStateListener listener) {
        gestureListener = listener;
    }

    // 滚动回调
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {

        // 判断内容滚动距离是否到底部
        if ((getContentHeight() * getScale() - (getHeight() + getScrollY())) == 0) {
            // Bottom test: scaled content height minus the viewport's bottom edge. For example,
            // content 1000 at scale 2.0 with height 800 and scrollY 1200 gives exactly 0. Only
            // exact equality counts, and super is skipped then.
            gestureListener.syncBars();
        } else {
            super.onScrollChanged(l, t, oldl, oldt);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
        case MotionEvent.ACTION_DOWN:
            downX = ev.getX();
            downY = ev.getY();
            break;
        case MotionEvent.ACTION_UP:
            float moveX = ev.getX();
            float moveY = ev.getY();
            deltaX = moveX - downX;
            deltaY = moveY - downY;
            // Negative when vertical movement dominates: down at (100,200) and up at (110,350)
            // give deltaX 10, deltaY 150 and vertical -140, so the bars expand.
            float vertical = Math.abs(deltaX) - Math.abs(deltaY);
            // 手指向下滑动
            if (deltaY > 0 && vertical < 0) {
                gestureListener.expandBars();

            // 手指向上滑动
            } else if (deltaY < 0 && vertical < 0) {
                gestureListener.syncBars();
            }
            // Reset so stale coordinates are not reused; the case then falls through to default,
            // which does nothing.
            downX = -1;
            downY = -1;

        default:
            break;
        }

        // The event is always passed on, so the WebView still scrolls and handles taps.
        return super.onTouchEvent(ev);
    }
}
