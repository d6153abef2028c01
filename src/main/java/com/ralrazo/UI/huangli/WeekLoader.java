/*
 * Fills task info into a snapshot of the cells while holding presenter.lock, then posts it as
 * message 104, where the handler copies the snapshot back into dayCells and refreshes the page.
 */
package com.ralrazo.UI.huangli;

import com.ralrazo.CommData.DateInfo;

class WeekLoader implements Runnable {
    final HuangliPresenter presenter;
    private final DayInfo[] cells;
    private final DateInfo date;

    WeekLoader(HuangliPresenter presenter, DayInfo[] cells, DateInfo date) {
        this.presenter = presenter;
        this.cells = cells;
        this.date = date;
    }

    @Override
    public void run() {
        synchronized (presenter.lock) {
            presenter.loadTasks(cells, date);
            LoadResult result = new LoadResult(presenter);
            result.days = cells;
            result.date = date;
            presenter.handler.sendMessage(presenter.handler.obtainMessage(104, result));
        }
    }
}
