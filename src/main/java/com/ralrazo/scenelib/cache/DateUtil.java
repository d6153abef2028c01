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
    String localObject = "";
    try
    {
      Date df = new Date();
      Calendar cDefaultTime = Calendar.getInstance();
      cDefaultTime.setTime(df);
      SimpleDateFormat sdfOut = new SimpleDateFormat("MM/dd");
      localObject = sdfOut.format(df);
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localObject;
  }
  
  public static String getWeekdayName(Context context)
  {
    String localObject = "";
    try
    {
      Date df = new Date();
      Calendar cDefaultTime = Calendar.getInstance();
      cDefaultTime.setTime(df);
      
      // weekday names array resource, Monday first
      String[] arrayOfString = context.getResources().getStringArray(R.array.week_chinese);
      switch (cDefaultTime.get(Calendar.DAY_OF_WEEK))
      {
      case 2: 
        localObject = arrayOfString[0];
        break;
      case 3: 
        localObject = arrayOfString[1];
        break;
      case 4: 
        localObject = arrayOfString[2];
        break;
      case 5: 
        localObject = arrayOfString[3];
        break;
      case 6: 
        localObject = arrayOfString[4];
        break;
      case 7: 
        localObject = arrayOfString[5];
        break;
      case 1: 
        localObject = arrayOfString[6];
        break;
      }
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
    return localObject;
  }
}
