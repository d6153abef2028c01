/*
 * Holds a column's key, its label and an integer weight; weight is 0 until it is set, and no value
 * is checked.
 */
package com.nd.commplatform.login.ui;

public class ColumnInfo{
	
	private String key;
	
	private String label;
	
	private int weight;

	public int getWeight() {
		return weight;
	}

	public void setWeight(int weight) {
		this.weight = weight;
	}

	public void setKey(String key) {
		this.key = key;
	}

	public String getKey() {
		return key;
	}

	public void setLabel(String label) {
		this.label = label;
	}

	public String getLabel() {
		return label;
	}
	
}
