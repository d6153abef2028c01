/*
 * Generic record of a label, an icon name, a summary, a level and an hour range, which subclasses
 * reuse for other data. WeatherInfo2 reads level as city id, label as city name, iconName as
 * district name, summary as region, and startHour/endHour as min/max temperature.
 */
package com.ralrazo.CommData;

public class BaseInfo
{

    public BaseInfo(){}

    protected String label;
    protected String iconName;

    protected String summary;
    protected int level;

    /**
     * Nothing keeps startHour at or below endHour; any int is stored as given.
     */
    protected int startHour;
    protected int endHour;

    public int getLevel()
    {
        return level;
    }

    public void setLevel(int level)
    {
        this.level=level;
    }

    public void setLabel(String label)
    {
        this.label=label;
    }

    public String getLabel()
    {
        return label;
    }

    public void setStartHour(int startHour)
    {
        this.startHour=startHour;
    }

    public void setIconName(String iconName)
    {
        this.iconName=iconName;
    }

    public String getIconName()
    {
        return iconName;
    }

    public void setEndHour(int endHour)
    {
        this.endHour=endHour;
    }

    public void setSummary(String summary)
    {
        this.summary=summary;
    }

    public String getSummary()
    {
        return summary;
    }

    public int getStartHour()
    {
        return startHour;
    }

    public int getEndHour()
    {
        return endHour;
    }

}
