package com.telmemex.assistant.mobile.market.util.npk;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserFactory;

import java.io.FileInputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Reads an NPK's npk.xml: {@code <npk><app dir="D" apk="A.apk"><file name="F" target="/sdcard/.."/></app></npk>}.
 * Null when the file cannot be read.
 */
public class NpkConfigParser {
	public static List<NpkConfigEntry> parse(String path) {
		List<NpkConfigEntry> list = new ArrayList<NpkConfigEntry>();
		try {
			FileInputStream in = new FileInputStream(path);
			try {
				XmlPullParser p = XmlPullParserFactory.newInstance().newPullParser();
				p.setInput(in, "UTF-8");
				NpkConfigEntry cur = null;
				for (int ev = p.getEventType(); ev != XmlPullParser.END_DOCUMENT; ev = p.next()) {
					if (ev != XmlPullParser.START_TAG) {
						continue;
					}
					if ("app".equals(p.getName())) {
						cur = new NpkConfigEntry();
						cur.dir = p.getAttributeValue(null, "dir");
						cur.apkName = p.getAttributeValue(null, "apk");
						list.add(cur);
					} else if ("file".equals(p.getName()) && cur != null) {
						cur.fileMap.put(p.getAttributeValue(null, "name"), p.getAttributeValue(null, "target"));
					}
				}
			} finally {
				in.close();
			}
		} catch (Exception e) {
			return null;
		}
		return list;
	}
}
