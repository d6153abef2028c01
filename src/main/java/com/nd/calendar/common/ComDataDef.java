package com.nd.calendar.common;

import com.nd.calendar.R;

/** Fixed data of the calendar: the app id, almanac titles, zodiac names and popular cities. */
public class ComDataDef {

	public static class CalendarData {
		/** The app id the calendar's server requests carry; AppConfig may change it. */
		public static int APPID = 117087;
	}

	public static class CoustomData {
		/** The twelve zodiac animals, in earthly-branch order from 子. */
		public static final String[] SHEXIAO = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

		/** The animal a day of each earthly branch clashes with, by branch index. */
		public static final String[] TwelveClash = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};

		/** Titles of the almanac's sections; 12 is the hours' luck. */
		public static final String[] HL_TITLE_LIST = {"宜", "忌", "冲煞", "值神", "五行", "建除十二神",
				"二十八星宿", "胎神", "吉神宜趋", "凶神宜忌", "彭祖百忌", "今日节气", "时辰吉凶"};

		/** The explanation type of each section of HL_TITLE_LIST; -1 has no explanation page. */
		public static final int[] HL_TYPE_INDEX = {1, 2, 4, 5, 6, 7, 8, 10, 11, 12, 3, 9, 13};

		/** Popular cities: {name, city code}. */
		public static final String[][] POPULAR_CITIES = {
				{"北京", "101010100"}, {"上海", "101020100"}, {"广州", "101280101"},
				{"深圳", "101280601"}, {"杭州", "101210101"}, {"成都", "101270101"}};

		/** Popular scenic areas: {name, scenic code}. */
		public static final String[][] POPULAR_SCENIC = {
				{"故宫", "10101010001"}, {"八达岭长城", "10101010002"}, {"外滩", "10102010001"},
				{"西湖", "10121010001"}, {"九寨沟", "10127010001"}};

		/** Popular foreign cities: {name, city code}. */
		public static final String[][] POPULAR_FOREIGN_CITY = {
				{"东京", "W0101"}, {"伦敦", "W0301"}, {"纽约", "W0401"}};

		/** Images of the digits 0 to 9 drawn on widget clocks. */
		public static final int[] m_NumberIds = {R.drawable.widget_num_0, R.drawable.widget_num_1,
				R.drawable.widget_num_2, R.drawable.widget_num_3, R.drawable.widget_num_4,
				R.drawable.widget_num_5, R.drawable.widget_num_6, R.drawable.widget_num_7,
				R.drawable.widget_num_8, R.drawable.widget_num_9};
	}
}
