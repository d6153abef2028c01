/*
 * Plain holder that the native library writes into directly through its public fields. The getters
 * only read them back.
 */
package com.ralrazo.CommData;

/**
 * Names of a lunar date as the native calendar library fills them: the year's stem, branch and
 * zodiac animal, the month name (正, 二 … 冬, 腊) and day name (初一 … 三十), and the leap flag.
 */
public class LunarInfo {

	/**
	 * Texts start as "", so an unfilled date gives empty names rather than null.
	 */
	public String tiangan = "";
	public String dizhi = "";
	public String shenxiao = "";
	public String monthname = "";
	public String dayname = "";
	/**
	 * False unless the library sets it.
	 */
	public boolean isLeepMonth;

	public String getTiangan() { return tiangan; }
	public String getDizhi() { return dizhi; }
	public String getShenxiao() { return shenxiao; }
	public String getMonthname() { return monthname; }
	public String getDayname() { return dayname; }
	public boolean isLeepMonth() { return isLeepMonth; }
}
