/*
 * Plain public fields with no methods or checks; textSize starts at 20 and align at "left", and
 * every other field starts at Java's zero, false or null default.
 */
package com.ralrazo.Widget.skin;

/**
 * One text entry of a widget skin: the text with its $ placeholders, where and how it is drawn.
 * bounds/clipBounds are filled in when the text is drawn, so clicks can be matched to it.
 */
public class TextItem extends SkinElement {
	public String text;
	public int x;
	public int y;
	public int textSize = 20;
	public int color;
	public String align = "left";
	public int maxLength;
	public boolean hasShadow;
	public int shadowColor;
	public int shadowDx;
	public int shadowDy;
	public int shadowRadius;
	/** Hot-area id a click on this text resolves to; 0 for none. */
	public int clickId;
}
