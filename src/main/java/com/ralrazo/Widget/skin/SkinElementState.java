/*
 * Adds an enabled flag and a text label to the element data.
 */
package com.ralrazo.Widget.skin;

public class SkinElementState extends SkinElement {
	public boolean enabled;
	public String label;
}
