/*
 * A plain, mutable holder of one day's detail values. state starts at 0, and every other field
 * starts as null or 0.
 */
package com.ralrazo.UI.huangli;

import com.ralrazo.CommData.DateInfo;

import java.util.Date;

public class DayDetailData
{
    public String text;
    public float weight;
    public String label;
    public Date date;
    public DateInfo dateInfo;
    public int state;
    
    public DayDetailData() {
        super();
        this.state = 0;
    }
}
