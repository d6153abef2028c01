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


    /** A city as the user's city list keeps it in BaseInfo: id (level), name (label), code
     * (iconName), province (summary) and how it was added, 2 for located (endHour). */
    public int getCityId()
    {
        return level;
    }

    public int getId()
    {
        return level;
    }

    public String getCityName()
    {
        return label;
    }

    public void setCityName(String cityName)
    {
        this.label=cityName;
    }

    public String getCityCode()
    {
        return iconName;
    }

    public void setCityCode(String cityCode)
    {
        this.iconName=cityCode;
    }

    public void setProvince(String province)
    {
        this.summary=province;
    }

    public int getType()
    {
        return endHour;
    }

    public int getLocationType()
    {
        return endHour;
    }

    public void setLocateType(int type)
    {
        this.endHour=type;
    }

    public void setLocationType(int type)
    {
        this.endHour=type;
    }
}
