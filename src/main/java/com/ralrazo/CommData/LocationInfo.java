package com.ralrazo.CommData;

/**
 * Valid starts out false and has no setter.
 */
public class LocationInfo extends BaseInfo
{
    private double latitude;

    private double longitude;

    private boolean valid=false;

    public void setLatitude(double latitude)
    {
        this.latitude=latitude;
    }

    public void setLongitude(double longitude)
    {
        this.longitude=longitude;
    }

    public double getLatitude()
    {
        return latitude;
    }

    public double getLongitude()
    {
        return longitude;
    }

}
