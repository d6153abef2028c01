/*
 * Parses an air quality JSON payload with two reports, under "us" and "gov", into two
 * AirQualityReport objects, then records in state which of them are usable. parseJson builds both
 * reports with the same pm thresholds, lets each parse its own part, and sets the level of each
 * valid report using usLevel or govLevel. Callers read state first, then getUsReport or
 * getGovReport. firstLine is shared with AirQualityReport for trimming its text fields.
 */
package com.ralrazo.CommData;

import android.text.TextUtils;

import com.nd.calendar.util.StringHelp;

import java.io.Serializable;

import org.json.JSONObject;

public class AirQualityInfo implements Serializable{
   
    public AirQualityInfo()
    {
    }
    
    // 0: no data, 1: US report valid, 2: gov report valid, 3: both valid
    private int state = 0;
    /**
     * Changed only through setLevel; parseJson sets the report levels, not this one.
     */
    private int level;
    
    private AirQualityReport usReport;
    private AirQualityReport govReport;

    private String updateTime;
    private String sysDate;
    
    public String getUpdateTime() {
        return updateTime;
    }

    /**
     * Holds the "use" key, which names the preferred report as "us" or "gov"; it is empty when the
     * key is absent.
     */
    private String useSource;
    private int pmGood;
    private int pmBad;

    /**
     * Maps an index to bands 1 to 6 in steps of 50 up to 300, and to 7 above 300. For example, 120
     * gives 3 and 280 gives 6, while 0 or below gives 1.
     */
    public static int usLevel(int aqi)
    {
        int level = 7;   //没有质量 
        if (aqi <= 50)  {
            level = 1;//优
        } else if (aqi <= 100) {
            level = 2;//良
        } else if (aqi <= 150) {  
            level = 3;//轻度污染
        } else if (aqi <= 200) {
            level = 4;//中度污染 
        } else if (aqi <= 250) {
            level = 5;
        } else if (aqi <= 300) {
            level = 6;
        }
        
        return level;
    }
    
    /**
     * Matches usLevel up to 200, but all of 201 to 300 becomes 5. For example, 280 gives 5 here
     * but 6 in usLevel; anything above 300 gives 7.
     */
    public static int govLevel(int aqi)
    {
        /**
         * 污染级别 
         * 优	      0~50
         * 良	      51~100
         * 轻度污染	101~150
         * 中度污染	151~200
         * 重度污染	201~300
         */
        int level = 7;   //没有质量 
        if (aqi <= 50)  {
            level = 1;//优
        } else if (aqi <= 100) {
            level = 2;//良
        } else if (aqi <= 150) {  
            level = 3;//轻度污染
        } else if (aqi <= 200) {
            level = 4;//中度污染 
        } else if (aqi <= 300) {
            level = 5;//重度污染
        }
        
        return level;
    }
    
    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }
   
    /**
     * Cuts text at the first newline, so "85\nnote" becomes "85"; text without a newline comes
     * back whole. A null argument throws.
     */
    static String firstLine(String src)
    {
        int n = src.indexOf('\n');
        
        if (n != -1)
        {
            src = src.substring(0,n);
        }

        return src;
    }
    
    /**
     * Returns false when either sub-object or either pm threshold is missing, when sysdate has no
     * space, or when both reports fail to parse. Otherwise it returns true, even if neither report
     * passes isValid; in that case state keeps its earlier value.
     */
    public boolean parseJson(String jsonSrc)
    {
        try
        {
            JSONObject json = StringHelp.getJSONObject(jsonSrc);
            
            JSONObject us = json.getJSONObject("us");
            JSONObject gov = json.getJSONObject("gov");
            
            useSource = json.optString("use");
            pmGood = json.getInt("pmgood");
            pmBad = json.getInt("pmbad");
            
            if (json.has("sysdate"))
            {
                String date = json.getString("sysdate");
                String[] parts = date.split(" ");
                // Keeps the second space-separated token, so "A B" gives "B". Without a space,
                // parts[1] throws and the whole parse returns false.
                sysDate = parts[1];
            }
            
            boolean okUs = false;
            boolean okGov = false;
            
            // Fresh reports replace any from an earlier call, so the getters always return this
            // parse's reports.
            usReport = new AirQualityReport(this);
            govReport = new AirQualityReport(this);
            
            usReport.setName("美使馆");
            usReport.setPmGood(pmGood);
            usReport.setPmBad(pmBad);
            
            govReport.setName("环保部");
            govReport.setPmGood(pmGood);
            govReport.setPmBad(pmBad);
            
            okUs = usReport.parseJson(us);
            okGov = govReport.parseJson(gov);
            
            if (!okUs && !okGov)
            {
                return false;
            }
            
            // A valid preferred source is used alone
            if (!TextUtils.isEmpty(useSource))
            {
                if (useSource.equals("gov") && govReport.isValid())
                {
                    state = 2;
                    // A non-numeric aqi throws inside this small try, which leaves the report
                    // level at 0 while the parse still succeeds.
                    try {
                        govReport.level = usLevel(Integer.valueOf(govReport.aqi));
                    }catch(Exception e){}
                    return true;
                }
                else if (useSource.equals("us") && usReport.isValid())
                {
                    state = 1;
                    try {
                        usReport.level = govLevel(Integer.valueOf(usReport.aqi));
                    }catch(Exception e){}
                    return true;
                }
            }
            
            // When no usable preference applies, both reports are checked. If both are valid,
            // state ends as 3, because the gov branch sees state already at 1.
            if (usReport.isValid())
            {
                state = 1;
                try {
                    usReport.level = govLevel(Integer.valueOf(usReport.aqi));
                }catch(Exception e){}
            }
            
            if (govReport.isValid())
            {
                if (state == 1)
                {
                    state = 3;
                }
                else
                {
                    state = 2;
                }

                try {
                    govReport.level = usLevel(Integer.valueOf(govReport.aqi));
                }catch(Exception e){}
            }
            
            return true;
        }
        catch(Exception e)
        {
            e.printStackTrace();
            return false;
        }       
    }

    public int getState() {
        return state;
    }

    public AirQualityReport getUsReport() {
        return usReport;
    }

    public AirQualityReport getGovReport() {
        return govReport;
    }
}
