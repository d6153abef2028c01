/*
 * Pairs a solar term's date and time with its name.
 */
package com.ralrazo.Control;

import java.util.Date;

class JieQiInfo {
	
	public JieQiInfo(Date date, String name) {
		solarTermDate = date;
		solarTermName = name;
	}
	
	public Date solarTermDate;
	public String solarTermName;
}
