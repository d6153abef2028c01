/*
 * Declares the lookups on the bundled database. These cover the province, area and city tree,
 * searches by text, scenic spots, foreign countries and cities, and the almanac's yi/ji data with
 * its searches over ranges of days. Callers pass the collection to fill, and the int results come
 * from the implementation. The database reference is handed over through Init.
 */
package com.nd.calendar.module;

import com.ralrazo.CommData.AlmanacInfo;
import com.ralrazo.CommData.DateInfo;
import com.ralrazo.CommData.ItemData;
import com.nd.calendar.dbrepoist.IDatabaseRef;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

/**
 * The bundled data (CustomResult.db): the city tables and the almanac's yi/ji tables. City lists
 * hold NameCodeAlias items: code = the name shown, alias = the code, name = the parent's name.
 */
public interface ICoustoModule
{
	void Init(IDatabaseRef dbRef);
	IDatabaseRef getM_dataBaseRef();

	/**
	 * Each level's items carry the code the next level's call takes: a province's alias serves as
	 * provCode and an area's alias as areaCode.
	 */
	int GetAllProv(Vector list);
	int GetAllProvWithSort(Vector list, String sortBy);
	int GetAllAreaByprovcode(String provCode, Vector list);
	int GetAllCityByareacode(String areaCode, Vector list);
	/** Cities whose name or pinyin starts with msg. */
	int GetCityListByMsg(String msg, Vector list);
	/** Cities named name; each item's name is its province. */
	int GetCityByName(String name, ArrayList list);
	/**
	 * Scenic spots are found by the province's name rather than its code.
	 */
	int GetScenicByProvName(String provName, Vector list);
	int GetScenicsBySearch(String msg, Vector list);
	/**
	 * Fills two lists in one call, the continents and the countries, and sortBy orders them as in
	 * GetAllProvWithSort.
	 */
	int GetForeignCountryWithSort(List continents, List countries, String sortBy);
	/**
	 * Takes a country code from the items GetForeignCountryWithSort returns.
	 */
	int GetForeignCityByAreaCode(String countryCode, Vector list);
	int GetForeignCityBySearch(String msg, Vector list);

	/** The day's yi and ji lists and texts. */
	boolean GetYiAndJiInfo(DateInfo date, AlmanacInfo info);
	/** Yi, ji and the lunar date line (lunar text). */
	boolean getYJCInfo(DateInfo date, AlmanacInfo info);
	/** Yi and ji with the day's gan-zhi line ("year  month  day") and clash. */
	boolean GetCYJResult(DateInfo date, AlmanacInfo info);
	/** All yi/ji item names, in their order. */
	int GetConstantYuJiData(Vector names);
	/** The explanation of one yi/ji item; type is not used for the lookup. */
	boolean GetHuangLiYiJiExplanation(int type, String name, ItemData data);
	/** The explanation of an almanac term of that type (宜, 冲煞, 建除十二神, an hour's 甲子...): ItemData rows, url = heading, summary = text. */
	boolean GetHuangLiExplanation(int type, String name, Vector list);
	/** The days from start on (count days) whose yi (bYi) or ji list holds name. */
	int GetFromTimeToAnthoTimeYuJiInfo(DateInfo start, String name, Boolean bYi, Vector almanacs, Vector dates, int count);
	/** The same search over the days from begin to end. */
	int GetFromTimeToAnthoTimeYuJiInfo(DateInfo begin, DateInfo end, String name, boolean bYi, Vector almanacs, Vector dates);
	/**
	 * The wedding days from begin to end for a couple: days whose yi holds 嫁娶 and whose clash
	 * hits neither the man's nor the woman's zodiac animal.
	 */
	int GetMakeMatchResult(DateInfo begin, DateInfo end, String manShengXiao, String womanShengXiao, Vector almanacs, Vector dates);
	/**
	 * The directions of the day's gods: day recommend = 财神, hour yi = 福神, detail = 阳贵神 (men),
	 * short name = 阴贵神 (women), day of week = 喜神. Null when the day's gan-zhi is not to be had.
	 */
	AlmanacInfo getWealthyDirection(DateInfo date);
	/** The lucky days of the week starting on monday: date to its yi text. */
	LinkedHashMap getLuckDaysInWeek(DateInfo monday);
}
