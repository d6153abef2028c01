/*
 * parse reads the file once with a pull parser and keeps only the first Widget section whose Size
 * and Screen both match. It fills elements with a parallel list of click ids, fills textItems and
 * the background, and stops at that section's end tag. resolve then tests those lists in order,
 * images before texts. Each parse clears the previous lists first, and the stream is always
 * closed.
 */
package com.ralrazo.Widget.skin;

import android.graphics.Rect;
import android.util.Xml;

import org.xmlpull.v1.XmlPullParser;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads a widget skin's skin.xml and maps clicks on the rendered widget to hot-area ids.
 * <p>
 * The file holds one &lt;Skins&gt; root (NumberFromRes / WeatherFromRes: take digits and weather
 * icons from the app's resources) with one &lt;Widget Size="4x1" [Screen="480*800"] Width Height
 * [BackgroundEmbedded]&gt; per widget size, each with a &lt;Background Rect&gt;, &lt;Image Name Rect
 * [Label] [Click]&gt; elements and &lt;Text Name Text X Y Size Color Align MaxLength Shadow
 * ShadowColor ShadowDx ShadowDy ShadowRadius [Click]&gt; items. Click ids: 1 city, 2 weather,
 * 3 time, 4 date, 5 yi/ji.
 */
public class ClickResolver {
	/**
	 * elements and clickIds are filled together, so index i in one matches index i in the other.
	 */
	private final List elements = new ArrayList();
	private final List textItems = new ArrayList();
	private final List clickIds = new ArrayList();
	/**
	 * Set from the section's Background element, or built to cover the whole widget when the
	 * section has none.
	 */
	public SkinElementState backgroundElement;
	private int width;
	private int height;
	private boolean resourceNumbers;
	private boolean resourceWeather;
	private boolean backgroundEmbedded;

	/**
	 * Parses the section for widget size sizeName and screen screenKey ("" matches a section
	 * without Screen). Returns false when the file holds no such section.
	 */
	public boolean parse(InputStream stream, String screenKey, String sizeName) {
		elements.clear();
		textItems.clear();
		clickIds.clear();
		// width, height and the BackgroundEmbedded flag change only when a matching section is
		// found.
		backgroundElement = null;
		boolean found = false;
		boolean inSection = false;
		try {
			XmlPullParser parser = Xml.newPullParser();
			parser.setInput(stream, "UTF-8");
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				// The end of the matching section stops parsing, so a later section with the same
				// size and screen is never read; end tags of other sections are passed over.
				if (event == XmlPullParser.END_TAG && "Widget".equalsIgnoreCase(parser.getName())) {
					if (inSection)
						break;
					continue;
				}
				if (event != XmlPullParser.START_TAG)
					continue;
				String tag = parser.getName();
				if ("Skins".equalsIgnoreCase(tag)) {
					// Read from the root, before any Widget section, so they apply to the whole
					// file.
					resourceNumbers = "true".equalsIgnoreCase(attr(parser, "NumberFromRes"));
					resourceWeather = "true".equalsIgnoreCase(attr(parser, "WeatherFromRes"));
				} else if ("Widget".equalsIgnoreCase(tag)) {
					String screen = attr(parser, "Screen");
					// Size is compared without case and Screen exactly. A missing Screen attribute
					// and a null screenKey both compare as empty, so a null key picks the section
					// that has no Screen.
					inSection = sizeName != null && sizeName.equalsIgnoreCase(attr(parser, "Size"))
							&& (screen == null ? "" : screen).equals(screenKey == null ? "" : screenKey);
					if (inSection) {
						found = true;
						width = toInt(attr(parser, "Width"));
						height = toInt(attr(parser, "Height"));
						backgroundEmbedded = "true".equalsIgnoreCase(attr(parser, "BackgroundEmbedded"));
					}
				} else if (inSection && ("Background".equalsIgnoreCase(tag) || "Image".equalsIgnoreCase(tag))) {
					SkinElementState e = new SkinElementState();
					e.name = attr(parser, "Name");
					e.label = attr(parser, "Label");
					e.bounds = toRect(attr(parser, "Rect"));
					// clipBounds starts as the same Rect object as bounds, so changing either one
					// in place changes both.
					e.clipBounds = e.bounds;
					e.enabled = true;
					if ("Background".equalsIgnoreCase(tag)) {
						// A later Background in the same section replaces an earlier one; a
						// Background gets no click id.
						backgroundElement = e;
					} else {
						elements.add(e);
						// A missing or non-numeric Click gives 0, which resolve treats as not
						// clickable.
						clickIds.add(Integer.valueOf(toInt(attr(parser, "Click"))));
					}
				} else if (inSection && "Text".equalsIgnoreCase(tag)) {
					TextItem item = new TextItem();
					item.name = attr(parser, "Name");
					item.text = attr(parser, "Text");
					item.x = toInt(attr(parser, "X"));
					item.y = toInt(attr(parser, "Y"));
					item.textSize = toInt(attr(parser, "Size"));
					item.color = toColor(attr(parser, "Color"));
					String align = attr(parser, "Align");
					// Align defaults to "left"; any other value is kept as written.
					item.align = align == null ? "left" : align;
					item.maxLength = toInt(attr(parser, "MaxLength"));
					item.hasShadow = "true".equalsIgnoreCase(attr(parser, "Shadow"));
					item.shadowColor = toColor(attr(parser, "ShadowColor"));
					item.shadowDx = toInt(attr(parser, "ShadowDx"));
					item.shadowDy = toInt(attr(parser, "ShadowDy"));
					item.shadowRadius = toInt(attr(parser, "ShadowRadius"));
					// parse sets no clipBounds on a text, and resolve needs one that contains the
					// point before it returns this id.
					item.clickId = toInt(attr(parser, "Click"));
					textItems.add(item);
				}
			}
		} catch (Exception e) {
			// Any parse or I/O error reports no section found, although the lists may still hold
			// part of a section.
			e.printStackTrace();
			return false;
		} finally {
			try {
				stream.close();
			} catch (Exception e) {
			}
		}
		if (found && backgroundElement == null) {
			// Example: Width 320 and Height 100 with no Background give bounds (0, 0, 320, 100).
			backgroundElement = new SkinElementState();
			backgroundElement.bounds = new Rect(0, 0, width, height);
		}
		// A matching section whose Width or Height is missing, non-numeric or 0 still reports
		// false, even though the lists stay filled.
		return found && width > 0 && height > 0;
	}

	/** The hot-area id of the first element or text whose area holds (x, y); 0 when none does. */
	public int resolve(int x, int y) {
		for (int i = 0; i < elements.size(); i++) {
			SkinElement e = (SkinElement) elements.get(i);
			int id = ((Integer) clickIds.get(i)).intValue();
			// The first hit in file order wins, so where areas overlap, the earlier element takes
			// the click.
			if (id > 0 && e.clipBounds != null && e.clipBounds.contains(x, y))
				return id;
		}
		for (int i = 0; i < textItems.size(); i++) {
			TextItem t = (TextItem) textItems.get(i);
			if (t.clickId > 0 && t.clipBounds != null && t.clipBounds.contains(x, y))
				return t.clickId;
		}
		return 0;
	}

	public List getElements() {
		return elements;
	}

	public List getTextItems() {
		return textItems;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public boolean usesResourceNumbers() {
		return resourceNumbers;
	}

	public boolean usesResourceWeather() {
		return resourceWeather;
	}

	public boolean isBackgroundEmbedded() {
		return backgroundEmbedded;
	}

	private static String attr(XmlPullParser parser, String name) {
		return parser.getAttributeValue(null, name);
	}

	private static int toInt(String s) {
		try {
			return s == null ? 0 : Integer.parseInt(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static int toColor(String s) {
		try {
			// The hex is read as a long and then narrowed to int, so an AARRGGBB value such as
			// FF000000 becomes the negative int Android uses for that color. A leading # or 0x
			// fails to parse and gives 0.
			return s == null ? 0 : (int) Long.parseLong(s.trim(), 16);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/** "left,top,right,bottom" */
	private static Rect toRect(String s) {
		Rect r = new Rect();
		if (s != null) {
			// Example: "10,20,110,60" gives a rect 100 wide and 40 high. Any count other than four
			// parts leaves an empty rect at 0,0.
			String[] p = s.split(",");
			if (p.length == 4)
				r.set(toInt(p[0]), toInt(p[1]), toInt(p[2]), toInt(p[3]));
		}
		return r;
	}
}
