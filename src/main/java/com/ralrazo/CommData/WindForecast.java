/*
 * Keeps a seven-day wind forecast starting from yesterday in the city's local time. initDays fills
 * seven fresh WindDay slots with labels and "M.d" dates. The constructor calls it with cityName
 * still null; load sets cityName and calls it again through parseWindJson. parseWindJson places
 * each "vecwind" entry into a slot by its day distance from yesterday. getWindText then joins a
 * slot's directions and hands the two force texts to formatWind, which merges them into one level
 * or range.
 */
package com.ralrazo.CommData;

import android.text.TextUtils;

import com.nd.calendar.util.CalendarInfo;
import com.nd.calendar.util.ComfunHelp;
import com.nd.calendar.util.StringHelp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.json.JSONArray;
import org.json.JSONObject;

//带日期的风力
public class WindForecast {
	/**
	 * Reused by every initDays call, which resets its time zone to the device default each time.
	 */
	final SimpleDateFormat dateFormat = new SimpleDateFormat("M.d");
	private String summary = "";
	private List days = new ArrayList();
	
	private String cityName = null;
	private int selectedIndex;
	
	public WindForecast(){
		initDays();
	}
	
	public int getSelectedIndex() {
		return selectedIndex;
	}

	public void setSelectedIndex(int selectedIndex) {
		this.selectedIndex = selectedIndex;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}
	
	/**
	 * Changes both arguments in place by zeroing hours, minutes and seconds. It then divides the
	 * seconds difference by 86400, truncating. For example, yesterday midnight and the midnight
	 * two days later give 172800 / 86400 = 2.
	 */
	private long daysBetween(Date date1 , Date date2){
		date1.setHours(0);
		date1.setMinutes(0);
		date1.setSeconds(0);
		date2.setHours(0);
		date2.setMinutes(0);
		date2.setSeconds(0);
		long diff = date2.getTime()/1000 - date1.getTime()/1000;
		long days = diff / (60 * 60 * 24);
		
		return days;
	}
	
	/// 注意这里获得的数据中带"转"的，要去掉后面的
	private String formatWind(WindDay windDay) {
		String windPower = windDay.dayWindPower;
		String windPower2 = windDay.nightWindPower;
		
		int zhuanIdx = windPower.indexOf("转");
		if(zhuanIdx != -1) {
			windPower = windPower.split("转")[0];
		}
		int zhuanIdx2 = windPower2.indexOf("转");
		if(zhuanIdx2 != -1) {
			windPower2 = windPower2.split("转")[0];
		}
		if(!TextUtils.isEmpty(windPower2) && !windPower2.equals("暂无")) {
			if(!TextUtils.isEmpty(windPower) && !windPower.equals("暂无")) {
				int levelIdx = windPower.indexOf("级");
				if(levelIdx != -1) {				
					windPower = windPower.substring(0, windPower.length() - 1);
				}
				int levelIdx2 = windPower2.indexOf("级");
				if(levelIdx2 != -1) {				
					windPower2 = windPower2.substring(0, windPower2.length() - 1);
				}
				
				// substring(2) skips the two characters of "小于". The result keeps "小于" with the
				// larger bound: "小于3" with night "4" gives "小于4".
				int bigIdx = windPower.indexOf("小于");			
				if(bigIdx != -1) {
					int num = Integer.parseInt(windPower.substring(2));	// 小于1
					int smallIdx2 = windPower2.indexOf("小于");
					if(smallIdx2 != -1) {
						int nextNum = Integer.parseInt(windPower2.substring(2));
						if(num<=nextNum) {
							num = nextNum;
						}
					}
					else {
						int lineIdx2 = windPower2.indexOf("-");
						if(lineIdx2 != -1) {
							String[] bounds = windPower2.split("-");
							int nextNum = Integer.parseInt(bounds[1]);
							if(num<=nextNum)
								num = nextNum;
						} else {
							int nextNum = Integer.parseInt(windPower2);
							if(num<=nextNum) {
								num = nextNum;
							}
						}
					}					
					windPower = "小于"+num;
				} else {
					// A day range widens to take in the night value: "3-4" with "4-5" gives "3-5".
					// A night "小于" value turns the result into "小于" the larger upper bound: "3-4"
					// with "小于5" gives "小于5".
					int lineIdx = windPower.indexOf("-");
					if(lineIdx != -1) {
						String[] bounds = windPower.split("-");
						int min = Integer.parseInt(bounds[0]);
						int max = Integer.parseInt(bounds[1]);
						int smallIdx2 = windPower2.indexOf("小于");
						if(smallIdx2 != -1) {
							int num = Integer.parseInt(windPower2.substring(2));
							if(max<=num)
								max = num;
							windPower = "小于"+max;
						} else {
							
							int lineIdx2 = windPower2.indexOf("-");
							if(lineIdx2 != -1) {
								String[] bounds2 = windPower2.split("-");
								int min2 = Integer.parseInt(bounds2[0]);
								int max2 = Integer.parseInt(bounds2[1]);
								
								if(max<=max2)
									max = max2;
								if(min>min2) {
									min = min2;
								}
								windPower = min+"-"+max;
							} else {
								int num2 = Integer.parseInt(windPower2);
								if(max<=num2)
									max = num2;			
								if(min>num2) {
									min = num2;
								}
								
								windPower = min+"-"+max;
							}
						}
					} else {
						// A single day number becomes a range with the night value: "3" and "5"
						// give "3-5", and "3" and "3" give "3-3". Non-numeric text makes parseInt
						// throw to the caller.
						int num = Integer.parseInt(windPower);				
						int smallIdx2 = windPower2.indexOf("小于");
						if(smallIdx2 != -1) {
							
							int nextNum = Integer.parseInt(windPower2.substring(2));
							if(num<=nextNum)
								num = nextNum;
							windPower = "小于"+num;
						} else {
							int lineIdx2 = windPower2.indexOf("-");
							if(lineIdx2 != -1){
								String[] bounds = windPower2.split("-");
								int nums = Integer.parseInt(bounds[0]);
								int numl = Integer.parseInt(bounds[1]);
								int patm2 = numl;
								if(num>patm2)
									patm2 = num;
								int patm1 = num;
								if(num>=nums)
									patm1 = nums;
								windPower = patm1+"-"+patm2;
							} else {
								int num2 = Integer.parseInt(windPower2);
								int patm2 = num2;
								if(num>num2)
									patm2 = num;
								int patm1 = num;
								if(num>=num2)
									patm1 = num2;
								windPower = patm1+"-"+patm2;
							}
						}
						
					}
				}
				
			} else {
				windPower = windPower2;	// 取值nightPwd
			}
		} 
		return windPower;
	}
	
	/**
	 * initDays runs first, so slots that receive no entry keep null winds. Missing or null
	 * "sysdate" or "vecwind" returns false.
	 */
	private boolean parseWindJson(JSONObject obj){
		boolean result = false;
		try {
			initDays();
			if(obj!=null){
				if(obj.isNull("sysdate")||obj.isNull("vecwind")){
					return false;
				}
				String sysdate = obj.getString("sysdate");
				if(TextUtils.isEmpty(sysdate))
					return false;
				

				// Keeps everything after the first ten characters of sysdate and appends it to
				// each entry's "ddate" before parsing with "yyyy-MM-dd HH:mm:ss". A shorter
				// sysdate throws, and the method returns false.
				String lastTime = sysdate.substring(10);
				
				Date beginDate = ComfunHelp.getLocalCityDate(cityName);
				
				Calendar beginCal = Calendar.getInstance();
				beginCal.setTime(beginDate);				
				beginCal.add(Calendar.DAY_OF_MONTH, -1);
				Date dd = beginCal.getTime();	// 获取昨天
				
				JSONArray resultsArray = obj.getJSONArray("vecwind");
				int length = resultsArray.length();
				int daysLength = days.size();
				StringBuilder strBldr = new StringBuilder();
				for(int i=0; i<length; i++) {
					JSONObject windObj = resultsArray.getJSONObject(i);
					
					strBldr.delete(0, strBldr.length());
					strBldr.append(windObj.getString("ddate")).append(lastTime);					
					
					Date wd = ComfunHelp.GetDate(strBldr.toString(),"yyyy-MM-dd HH:mm:ss", false);
					wd = ComfunHelp.getCityServerDate(wd, cityName);
					// Entries dated yesterday map to 0 and today to 1. Entries outside 0 to 6 are
					// ignored.
					int diff = (int)daysBetween(dd, wd);     // 对比当地的和当前的				
					if(diff < daysLength && diff >= 0) {
						WindDay windDay = (WindDay)days.get(diff);
						String dayWindDir = "";
						String nightWindDir = "";
						String dayWindPwd = "";
						String nightWindPwd = "";
						try {							
							dayWindDir = windObj.getString("daywinddir");
							dayWindPwd = windObj.getString("daywindpwd");
							nightWindDir = windObj.getString("nightwinddir");
							nightWindPwd =windObj.getString("nightwindpwd");
						}catch(Exception e) {
							e.printStackTrace();
							// 没有分白天和夜间时，取整体的风向风力
							dayWindDir = windObj.getString("winddir");
							dayWindPwd = windObj.getString("windpwd");
						}
						
						if(TextUtils.isEmpty(dayWindDir) || dayWindDir.equals("null")) {
							dayWindDir = "暂无";
						}
						if(TextUtils.isEmpty(dayWindPwd) || dayWindPwd.equals("null")) {
							dayWindPwd = "暂无";
						}
						if(TextUtils.isEmpty(nightWindDir) || nightWindDir.equals("null")) {
							nightWindDir = "暂无";
						}
						if(TextUtils.isEmpty(nightWindPwd) || nightWindPwd.equals("null")) {
							nightWindPwd = "暂无";
						}
						
						windDay.dayWindPower = dayWindPwd;
						// A direction is recorded only when its power is known. A known power with
						// no direction shows "微风".
						if(!dayWindPwd.equals("暂无")) {
							if(!dayWindDir.equals("暂无")) {
								windDay.dayWind = dayWindDir;
							}
							else
								windDay.dayWind = "微风";
						}
						windDay.nightWindPower = nightWindPwd;
						if(!nightWindPwd.equals("暂无")) {	
							if(!nightWindDir.equals("暂无")) {
								windDay.nightWind = nightWindDir;
							}
							else
								windDay.nightWind = "微风";						
						}
					}
				}
			}
			result = true;
		}catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
		
	private  void initDays(){
		dateFormat.getCalendar().setTimeZone(TimeZone.getDefault()); 
		// The list is refilled on every call with seven new objects, so no wind values
		// carry over from an earlier load.
		days.clear();
		if(days.size()<=0){
			for(int i=0;i<7;i++){
				WindDay day = new WindDay(this);
				days.add(day);
			}
		}
		Date dt = ComfunHelp.getLocalCityDate(cityName);
		Calendar cal = Calendar.getInstance();
		cal.setTime(dt);				
		cal.add(Calendar.DAY_OF_MONTH, -1);
		dt = cal.getTime();	// 获取当前的日期是昨天
		
		// Index 0 is labelled yesterday and index 1 today; the others get the weekday name. dt
		// advances one day per slot.
		int daysCount = days.size();
		for(int i = 0; i < daysCount; i++) {			
			
			WindDay day = (WindDay)days.get(i);
			if(i==0) {
				day.dayLabel = "昨天";				
			}
			else if(i==1)  {
				day.dayLabel = "今天";
			}
			else {				
				day.dayLabel = CalendarInfo.getWeekOfDate(dt);				
			}
			day.dateText = dateFormat.format(dt);			
			cal.setTime(dt);				
			cal.add(Calendar.DAY_OF_MONTH, 1);
			dt = cal.getTime();	// 当前日期的后一天
		}
	}
	
	/**
	 * cityName is stored before parsing because initDays and the date conversions read it. A reply
	 * that yields no object returns false.
	 */
	public boolean load(String json, String cityName){
		boolean result = false;
		this.cityName =  cityName;
		try {
			JSONObject obj = StringHelp.getJSONObject(json);
			if(obj!=null){
				result = parseWindJson(obj);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public String getSummary(){
		return summary;
	}
	
	/**
	 * With directions "东风" and "南风" and powers "3-4级" and "4-5级", the result is "东风转南风3-5级". A bad
	 * index or a formatWind failure is caught, and whatever text was built so far is returned.
	 */
	public String getWindText(int dayIndex) {
		String result = "";
		try {
			WindDay day = (WindDay)days.get(dayIndex);
			if(!TextUtils.isEmpty(day.dayWind) && !day.dayWind.equals("暂无")) {
				result = day.dayWind;
				if(!TextUtils.isEmpty(day.nightWind) && !day.nightWind.equals(day.dayWind) && !day.nightWind.equals("暂无"))
					result += "转"+day.nightWind;
			} else {
				if(!TextUtils.isEmpty(day.nightWind) && !day.nightWind.equals("暂无"))
					result = day.nightWind;
			}
			if(!TextUtils.isEmpty(day.dayWindPower)) {
				String tmpStr = formatWind(day);
				result += tmpStr;
				// Adds "级" only when some text exists and it does not already end with it.
				if(!result.endsWith("级") && !TextUtils.isEmpty(result)){
					result+="级";
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

	public List getDays() {
		return days;
	}
	
}
