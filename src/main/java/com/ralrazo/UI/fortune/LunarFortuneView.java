/*
 * Fills the chart with one bar per entry of childJxValues, highlights the current lunar day and
 * titles it with the lunar year and month. Any exception is swallowed, and an empty list changes
 * nothing.
 */
package com.ralrazo.UI.fortune;

import android.content.Context;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.LunarInfo;
import com.ralrazo.CommData.fate.DateTitleInfo;
import com.ralrazo.CommData.fate.FortuneInfo;
import com.nd.calendar.util.CalendarInfo;

public class LunarFortuneView extends FortuneChartView {

	public LunarFortuneView(Context context) {
		super(context);
	}

	@Override
	public void bind(Object object) {
		try {
			FortuneInfo fortune = (FortuneInfo) object;
			if (fortune.childJxValues != null
					&& !fortune.childJxValues.isEmpty()) {
				int len = fortune.childJxValues.size();
				int[] values = new int[len];
				String[] months = new String[len];
				for (int i = 0; i < len; i++) {
					DateTitleInfo value = (DateTitleInfo) fortune.childJxValues
							.get(i);
					values[i] = value.jxValue;
					months[i] = String.valueOf(i + 1);
				}
				// Labels run 1..n by position, with the first shown as '初1'.
				months[0] = "初1";
				CalendarInfo calendar = CalendarInfo.getInstance();
				DateInfo date = calendar.Lunar(fortune.dateInfo);
				// Lunar day 15 highlights bar 14; this must come before setChartData, which
				// schedules the drawing that reads it.
				setHighlight(date.day - 1);
				setChartData(values, months);

				LunarInfo info = calendar
						.GetLunarInfoByYanLi(fortune.dateInfo);

				StringBuilder title = new StringBuilder();
				title.append("农历 ").append(info.tiangan).append(info.dizhi)
						.append("年 ");
				title.append(info.isLeepMonth() ? "闰" : "")
						.append(info.monthname).append("月");
				setTitleAndSubtitle(title.toString(),
						FortuneDateParser.parseFortuneDate(fortune.timeTitle));
			}
		} catch (Exception e) {
		}
	}

}
