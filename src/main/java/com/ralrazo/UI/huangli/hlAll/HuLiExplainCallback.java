/*
 * Item-select callback for a day page that opens the explanation screen for a list of tags. It
 * joins the first two characters of each tag, separated by spaces, into the secondary name under
 * the title at index 12 of the title list. It sets level 13 and the selected index as payload,
 * then logs event 160215 with the given log tag. A null list does nothing.
 */
package com.ralrazo.UI.huangli.hlAll;

import com.ralrazo.CommData.DisplayItem;
import com.ralrazo.UI.huangli.ItemSelectCallback;
import com.ralrazo.UI.huangli.UIHLiExplainAty;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.calendar.common.ComDataDef.CoustomData;

import java.util.ArrayList;

class HuLiExplainCallback implements ItemSelectCallback {

    final HLDayPageView panel;

    HuLiExplainCallback(HLDayPageView panel) {
        this.panel = panel;
    }

    @Override
    public void onSelected(ArrayList tags, int selectedIdx, String logTag) {
        StringBuilder label = new StringBuilder();
        DisplayItem cmd = new DisplayItem();
        cmd.setPrimaryName(CoustomData.HL_TITLE_LIST[12]);
        if (tags != null) {
            int count = tags.size();
            for (int i = 0; i < count; i++) {
                if (label.length() > 0) {
                    label.append(" ");
                }
                // Each tag must be a String of at least two characters, or the cast or the
                // substring throws; e.g. tags "abX" and "cdY" give "ab cd".
                label.append(((String) tags.get(i)).substring(0, 2));
            }
            cmd.setSecondaryName(label.toString());
            cmd.setLevel(13);
            cmd.setPayload(Integer.valueOf(selectedIdx));
            UIHLiExplainAty.startWithDate(panel.context, 13, cmd, panel.dateInfo);
            CalendarAnalytics.onEvent(panel.context, 160215, logTag);
        }
    }
}
