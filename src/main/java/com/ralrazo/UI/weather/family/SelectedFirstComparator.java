package com.ralrazo.UI.weather.family;

import java.util.Comparator;

public class SelectedFirstComparator implements Comparator
{
	final FamilyCityPopup popup;
	
	public SelectedFirstComparator(FamilyCityPopup popup)
	{
		this.popup = popup;
	}
	
	/**
	 * Selected items rank 1 and all others rank -1, so the comparator puts selected items first.
	 */
	protected int selectionRank(FamilyItem info)
	{
		int rank = -1;
		if (info.selected != null && info.selected) {
			rank = 1;
		}
		return rank;
	}
	
	public int compareItems(FamilyItem p1, FamilyItem p2)
	{
		int rank1 = selectionRank(p1);
		int rank2 = selectionRank(p2);
		return rank1 < rank2 ? 1 : rank1 == rank2 ? 0 : -1;
	}
	
	// Notice, do NOT modify the parameter types, since API contract
	// requires it to be objects
	public int compare(Object o1, Object o2)
	{
		return compareItems( (FamilyItem)o1, (FamilyItem)o2 );
	}
}
