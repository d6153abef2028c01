/*
 * Holds four public strings, all null until assigned.
 */
package com.ralrazo.CommData;

public class TextFields {
	public String first;
	public String second;
	public String third;
	public String fourth;
}
