/*
 * Describes the TIP_MESSAGE columns as greenDAO Property constants, each pairing an ordinal, Java
 * type and entity field name with a column name. Only Id is marked as primary key, and the
 * ordinals match the cursor positions that readEntity reads.
 */
package com.nd.calendar.dbrepoist;

import de.greenrobot.dao.Property;

public class UserInfo_TipMessage$Properties {
	public static final Property Id = new Property(0, Long.class,
			"id", true, "_id");
	public static final Property Text = new Property(1, String.class, "text",
			false, "TEXT");
	public static final Property CityId = new Property(2, String.class, "cityId",
			false, "CITY_ID");
	public static final Property CityName = new Property(3, String.class,
			"cityName", false, "CITY_NAME");
	public static final Property PublishAt = new Property(4, String.class,
			"publishAt", false, "PUBLISH_AT");
	public static final Property ExpireAt = new Property(5, String.class,
			"expireAt", false, "EXPIRE_AT");
	public static final Property Act = new Property(6, String.class, "act", false,
			"ACT");
}
