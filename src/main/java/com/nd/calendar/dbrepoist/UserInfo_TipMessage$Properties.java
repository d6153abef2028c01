package com.nd.calendar.dbrepoist;

/**
 * The first constructor argument matches the column position in createTable and readEntity. The
 * last string matches the column name used in the SQL.
 */
public class UserInfo_TipMessage$Properties {
	public static final a.a.a.a_2 Id = new a.a.a.a_2(0, Long.class,
			"id", true, "_id");
	public static final a.a.a.a_2 Text = new a.a.a.a_2(1, String.class, "text",
			false, "TEXT");
	public static final a.a.a.a_2 CityId = new a.a.a.a_2(2, String.class, "cityId",
			false, "CITY_ID");
	public static final a.a.a.a_2 CityName = new a.a.a.a_2(3, String.class,
			"cityName", false, "CITY_NAME");
	public static final a.a.a.a_2 PublishAt = new a.a.a.a_2(4, String.class,
			"publishAt", false, "PUBLISH_AT");
	public static final a.a.a.a_2 ExpireAt = new a.a.a.a_2(5, String.class,
			"expireAt", false, "EXPIRE_AT");
	public static final a.a.a.a_2 Act = new a.a.a.a_2(6, String.class, "act", false,
			"ACT");
}
