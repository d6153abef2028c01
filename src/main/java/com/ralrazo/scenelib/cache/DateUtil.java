/*
 * Builds short text for the current day: a month/day string and a weekday name taken from a string
 * array resource. Both methods return an empty string if anything throws.
 */
package com.ralrazo.scenelib.cache;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import com.torlenor.weather.R;

public class DateUtil
{
  public static String getShortDate()
  {
    String result = "";
    try
    {
      Date df = new Date();
      Calendar cDefaultTime = Calendar.getInstance();
      cDefaultTime.setTime(df);
      // "MM/dd" gives a zero-padded month and day, e.g. March 5 becomes "03/05".
      SimpleDateFormat sdfOut = new SimpleDateFormat("MM/dd");
      result = sdfOut.format(df);
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return result;
  }
  
  public static String getWeekdayName(Context context)
  {
    String result = "";
    try
    {
      Date df = new Date();
      Calendar cDefaultTime = Calendar.getInstance();
      cDefaultTime.setTime(df);
      
      // weekday names array resource, Monday first
      String[] arrayOfString = context.getResources().getStringArray(R.array.week_chinese);
      // Calendar numbers Sunday 1 through Saturday 7, so each day shifts down by two and Sunday
      // wraps to the last index, 6; e.g. Wednesday (4) reads index 2. An array shorter than seven
      // entries throws, and the exception is caught, giving "".
      switch (cDefaultTime.get(Calendar.DAY_OF_WEEK))
      {
      case 2: 
        result = arrayOfString[0];
        break;
      case 3: 
        result = arrayOfString[1];
        break;
      case 4: 
        result = arrayOfString[2];
        break;
      case 5: 
        result = arrayOfString[3];
        break;
      case 6: 
        result = arrayOfString[4];
        break;
      case 7: 
        result = arrayOfString[5];
        break;
      case 1: 
        result = arrayOfString[6];
        break;
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
    return result;
  }
}
