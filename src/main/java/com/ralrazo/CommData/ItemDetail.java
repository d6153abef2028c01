package com.ralrazo.CommData;

public class ItemDetail {
	final ItemCatalog owner;
	public String title;
	public String description;
	public int startPos;
	public int endPos;
	public String linkUrl;
	public String imageUrl;
	/** A forecast day's weather by day and by night, as names and as codes. */
	public String dayWeather = "";
	public String nightWeather = "";
	public String dayCondition = "";
	public String nightCondition = "";
	public int iconName;
	/** Highest and lowest temperature, in degrees Celsius as text. */
	public String highTemp = "";
	public String lowTemp = "";
	/** The day's weather in words (晴转多云), and with temperature and wind. */
	public String summary = "";
	public String text = "";
	/**
	 * Text fields start empty; startPos and endPos start at -1 to mean no range set.
	 */
	public ItemDetail(ItemCatalog catalog) {
		owner = catalog;
		title = "";
		description = "";
		linkUrl = "";
		imageUrl = "";
		startPos = -1;
		endPos = -1;
	}

}
