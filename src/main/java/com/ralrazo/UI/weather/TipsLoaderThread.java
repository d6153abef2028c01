/*
 * Background thread that picks which pop-up tips the home page shows. If receiver tips are due, it
 * only posts message 7 after 2 seconds. Otherwise, when AppConfig is enabled, tips are allowed and
 * the run count is at least 3, it gets candidate ad infos from the user module and drops each key
 * whose own TipsHelper check fails. It then posts the survivors, or a fallback list, in an
 * ActionPayload to updateHandler as message 6 after 3 seconds.
 */
package com.ralrazo.UI.weather;

import android.content.Context;
import android.os.Message;

import com.ralrazo.CommData.AdInfo;
import com.ralrazo.CommData.AppConfig;
import com.ralrazo.skincache.ActionPayload;
import com.ralrazo.skincache.TipsHelper;
import com.nd.calendar.common.ConfigHelper;
import com.nd.calendar.module.IUserModule;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

class TipsLoaderThread extends Thread {
    final UIWeatherHomeAty activity;

    TipsLoaderThread(UIWeatherHomeAty activity) {
        this.activity = activity;
    }

    public void run() {
        ActionPayload task = null;

        UIWeatherHomeAty act = this.activity;
        if (TipsHelper.shouldShowReceiverTips(act)) {
            this.activity.updateHandler.sendEmptyMessageDelayed(7, 2000L);
        } else if (AppConfig.isEnabled() && TipsHelper.shouldShowTips((Context) act)) {
            // run_count defaults to 0, so with no stored count no tips are shown until the count
            // reaches 3.
            int count = ConfigHelper.getInstance(act).loadIntKey("run_count", 0);
            if (count >= 3) {
                IUserModule module = this.activity.controller.getUserModule();
                task = new ActionPayload();
                // A LinkedHashMap keeps insertion order, so the ad list built below follows the
                // order in which the module filled the map.
                LinkedHashMap tipsMap = new LinkedHashMap();
                // Keys 3, 4, 1, 5 and 2 are each handled the same way. A failed check removes the
                // entry; a passing one sets the matching payload flag and calls
                // updateTipsDeletedInfos with false.
                if (module.getPopTipsAdInfos(tipsMap) && tipsMap.size() > 0) {
                    if (tipsMap.containsKey(Integer.valueOf(3))) {
                        task.showWidgetTips = TipsHelper.shouldShowWidgetTips(act);
                        if (!task.showWidgetTips) {
                            tipsMap.remove(Integer.valueOf(3));
                        } else {
                            module.updateTipsDeletedInfos(3, false);
                        }
                    }
                    if (tipsMap.containsKey(Integer.valueOf(4))) {
                        task.showPandaTips = TipsHelper.shouldShowPandaTips(act);
                        if (!task.showPandaTips) {
                            tipsMap.remove(Integer.valueOf(4));
                        } else {
                            module.updateTipsDeletedInfos(4, false);
                        }
                    }
                    if (tipsMap.containsKey(Integer.valueOf(1))) {
                        // Luck-day tips pass when the helper returns a non-null map, and that map
                        // is kept on the payload.
                        LinkedHashMap luckDays = TipsHelper.getLuckDaysTips(act);
                        task.showLuckDaysTips = luckDays != null;
                        task.luckDays = luckDays;
                        if (!task.showLuckDaysTips) {
                            tipsMap.remove(Integer.valueOf(1));
                        } else {
                            module.updateTipsDeletedInfos(1, false);
                        }
                    }
                    if (tipsMap.containsKey(Integer.valueOf(5))) {
                        task.showShareTips = TipsHelper.shouldShowShareTips(act);
                        if (!task.showShareTips) {
                            tipsMap.remove(Integer.valueOf(5));
                        } else {
                            module.updateTipsDeletedInfos(5, false);
                        }
                    }
                    if (tipsMap.containsKey(Integer.valueOf(2))) {
                        task.showFortuneTips = TipsHelper.shouldShowFortuneTips(act);
                        if (!task.showFortuneTips) {
                            tipsMap.remove(Integer.valueOf(2));
                        } else {
                            module.updateTipsDeletedInfos(2, false);
                        }
                    }
                }
                ArrayList otherList = null;
                // Entries left after filtering become the ad list, and the map is cleared. Only
                // when none remain can shouldShowOtherTips allow a fallback list from the other
                // getPopTipsAdInfos overload.
                if (tipsMap.size() > 0) {
                    otherList = new ArrayList();
                    for (Map.Entry e : (Set<Map.Entry>) tipsMap.entrySet()) {
                        otherList.add((AdInfo) e.getValue());
                    }
                    tipsMap.clear();
                } else if (TipsHelper.shouldShowOtherTips(act)) {
                    otherList = new ArrayList();
                    module.getPopTipsAdInfos(4, otherList, false);
                }
                // The message is posted only when the list has items. If nothing is left to show,
                // the flags set above are discarded.
                if (otherList != null && !otherList.isEmpty()) {
                    task.adInfos = otherList;
                    Message msg = new Message();
                    msg.what = 6;
                    msg.obj = task;
                    this.activity.updateHandler.sendMessageDelayed(msg, 3000L);
                }
            }
        }
    }
}
