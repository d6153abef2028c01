/*
 * Loads one date's records on its own thread while holding presenter.lock, so it never overlaps a
 * WeekLoader run.
 */
package com.ralrazo.UI.huangli;

import com.ralrazo.CommData.DateInfo;

class DayLoader implements Runnable {
    final HuangliPresenter presenter;
    private final DateInfo date;

    DayLoader(HuangliPresenter presenter, DateInfo date) {
        this.presenter = presenter;
        this.date = date;
    }

    @Override
    public void run() {
        synchronized (presenter.lock) {
            presenter.loadRecords(date);
        }
    }
}
