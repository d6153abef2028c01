/*
 * One forecast day's label, date, and day and night wind direction and force texts.
 */
package com.ralrazo.CommData;

public class WindDay {
	public String dayLabel;
	
	public String dateText;
	
	public String dayWind;
	public String dayWindPower;
	public String nightWind;
	public String nightWindPower;
	final WindForecast owner;	
	public WindDay(WindForecast owner){
		this.owner = owner;
	}
}
