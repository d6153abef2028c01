/*
 * Countdown timer that walks a list view back to its first row. Each tick selects a row in
 * proportion to the time left, and onFinish selects row 0.
 */
package com.ralrazo.scenelib.fragment;

import android.os.CountDownTimer;
import android.widget.ListView;

class Col3ScrollTimer extends CountDownTimer {
    private final ListView listView;
    private final int scrollRange;
    final BaseDataCol3ListFragment fragment;

    Col3ScrollTimer(BaseDataCol3ListFragment fragment, long millisInFuture, long countDownInterval, ListView listView, int range) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.listView = listView;
        this.scrollRange = range;
    }

    public void onFinish() {
        this.listView.setSelection(0);
    }

    public void onTick(long millisUntilFinished) {
        if (millisUntilFinished > 200L) {
            // Row = scrollRange * millisUntilFinished / 500, computed in long arithmetic. With
            // range 30 and 400 ms left, row 24 is selected; at 200 ms or less it jumps to row 0.
            this.listView.setSelection((int) (scrollRange * millisUntilFinished / 500L));
        } else {
            this.listView.setSelection(0);
        }
    }
}
