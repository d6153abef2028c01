/*
 * Holds one ad record read from a JSON object, with each field taken from one key such as "adid"
 * or "bstop". The shown and clicked flags do not come from JSON; a full parse sets them to false.
 */
package com.ralrazo.CommData;

import org.json.JSONObject;

public class AdInfo {

    public String areaCode;
    public String cityCode;
    public int clsId;
    public int adId;
    public String adName;
    public String adVendor;
    public String adType;
    public String softId;
    public String adTxt;
    public String adImg;
    public String adUrl;
    
    public String begTime;
    public String endTime;
    public int grade;
    public int peopleClass;
    public boolean stopped;
    public boolean shown;
    public boolean clicked;
    
    /**
     * A missing key or a non-numeric number ends the parse silently. Fields read before the
     * failure keep their new values, later ones keep their old values, and shown and clicked are
     * not reset.
     */
    public void parseJson(JSONObject json)
    {
        try
        {
            areaCode = json.getString("areacode");
            cityCode = json.getString("citycode");   
            // Numbers are read as strings and then parsed, so "12" works and "x" throws.
            clsId = Integer.valueOf(json.getString("clsid"));
            adId = Integer.valueOf(json.getString("adid"));
            adName = json.getString("adname");
            adVendor = json.getString("advendor");
            adType = json.getString("adtype");
            softId = json.getString("softid");
            adTxt = json.getString("adtxt");
            adImg = json.getString("adimg");
            adUrl = json.getString("adurl");
            begTime = json.getString("begtime");
            endTime = json.getString("endtime");
            grade = Integer.valueOf(json.getString("grade"));
            peopleClass = Integer.valueOf(json.getString("peocls"));
            // The ad is marked stopped only when the value parses to exactly 1.
            stopped = (Integer.valueOf(json.getString("bstop")) == 1);
            
            shown = false;
            clicked = false;
        }
        catch(Exception e)
        {
        }
    }
}
