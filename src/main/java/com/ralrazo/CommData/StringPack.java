/*
 * Plain holder of four independent strings (name, value, label, extra) with a getter and setter
 * for each. It does no validation or parsing.
 */
package com.ralrazo.CommData;

public class StringPack{
	private String name;
	private String value;
	private String label;
	private String extra;
	
	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getLabel() {
		return label;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getExtra() {
		return extra;
	}

	public void setExtra(String extra) {
		this.extra = extra;
	}

}
