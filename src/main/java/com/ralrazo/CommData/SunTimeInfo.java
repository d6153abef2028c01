/*
 * Parses sunrise and sunset times for a day from JSON. It also checks whether the server's sysdate
 * falls on the device's current day, and keeps an optional gmt text. Callers use parseJson, then
 * the getters.
 */
package com.ralrazo.CommData;

import android.text.TextUtils;

import com.nd.calendar.util.ComfunHelp;
import com.nd.calendar.util.StringHelp;

import java.util.Date;

import org.json.JSONObject;

public class SunTimeInfo {
	///日出的时间
	private Date sunrise;
	///日落的时间
	private Date sunset;
	///状态
	private int state;
	///系统日期
	private Date sysDate;
	//是否是今天
	private boolean isToday;
	
	//gmt 不是完全没有解析，有的时候为空
	private String gmt = null;
	
	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void parseJson(String json){		
		sunrise = null;
		sunset = null;
		// sunrise, sunset and isToday are reset on each call, but sysDate and gmt are not, so they
		// keep earlier values when their keys are absent.
		isToday = false;
		try {
			if(json!=null){
				JSONObject obj = StringHelp.getJSONObject(json);
				if(obj.has("sysdate")){
					String tmp = obj.getString("sysdate");
					if(!TextUtils.isEmpty(tmp)){
						// A failure while reading sysdate only affects isToday; sunrise and sunset
						// parsing still goes ahead.
						try {
							sysDate = ComfunHelp.getTimeDate(tmp);
							sysDate = ComfunHelp.getLocalServerDate(sysDate);
							Date curDate = new Date(System.currentTimeMillis());
							isToday = sysDate.getYear() == curDate.getYear() && sysDate.getMonth() == curDate.getMonth() && sysDate.getDay() == curDate.getDay();							
						} catch (Exception e) {
							e.printStackTrace();
						}
					}
				}
				
				String str_sunrise = obj.getString("sunrise");
				String str_sunset = obj.getString("sunset");
				sunrise = ComfunHelp.GetDate(str_sunrise,"HH:mm:ss",false);
				// Date.setYear(0) means 1900, so only the time of day varies between the two
				// values.
				sunrise.setYear(0);
				sunset = ComfunHelp.GetDate(str_sunset,"HH:mm:ss",false);
				sunset.setYear(0);
				
				if(obj.has("gmt") && !obj.isNull("gmt")){
					gmt = obj.getString("gmt");
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public Date getSunrise() {
		return sunrise;
	}
	
	public Date getSunset() {
		return sunset;
	}

	public String getGmt() {
		return gmt;
	}


	/** The key the city's stored wind forecast is read by: its time-zone text. */
	public String getQueryKey() {
		return gmt;
	}
}
