/*
 * Three texts for one date, one for each calendar; each starts as "" so a date without festivals
 * never holds null.
 */
package com.ralrazo.CommData;

/**
 * The festivals of one solar date, by calendar: lunar (strNlFtv), solar (strGlFtv) and solar
 * term (strJqFtv). Several festivals of one kind are separated by a space; none is "".
 */
public class FestivalInfo {

	public String strNlFtv = "";
	public String strGlFtv = "";
	public String strJqFtv = "";
}
