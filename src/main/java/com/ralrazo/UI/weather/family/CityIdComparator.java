/*
 * Orders weather entries by their district name parsed as a number, largest first, when the popup
 * builds its selection snapshot.
 */
package com.ralrazo.UI.weather.family;

import com.ralrazo.CommData.WeatherInfo2;

import java.util.Comparator;

public class CityIdComparator implements Comparator
{
	final FamilyCityPopup popup;
	
	public CityIdComparator(FamilyCityPopup popup)
	{
		this.popup = popup;
	}
	
	/**
	 * Returns 1 when p2's id is larger, so p2 sorts ahead. Equal ids, or any null entry or name,
	 * give -1. Names must be numeric, or Long.parseLong throws NumberFormatException. Example: 101
	 * against 205 gives 1, which places 205 first.
	 */
	public int compareCity( WeatherInfo2 p1, WeatherInfo2 p2 ) 
	{
		int returnVal = -1;
		if (p1 != null && p1.getDistrictName() != null && p2 != null && p2.getDistrictName() != null) {
			
			
			long p1CityId = Long.parseLong(p1.getDistrictName());
			long p2CityId = Long.parseLong(p2.getDistrictName());
			
			if(p2CityId > p1CityId) {
				returnVal = 1;
			}
		}
		
		return returnVal;
	}

	// Notice, do NOT modify the parameter types, since API contract
	// requires it to be objects
	public int compare(Object o1, Object o2)
	{
		return compareCity( (WeatherInfo2 )o1, (WeatherInfo2 )o2 );
	}
}
