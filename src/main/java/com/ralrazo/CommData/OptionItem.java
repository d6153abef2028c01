/*
 * A labeled option with an integer type; new options start out enabled.
 */
package com.ralrazo.CommData;

public class OptionItem {
	public int type;
	public String label;
	public boolean enabled = true;
}
