/*
 * Turns a click on a day page's almanac views into a launch of the explanation screen. The clicked
 * view id is looked up in the page's click table, first among section title ids in column 0, then
 * among item value ids in column 1; column 2 holds the title list index for that row. A title
 * click sends type 1 with the index as payload. A value click sends the type mapped from that
 * index and the view's text. If no row matches, nothing starts.
 */
package com.ralrazo.UI.huangli.hlAll;

import android.view.View;
import android.widget.TextView;

import com.ralrazo.CommData.DisplayItem;
import com.ralrazo.UI.huangli.UIHLiExplainAty;
import com.ralrazo.analytics.CalendarAnalytics;
import com.nd.calendar.common.ComDataDef.CoustomData;

class HuLiItemClickListener implements View.OnClickListener {

    final HLDayPageView panel;

    HuLiItemClickListener(HLDayPageView panel) {
        this.panel = panel;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        boolean isSection = false;
        DisplayItem cmd = null;
        // Stays -1 only when no row matches, and then cmd is also null and the method returns
        // before starting anything.
        int typeIdx = -1;

        // column 0 holds the section title ids, column 1 the item value ids
        for (int i = 0; i < panel.clickTable.length; i++) {
            if (panel.clickTable[i][0] == id) {
                isSection = true;
                typeIdx = 1;
                cmd = new DisplayItem();
                // An index past the title list falls back to the first title, while the payload
                // still carries the raw index.
                int catIdx = panel.clickTable[i][2];
                if (catIdx < CoustomData.HL_TITLE_LIST.length) {
                    cmd.setPrimaryName(CoustomData.HL_TITLE_LIST[catIdx]);
                } else {
                    cmd.setPrimaryName(CoustomData.HL_TITLE_LIST[0]);
                }
                cmd.setPayload(Integer.valueOf(catIdx));
                CalendarAnalytics.onEvent(panel.context, 160213, cmd.getPrimaryName());
                break;
            }
        }

        if (!isSection) {
            for (int i = 0; i < panel.clickTable.length; i++) {
                if (panel.clickTable[i][1] == id) {
                    int sublevel = panel.clickTable[i][2];
                    // A row whose index is past the type table is skipped and the search goes on
                    // to later rows.
                    if (sublevel < CoustomData.HL_TYPE_INDEX.length) {
                        typeIdx = CoustomData.HL_TYPE_INDEX[sublevel];
                        // A mapped type of -1 means the item has no explanation, so the click is
                        // dropped.
                        if (typeIdx == -1) {
                            return;
                        }
                        cmd = new DisplayItem();
                        cmd.setPrimaryName(CoustomData.HL_TITLE_LIST[sublevel]);
                        String text = panel.normalizeSpaces(((TextView) panel.rootView.findViewById(id)).getText().toString());
                        cmd.setSecondaryName(text);
                        CalendarAnalytics.onEvent(panel.context, 160214, cmd.getPrimaryName());
                        // The row at the page's current index is special: its first two characters
                        // are cut and every space removed, e.g. "XYa b" becomes "ab", and level 3
                        // marks it for the explain text below.
                        if (panel.clickTable[panel.currentIndex][1] == id) {
                            cmd.setSecondaryName(text.substring(2).replaceAll(" ", ""));
                            cmd.setLevel(3);
                        }
                        break;
                    }
                }
            }
        }

        if (cmd == null) {
            return;
        }
        // Level 3 is set only for the current-index row, so only that click hands the page's
        // explain text to the explanation screen before it starts.
        if (cmd.getLevel() == 3 && panel.explainText != null) {
            UIHLiExplainAty.setExplainDate(panel.explainText.toString());
        }

        UIHLiExplainAty.startWithDate(panel.context, typeIdx, cmd, panel.dateInfo);
    }
}
