package com.ralrazo.scenelib.fragment;

import android.os.CountDownTimer;
import android.widget.GridView;

/**
 * Grid version of the scroll-to-top countdown.
 */
class GridScrollTimer extends CountDownTimer {
    private final GridView gridView;
    private final int scrollRange;
    final BaseDataGridFragment fragment;

    GridScrollTimer(BaseDataGridFragment paramBaseDataGridFragment, long paramLong1, long paramLong2, GridView paramGridView, int paramInt) {
        super(paramLong1, paramLong2);
        this.fragment = paramBaseDataGridFragment;
        this.gridView = paramGridView;
        this.scrollRange = paramInt;
    }

    public void onFinish() {
        this.gridView.setSelection(0);
    }

    public void onTick(long paramLong) {
        if (paramLong > 200L)
        {
            // remaining/500 of scrollRange. For example, 60 × 250 / 500 gives 30. Below 200 ms it
            // snaps to 0.
            this.gridView.setSelection((int)(scrollRange * paramLong / 500L));
            return;
        }
        gridView.setSelection(0);
    }
}
