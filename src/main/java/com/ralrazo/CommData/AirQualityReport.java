/*
 * Holds one air quality reading parsed from a JSON object, with text fields such as aqi, hint and
 * the pollutant values. AirQualityInfo creates it with itself as owner, sets the name and pm
 * thresholds, calls parseJson, then sets the package-private level. isValid and getQualityLabel
 * both depend on the parsed aqi.
 */
package com.ralrazo.CommData;

import android.text.TextUtils;

import java.io.Serializable;

import org.json.JSONObject;

public class AirQualityReport implements Serializable{

    /**
     * Set by AirQualityInfo.parseJson after this report parses; it stays 0 until then.
     */
    int level;
    
    final AirQualityInfo owner;
    
    public AirQualityReport(AirQualityInfo uplevel)
    {
        owner = uplevel;
    }
    
    public int getLevel() {
        return level;
    }

    private String name;
    
    String aqi;
    private String hint;
    private String pm25;
    private String pm10;
    private String so2;
    private String no2;
    
    private int pmGood;
    private int pmBad;
    
    private String airTitle;
    private String airDesc;
    private String advice;
    private String rank;
    private String other;
    
    public void setPmGood(int pmGood) {
        this.pmGood = pmGood;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * A null object returns false without throwing. A missing key throws, the error is printed and
     * the method returns false, leaving fields read before it set. Most values are cut to their
     * first line, but advice, other, airdesc and airtitle keep all their lines.
     */
    public boolean parseJson(JSONObject json)
    {
        try
        {
            if (json != null)
            {
                aqi = AirQualityInfo.firstLine(json.getString("airgrd"));
                hint = AirQualityInfo.firstLine(json.getString("hint"));
                pm25 = AirQualityInfo.firstLine(json.getString("pm25"));
                pm10 = AirQualityInfo.firstLine(json.getString("pm10"));
                so2 = AirQualityInfo.firstLine(json.getString("SO2"));
                no2 = AirQualityInfo.firstLine(json.getString("NO2"));
                advice = json.getString("advice");
                other = json.getString("other");
                rank = AirQualityInfo.firstLine(json.getString("rank"));
                airDesc = json.getString("airdesc");
                airTitle = json.getString("airtitle");   
                
                return true;
            }
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
        
        return false;
    }

    public void setPmBad(int pmBad) {
        this.pmBad = pmBad;
    }

    public String getName() {
        return name;
    }
    
    public String getAqi() {
        return aqi;
    }

    public String getHint() {
        return hint;
    }

    public String getPm25() {
        return pm25;
    }

    /**
     * A report counts as valid only when both aqi and hint are non-empty; AirQualityInfo uses this
     * to decide state.
     */
    public final boolean isValid()
    {
        if (!TextUtils.isEmpty(aqi) && !TextUtils.isEmpty(hint))
        {
            return true;
        }
        
        return false;
    }
    
    /**
     * Maps the aqi to a label by range: 120 gives the third band's label and 350 the last one,
     * while 0 or below gives "". A null or non-numeric aqi makes parseInt throw out of this
     * method.
     */
    public String getQualityLabel() {

        String aqiLevelDesc = "" ;
        int aqiLevel = 0 ;
        aqiLevel = Integer.parseInt(aqi) ; 

        if( aqiLevel <= 0) {
            aqiLevelDesc = "" ;
        }else if(aqiLevel> 0 && aqiLevel <= 50) {
            aqiLevelDesc = "优" ;
        }else if(aqiLevel> 50 && aqiLevel <= 100) {
            aqiLevelDesc = "良" ;
        }else if(aqiLevel> 100 && aqiLevel <= 150) {
            aqiLevelDesc = "轻度污染" ;
        }else if(aqiLevel> 150 && aqiLevel <= 200) {
            aqiLevelDesc = "中度污染" ;
        }else if(aqiLevel> 200 && aqiLevel <= 300) {
            aqiLevelDesc = "重度污染" ;
        }else if(aqiLevel > 300) {
            aqiLevelDesc = "严重污染" ;
        }
        return aqiLevelDesc;
    }
}
