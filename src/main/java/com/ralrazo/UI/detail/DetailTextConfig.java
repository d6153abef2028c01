/*
 * Plain holder of a key and a raw map, printable through toString.
 */
package com.ralrazo.UI.detail;

import java.util.Map;

public class DetailTextConfig {
	public String key;
	public Map map;

	@Override
	public String toString() {
		return "DetailTextConfig [key=" + key + ", map=" + map + "]";
	}


}
