/*
 * A countdown that animates a ListView back to its first row by selecting positions that shrink as
 * time runs out.
 */
package com.ralrazo.scenelib.fragment;

import android.os.CountDownTimer;
import android.widget.ListView;

class ScrollToTopTimer extends CountDownTimer {
    final BaseDataCol2ListFragment fragment;
    private final int scrollRange;
    private final ListView listView;

    ScrollToTopTimer(BaseDataCol2ListFragment fragment, long millisInFuture, long countDownInterval, ListView listView, int range) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.listView = listView;
        this.scrollRange = range;
    }

    @Override
    public void onFinish() {
        listView.setSelection(0);
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (millisUntilFinished > 200) {
            // The row is scrollRange scaled by the remaining time over 500 ms; for example, range
            // 30 with 400 ms left selects row 24. Below 200 ms it jumps to row 0.
            listView.setSelection((int) (scrollRange * millisUntilFinished / 500));
        } else {
            listView.setSelection(0);
        }
    }
}
