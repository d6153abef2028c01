/*
 * Gives the network provider a listener instance of its own, with the behaviour inherited
 * unchanged.
 */
package com.nd.calendar.module.gps;

/** Takes the first fix of the network provider: the same work as the gps provider's listener. */
class NetworkLocationListener extends GpsLocationListener {
	NetworkLocationListener(MyLocation myLocation) {
		super(myLocation);
	}
}
