package com.ralrazo.scenelib.fragment;

import android.os.CountDownTimer;
import android.widget.ListView;

/**
 * Topic list version of the scroll-to-top countdown. onFinish always ends at position 0.
 */
class TopicScrollTimer extends CountDownTimer {
    private final ListView listView;
    private final int scrollRange;
    final BaseDataTopicListFragment fragment;

    TopicScrollTimer(BaseDataTopicListFragment paramBaseDataTopicListFragment, long paramLong1, long paramLong2, ListView paramListView, int paramInt) {
        super(paramLong1, paramLong2);
        this.fragment = paramBaseDataTopicListFragment;
        this.listView = paramListView;
        this.scrollRange = paramInt;
    }

    public void onFinish() {
        this.listView.setSelection(0);
    }

    public void onTick(long paramLong)
    {
        if (paramLong > 200L)
        {
            // Gives scrollRange × remaining / 500. For example, 20 × 300 / 500 is 12. The value is
            // truncated to int.
            this.listView.setSelection((int)(scrollRange * paramLong / 500L));
            return;
        }
        listView.setSelection(0);
    }
}
