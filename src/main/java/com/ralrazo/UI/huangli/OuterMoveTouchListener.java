/*
 * Consumes only events whose action code is 2 by returning true, and returns false for all others
 * so they still reach the view.
 */
package com.ralrazo.UI.huangli;

import android.view.MotionEvent;
import android.view.View;

class OuterMoveTouchListener implements View.OnTouchListener {
    final HuangliDayView panel;

    OuterMoveTouchListener(HuangliDayView panel) {
        this.panel = panel;
    }

    /**
     * 消费移动事件
     */
    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return 2 == event.getAction();
    }
}
