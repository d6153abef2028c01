/*
 * Plain text fields of one holiday row, filled by whoever builds the list.
 */
package com.ralrazo.Control;

/**
 * One row of the holiday lists: a festival of a year, or a year of a festival.
 */
public class HolidayItem {
	public String title;
	public String subtitle;
	/** yyyy-MM-dd. */
	public String date;
	public String detail;
}
