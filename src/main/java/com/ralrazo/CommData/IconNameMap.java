package com.ralrazo.CommData;

import java.util.HashMap;

/**
 * Fills its entries once, when the map is constructed.
 */
class IconNameMap extends HashMap
{
	IconNameMap()
	{
		put("bk", 2130837564);
		put("one", 2130837538);
		put("two", 2130837539);
		put("three", 2130837540);
		put("four", 2130837541);
		put("five", 2130837542);
		put("2013", 2130837543);
	}
}
