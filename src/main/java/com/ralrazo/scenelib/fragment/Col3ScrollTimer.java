package com.ralrazo.scenelib.fragment;

import android.os.CountDownTimer;
import android.widget.ListView;

/**
 * Animates a scroll back to the top by stepping the list selection toward 0 as time runs down.
 */
class Col3ScrollTimer extends CountDownTimer {
    private final ListView listView;
    private final int scrollRange;
    final BaseDataCol3ListFragment fragment;

    Col3ScrollTimer(BaseDataCol3ListFragment paramBaseDataCol3ListFragment, long paramLong1, long paramLong2, ListView paramListView, int paramInt) {
        super(paramLong1, paramLong2);
        this.fragment = paramBaseDataCol3ListFragment;
        this.listView = paramListView;
        this.scrollRange = paramInt;
    }

    public void onFinish() {
        this.listView.setSelection(0);
    }

    public void onTick(long paramLong) {
        if (paramLong > 200L) {
            // The selection is scrollRange scaled by remaining/500. With scrollRange 40 and 400 ms
            // left, that is 32. At 200 ms or less it jumps to 0.
            this.listView.setSelection((int) (scrollRange * paramLong / 500L));
        } else {
            this.listView.setSelection(0);
        }
    }
}
