/*
 * Callback that receives a newly picked time as hour of day and minute.
 */
package com.ralrazo.UI.Alarm;

public interface TimeChangeListener {
	public void onTimeChanged(int hourOfDay,int minute);
}
