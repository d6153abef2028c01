/*
 * Runnable that fills a new almanac result for one date and adds the year-week value, shaped by
 * the week setting. It then stores the result in the panel and sends message 10 so the panel's
 * handler rebinds the page. On any exception the trace is printed and no message is sent.
 */
package com.ralrazo.UI.huangli.hlAll;

import com.ralrazo.CommData.AlmanacInfo;
import com.ralrazo.CommData.DateInfo;
import com.nd.calendar.module.CoustoModule;

class HuLiLoadInfoTask implements Runnable {

    final HLDayPageView panel;
    private DateInfo dateInfo;
    private AlmanacInfo lunarResult;

    public HuLiLoadInfoTask(HLDayPageView panel, DateInfo dateInfo) {
        this.panel = panel;
        this.dateInfo = dateInfo;
        lunarResult = new AlmanacInfo();
    }

    @Override
    public void run() {
        try {
            panel.controller.getCalendarModule().GetCYJResult(dateInfo, lunarResult);
            // visible is the inverse of the stored "Week" flag, which defaults to false, so
            // visible defaults to true.
            panel.visible = !panel.configHelper.loadBooleanKey("Week", false);
            lunarResult.setRawDate(CoustoModule.getYearWeek(panel.visible, dateInfo, panel.context));
            panel.almanacInfo = lunarResult;
            panel.handler.sendEmptyMessage(10);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
