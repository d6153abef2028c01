/*
 * Process-wide settings held in static state: an enabled flag and a channel string kept here,
 * while the app id is read from and written to the shared ComDataDef.CalendarData.APPID field.
 */
package com.ralrazo.CommData;

import com.nd.calendar.common.ComDataDef;

public final class AppConfig
{
	private static boolean enabled=true;
	
	private static String channel="91mobile";
	
	public static final int getAppId()
	{
		return ComDataDef.CalendarData.APPID;
	}
	
	public static void setAppId(int id)
	{
		ComDataDef.CalendarData.APPID=id;
	}

	public static void setChannel(String channel)
	{
		AppConfig.channel=channel;
	}

	public static void setEnabled(boolean enabled)
	{
		AppConfig.enabled=enabled;
	}

	public static int getAppIdValue()
	{
		return ComDataDef.CalendarData.APPID;
	}
	
	public static boolean isEnabled()
	{
		return AppConfig.enabled;
	}
}
