/*
 * Mutable holder for a place: address, name, city, poiId, coordinates and a timestamp.
 */
package com.ralrazo.scenelib.model;

public class GeoLocation
{

	public String address;
	public String name;
	public String city;
	public String poiId;
	public double longitude;
	public double latitude;
	public long timestamp;

	public GeoLocation()
	{
	}
}
