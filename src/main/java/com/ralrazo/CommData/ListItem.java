/*
 * Plain holder with no logic: every field is public text, null until the code that builds the
 * search result fills it.
 */
package com.ralrazo.CommData;

/** One day of a yi/ji search result: the date, its almanac lines and what opens on a tap. */
public class ListItem {
	public String title;
	public String subtitle;
	public String summary;
	public String firstLine;
	public String secondLine;
	public String thirdLine;
	public String dateText;
	public String dateKey;
	public String dayGanZhi;
	public String clashText;
	public String yi;
	public String ji;
	public String chong;
	public String explainDate;
	public String explainKey;
}
