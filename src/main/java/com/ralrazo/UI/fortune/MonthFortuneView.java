/*
 * Fills the chart with one bar per entry of childJxValues, labelled by each entry's dateTitle, and
 * highlights the entry matching the current lunar month; childJxValues must be non-null.
 */
package com.ralrazo.UI.fortune;

import android.content.Context;

import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.LunarInfo;
import com.ralrazo.CommData.fate.DateTitleInfo;
import com.ralrazo.CommData.fate.FortuneInfo;
import com.nd.calendar.util.CalendarInfo;

public class MonthFortuneView extends FortuneChartView {

	public MonthFortuneView(Context context) {
		super(context);
	}

	@Override
	public void bind(Object object) {
		FortuneInfo fortune = (FortuneInfo) object;
		int len = fortune.childJxValues.size();
		int[] values = new int[len];
		String[] months = new String[len];
		CalendarInfo calendar = CalendarInfo.getInstance();
		DateInfo date = calendar.Lunar(fortune.dateInfo);
		StringBuilder builder = new StringBuilder();
		// Builds the match key, such as '3月' or '闰3月'. Titles lacking '月' get it appended so that
		// '3' also matches. With no match, index stays -1 and no bar is highlighted.
		builder.append(date.isRunYue ? "闰" : "").append(date.month).append("月");
		String month = builder.toString();
		int index = -1;
		for (int i = 0; i < len; i++) {
			DateTitleInfo value = (DateTitleInfo) fortune.childJxValues.get(i);
			values[i] = value.jxValue;
			months[i] = value.dateTitle;
			if (months[i].lastIndexOf("月") == -1) {
				months[i] += "月";
			}
			boolean isSelected = month.equals(months[i]);
			if (isSelected) {
				index = i;
			}
		}
		setHighlight(index);
		setChartData(values, months);
		LunarInfo info = calendar.GetLunarInfoByYanLi(fortune.dateInfo);
		setTitleAndSubtitle("农历 " + info.tiangan + info.dizhi + "年",
				FortuneDateParser.parseFortuneDate(fortune.timeTitle));
	}

}
