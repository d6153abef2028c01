/*
 * Orders family-city links by their family id parsed as an int, largest first.
 */
package com.ralrazo.UI.weather.family;

import com.nd.calendar.greendao.FamilyCity;

import java.util.Comparator;

public class FamilyCityComparator implements Comparator
{
	final FamilyCityPopup popup;
	
	public FamilyCityComparator(FamilyCityPopup popup)
	{
		this.popup = popup;
	}
	
	/**
	 * Returns 1 when p2's id is larger and -1 otherwise, including for equal ids and nulls. A
	 * non-numeric family value throws NumberFormatException. Example: 3 against 7 gives 1, so 7
	 * comes first.
	 */
	public int compareFamily( FamilyCity p1, FamilyCity p2 ) 
	{
		int returnVal = -1;
		if (p1 != null && p1.getFamily() != null && p2 != null && p2.getFamily() != null) {
			
			
			int p1Id = Integer.parseInt(p1.getFamily());
			int p2Id = Integer.parseInt(p2.getFamily());
			
			if(p2Id > p1Id) {
				returnVal = 1;
			}
		}
		return returnVal;
	}

	// Notice, do NOT modify the parameter types, since API contract
	// requires it to be objects
	public int compare(Object o1, Object o2)
	{
		return compareFamily( (FamilyCity)o1, (FamilyCity)o2 );
	}
}
