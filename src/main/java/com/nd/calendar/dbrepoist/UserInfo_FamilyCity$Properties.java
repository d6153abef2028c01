/*
 * Column descriptors for FAMILY_CITY: ordinals 0 to 2 match readEntity's offsets, and Id is the
 * _id key.
 */
package com.nd.calendar.dbrepoist;

import de.greenrobot.dao.Property;

public class UserInfo_FamilyCity$Properties
{
	public static final Property Id = new Property (0, Long.class, "id", true, "_id");
	public static final Property Family = new Property (1, String.class, "family", false, "FAMILY");
	public static final Property City = new Property (2, String.class, "city", false, "CITY");
}
