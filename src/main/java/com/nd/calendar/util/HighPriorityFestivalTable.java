/*
 * A SparseArray filled once in the constructor; a cell looks up its month and day, e.g. month 10
 * day 1 as key 1001, and gets null for days without such a festival.
 */
package com.nd.calendar.util;

import android.util.SparseArray;

/**
 * Solar festivals that take the place of the lunar text in a calendar cell, keyed by
 * month * 100 + day.
 */
public class HighPriorityFestivalTable extends SparseArray<String> {

	public HighPriorityFestivalTable() {
		put(101, "元旦");
		put(214, "情人节");
		put(308, "妇女节");
		put(312, "植树节");
		put(401, "愚人节");
		put(501, "劳动节");
		put(504, "青年节");
		put(601, "儿童节");
		put(701, "建党节");
		put(801, "建军节");
		put(910, "教师节");
		put(1001, "国庆节");
		put(1224, "平安夜");
		put(1225, "圣诞节");
	}
}
