/*
 * Pairs an alarm trigger time in epoch milliseconds with its message.
 */
package com.ralrazo.Control;

class AlarmInfo {
	
	public AlarmInfo(long triggerTime, String message) {
		this.triggerTime = triggerTime;
		this.message = message;
	}
	
	public long triggerTime;
	
	public String message;
}
