/*
 * Countdown timer that walks a grid view back to its first item. Each tick selects a position in
 * proportion to the time left, and onFinish selects position 0.
 */
package com.ralrazo.scenelib.fragment;

import android.os.CountDownTimer;
import android.widget.GridView;

class GridScrollTimer extends CountDownTimer {
    private final GridView gridView;
    private final int scrollRange;
    final BaseDataGridFragment fragment;

    GridScrollTimer(BaseDataGridFragment fragment, long millisInFuture, long countDownInterval, GridView gridView, int range) {
        super(millisInFuture, countDownInterval);
        this.fragment = fragment;
        this.gridView = gridView;
        this.scrollRange = range;
    }

    public void onFinish() {
        this.gridView.setSelection(0);
    }

    public void onTick(long millisUntilFinished) {
        if (millisUntilFinished > 200L)
        {
            // Position = scrollRange * millisUntilFinished / 500, computed in long arithmetic.
            // With range 60 and 300 ms left, position 36 is selected; at 200 ms or less it is 0.
            this.gridView.setSelection((int)(scrollRange * millisUntilFinished / 500L));
            return;
        }
        gridView.setSelection(0);
    }
}
