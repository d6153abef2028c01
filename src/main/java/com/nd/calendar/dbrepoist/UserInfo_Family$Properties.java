/*
 * Describes the ten columns of the FAMILY table as greenDAO Property objects. Each gives the
 * ordinal, Java type, entity field name, primary-key flag and SQL column name. The ordinals match
 * the cursor offsets in UserInfo_Family.readEntity, and Id is the only key, mapped to the _id
 * column.
 */
package com.nd.calendar.dbrepoist;

import de.greenrobot.dao.Property;

public class UserInfo_Family$Properties
{
	public static final Property Id = new Property (0, Long.class, "id", true, "_id");
	public static final Property Name = new Property (1, String.class, "name", false, "NAME");
	public static final Property Tel = new Property (2, String.class, "tel", false, "TEL");
	public static final Property Label = new Property (3, String.class, "label", false, "LABEL");
	public static final Property Qq = new Property (4, String.class, "qq", false, "QQ");
	public static final Property City = new Property (5, String.class, "city", false, "CITY");
	public static final Property Sex = new Property (6, String.class, "sex", false, "SEX");
	public static final Property Age = new Property (7, String.class, "age", false, "AGE");
	public static final Property ShareMode = new Property (8, String.class, "shareMode", false, "SHARE_MODE");
	public static final Property IsAdd = new Property (9, String.class, "isAdd", false, "IS_ADD");
}
