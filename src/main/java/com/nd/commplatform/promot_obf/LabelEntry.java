/*
 * Mutable pair of a text label and an integer count.
 */
package com.nd.commplatform.promot_obf;

public class LabelEntry
{
	public String label;
	public int count;
}
