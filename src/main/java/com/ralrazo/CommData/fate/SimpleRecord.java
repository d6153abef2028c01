/*
 * Plain record of five public fields, in which -1 and null mark unset values.
 */
package com.ralrazo.CommData.fate;

public class SimpleRecord {
	public int kind = -1;
	public String text = null;
	public String extra = null;
	public int level = -1;
	public String note = null; 
	
	public SimpleRecord() {}
}
