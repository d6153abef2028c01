/*
 * Refreshes holiday data through the calendar module, then queries the holidays between the two
 * dates. It posts them, together with the given LoadResult, as message 1012, where the handler
 * copies the cells and attaches the holiday records. Unlike the other loaders, it does not take
 * presenter.lock.
 */
package com.ralrazo.UI.huangli;

import com.ralrazo.CommData.DateInfo;

import java.util.ArrayList;

class HolidayLoader implements Runnable {
    final HuangliPresenter presenter;
    private final DateInfo startDate;
    private final DateInfo endDate;
    private final LoadResult result;

    HolidayLoader(HuangliPresenter presenter, DateInfo startDate, DateInfo endDate, LoadResult result) {
        this.presenter = presenter;
        this.startDate = startDate;
        this.endDate = endDate;
        this.result = result;
    }

    @Override
    public void run() {
        try {
            com.ralrazo.Control.ModuleController.getInstance(presenter.activity).getCalendarModule().downHolidayInfos();
            ArrayList list = new ArrayList();
            presenter.queryHolidays(startDate, endDate, list);
            ListResult listResult = new ListResult(presenter);
            listResult.list = list;
            listResult.result = result;
            presenter.handler.sendMessage(presenter.handler.obtainMessage(1012, listResult));
        } catch (Exception e) {
            presenter.logger.log("download_holiday error ");
        }
    }
}
