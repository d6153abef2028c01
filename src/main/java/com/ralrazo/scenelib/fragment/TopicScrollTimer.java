/*
 * Countdown timer that scrolls a topic list back to its top row. Each tick selects a row in
 * proportion to the time remaining, and onFinish settles on row 0.
 */
package com.ralrazo.scenelib.fragment;

import android.os.CountDownTimer;
import android.widget.ListView;

class TopicScrollTimer extends CountDownTimer {
    private final ListView listView;
    private final int scrollRange;
    final BaseDataTopicListFragment fragment;

    TopicScrollTimer(BaseDataTopicListFragment fragment, long millisInFuture, long countDownInterval, ListView listView, int range) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.listView = listView;
        this.scrollRange = range;
    }

    public void onFinish() {
        this.listView.setSelection(0);
    }

    public void onTick(long millisUntilFinished)
    {
        if (millisUntilFinished > 200L)
        {
            // Row = scrollRange * millisUntilFinished / 500, computed in long arithmetic. With
            // range 50 and 250 ms left, row 25 is selected; at 200 ms or less it goes straight to
            // row 0.
            this.listView.setSelection((int)(scrollRange * millisUntilFinished / 500L));
            return;
        }
        listView.setSelection(0);
    }
}
