/*
 * Pairs a family with its selected state in the popup grid.
 */
package com.ralrazo.UI.weather.family;

import com.nd.calendar.greendao.Family;

public class FamilyItem {
	public Family family;
	public Boolean selected;
}
