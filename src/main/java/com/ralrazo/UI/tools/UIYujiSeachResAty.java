/*
 * Lists almanac days for a query chosen by the intent's nShowTpye: 0 searches a span of 30 days
 * for a 宜 condition, 1 searches one month for a 宜 or 忌 condition, and 2 finds wedding days for two
 * zodiac signs in one month. loadData fills two parallel vectors through the calendar controller,
 * then turns each day into a ListItem with date, lunar text, 宜 and 忌 lines and a clash note from
 * buildClashText, and hands them to YujiAdapter.
 */
package com.ralrazo.UI.tools;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.ralrazo.CommData.AlmanacInfo;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.ListItem;
import com.ralrazo.CommData.LunarInfo;
import com.ralrazo.Control.YujiAdapter;
import com.ralrazo.UI.R;
import com.ralrazo.UIBase.UIBaseAty;
import com.nd.calendar.util.CalendarInfo;
import com.nd.calendar.util.ComfunHelp;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class UIYujiSeachResAty extends UIBaseAty {

	List<ListItem> resultItems = null;
	private YujiAdapter adapter = null;
	private ListView resultList = null;
	private TextView titleText = null;
	private TextView dateText = null;
	private Button closeButton;
	/**
	 * Stays -1 only until loadData reads the extra, which defaults to 1.
	 */
	private int showType = -1;
	private String searchCondition; // 页面获取的条件
	
	private String buildClashText(AlmanacInfo almanac,int clashedAge,String clashGans, DateInfo date){
		String scc = almanac.getDayGanZhi();
		StringBuilder clashText = new StringBuilder();
		if(clashText.length() > 0)
			clashText.delete(0, clashText.length());
		// Uses the first two characters of the day's ganzhi and repeats the second; a shorter
		// string throws into loadData's catch.
		clashText.append(scc.substring(0, 2) + "日将冲到所有的" + scc.substring(1, 2) + "，");
		clashText.append("而" + clashedAge);
		// Ages up to 30 also list the age 60 years on, one sexagenary cycle later.
		if (clashedAge <= 30)
			clashText.append("、" + (clashedAge+60));
		// The current lunar year counts as age 1: with clashedAge 25 the years are Y-24 and,
		// because 25 ≤ 30, also Y-84, where Y is the lunar year of date.
		int yy = CalendarInfo.getInstance().Lunar(date).getYear() - clashedAge + 1;
		clashText.append("岁").append("（对应").append(yy);
		if (clashedAge <= 30)
			clashText.append("、" + (yy-60));
		clashText.append(clashGans)
		.append("年）").append("是更厉害的正冲——即”天克地冲“（天干受克，地支受冲）").append("\n\n");
		return clashText.toString();
	}

	void initViews() {
		adjustViewLayout(R.id.mainLayout);
		resultList = (ListView) findViewById(R.id.listDateInfo);
		closeButton = (Button) findViewById(R.id.widgetTitleBack);
		titleText = (TextView)findViewById(R.id.searchTitle);
		dateText = (TextView)findViewById(R.id.month);
		closeButton.setOnClickListener(new YujiSearchBackListener(this));
	}

	void loadData() {
		try {
			searchCondition = getIntent().getStringExtra("strCon");
			showType = getIntent().getIntExtra("nShowTpye", 1);
			DateInfo sTime = new DateInfo();
			DateInfo eTime = new DateInfo();
			Vector<AlmanacInfo> lstalmanaeInfo = new Vector<AlmanacInfo>();
			Vector<DateInfo> ldateinfo = new Vector<DateInfo>();
			if (showType == 0) {
				titleText.setText("宜：" + searchCondition);
				// Today is passed first and the shifted date second, the reverse of the month
				// queries' order.
				sTime = ComfunHelp.SetDateDeiff(30, CalendarInfo.GetSysDateInfo());
				eTime = CalendarInfo.GetSysDateInfo();
				controller.getCalendarData().GetFromTimeToAnthoTimeYuJiInfo(eTime, sTime, searchCondition, true,
						lstalmanaeInfo, ldateinfo);
			} else if (showType == 1) {
				((TextView)findViewById(R.id.widgetTitle)).setText("黄历查询");
				boolean isYi = getIntent().getBooleanExtra("bIsyi", true);
				titleText.setText((isYi ? "宜：" : "忌：") + searchCondition);
				// The DateInfo from the intent is moved to day 1, so the search spans that month
				// up to the day GetMonthData returns.
				sTime = (DateInfo) getIntent().getSerializableExtra("com.ralrazo.UICalendarHuLiMoreInfoAty.userInfo");
				sTime.day = 1;
				eTime.year = sTime.year;
				eTime.month = sTime.month;
				eTime.day = CalendarInfo.GetMonthData(sTime.year, sTime.month);
				// %02d pads the month, e.g. 3 shows as 03.
				dateText.setText(String.format("%d-%02d", sTime.year, sTime.month));
				controller.getCalendarData().GetFromTimeToAnthoTimeYuJiInfo(sTime, eTime, searchCondition, isYi,
						lstalmanaeInfo, ldateinfo);
			} else if (showType == 2) {
				
				((TextView)findViewById(R.id.widgetTitle)).setText("结婚吉日");
				titleText.setText("宜：结婚");
				String sMen = getIntent().getStringExtra("strMen");
				String sWomen = getIntent().getStringExtra("strWomen");
				sTime = (DateInfo) getIntent().getSerializableExtra("com.ralrazo.UICalendarHuLiMoreInfoAty.userInfo");
				sTime.day = 1;
				eTime.year = sTime.year;
				eTime.month = sTime.month;
				eTime.day = CalendarInfo.GetMonthData(sTime.year, sTime.month);
				dateText.setText(String.format("%d-%02d", sTime.year, sTime.month));
				// The same two vectors are filled from both signs over the month.
				controller.getCalendarData().GetMakeMatchResult(sTime, eTime, sMen, sWomen, lstalmanaeInfo, ldateinfo);
			}

			resultItems = new ArrayList<ListItem>();
			CalendarInfo info = CalendarInfo.getInstance();
			// lstalmanaeInfo and ldateinfo are read at the same index, so they must stay equal in
			// length and order.
			for (int i = 0; i < lstalmanaeInfo.size(); i++) {
				ListItem it = new ListItem();
				AlmanacInfo al = lstalmanaeInfo.get(i);
				// Feeds two-character slices at offsets 0 and 10 of the ganzhi text to
				// CalendarInfo before reading the clashed age and years.
				info.setGanZhiYear(al.getGanZhiText().substring(0, 2), al.getGanZhiText().substring(10, 12));
				int age = info.getClashedAge();
				DateInfo dt = ldateinfo.get(i);
				// The clash note is shared by chong and thirdLine, as 宜 and 忌 are shared below.
				it.chong = it.thirdLine = buildClashText(al, age, info.getClashYear(), dt);
				LunarInfo li = CalendarInfo.getInstance().GetLunarInfoByYanLi(dt);
				it.title = dt.year + "." + dt.month + "." + dt.day;
				// Zero-padded key, e.g. year Y, month 3, day 7 gives Y-03-07.
				it.explainKey = String.format("%d-%02d-%02d", dt.year, dt.month, dt.day);
				it.subtitle = CalendarInfo.DayOfWeek(dt) + " " + al.getLunarText()
						+ al.getGanZhiText().replace("  ", " ") + " " + li.getShenxiao();
				it.yi = it.firstLine = al.getYi();
				it.ji = it.secondLine = al.getJi();
				it.explainDate = al.getDayGanZhi();
				resultItems.add(it);
			}
			adapter = new YujiAdapter(resultList.getContext(), resultItems);
			// 点击事件
			adapter.setClickListeners(new HuangLiTitleClickListener(this), new YujiSearchResultClickListener(this));
			resultList.setAdapter(adapter);
			// An empty result shows the empty tip in place of the list.
			if (resultItems.size() < 1) {
				findViewById(R.id.emptytip).setVisibility(View.VISIBLE);
				resultList.setVisibility(View.GONE);
			}
		} catch (Exception e) {
			// A failure anywhere in loading is printed, and the list may stay without an adapter.
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.style_result);
		initViews();
		loadData();
		showMessage("YujiSeachRes");
	}
}
