/*
 * Pairs a LocManager with a mutable status code and message.
 */
package com.nd.calendar.module.gps;

class ManagerHolder {
	public int status;
	public String message; 
	
	final LocManager manager;

	ManagerHolder(LocManager manager) {
		this.manager = manager;
	}
}
