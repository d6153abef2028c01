/*
 * Static helpers for null checks, quote doubling, escape decoding, JSON parsing and number-string
 * conversion; the first three match StrFun's versions. The parse helpers never throw on bad text:
 * unparsable or empty input becomes 0 or null. Formatting rounds to a fixed number of decimals.
 */
package com.nd.todo.common;

import java.text.DecimalFormat;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class StringHelp {



	public static boolean StringIsNullOrEmpty(String strInput)
	{
		if ((strInput==null)||(strInput.equals(""))){
			return true;
		}else{
			return false;
		}		
	}
	

	public static String QuotedString(String strInput)
    {
		String strOutput = strInput;
        if(strOutput.indexOf("'")>= 0)
        {
        	strOutput = strOutput.replaceAll("'", "''");
        }
        return strOutput;
    }
	
	public static String UnicodeToString(String input) {
    	
        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");
		Matcher matcher = pattern.matcher(input);
		char ch;
		while (matcher.find()) {
			ch = (char) Integer.parseInt(matcher.group(2), 16);
			input = input.replaceAll("\\" + matcher.group(1), ch + "");
		}
		return input;
	}
	
	/**
	 * Text made only of whitespace still counts as not null.
	 */
	public static boolean notNull(String strValue){
		boolean ret=true;		
		if (strValue==null || strValue.length()==0) return false;
		return ret;
	}
	
	/**
	 * Returns null for null, blank or unparsable text; parse errors are printed to standard error.
	 */
	public static JSONObject getJSONObject(String output){
		JSONObject objJsonTmp=null;
		if ((output!=null)&&(output.trim().length()!=0)){				
			try {
				objJsonTmp=new JSONObject(output);
			} catch (JSONException e) {
				e.printStackTrace(System.err);
			}
		}		
		return objJsonTmp;	
	} 	
	
    public static String round(double value) {
    	return round(value,2);
    }
    
    /**
     * Builds a pattern with num zeros after the point: num 2 gives 100, then "00", so the pattern
     * is "0.00" and 3.14159 formats as "3.14". A num of 0 or less gives whole numbers.
     */
    public static String round(double value,int num) {  
    	String patternString ="0";
    	if (num>0){
    		patternString="0."+Long.toString(Math.round(Math.pow(10, num))).substring(1);
    	}
        DecimalFormat df = new DecimalFormat(patternString);
        return df.format(value);
    }
    
    /**
     * Returns 0 for null, empty and unparsable input alike, so a bad value cannot be told apart
     * from a real zero.
     */
    public static double TransToDouble(String strValue){
    	double tmpValue=0;
    	if ((strValue!=null) && (strValue.length()!=0)){
    		try {
				tmpValue=Double.parseDouble(strValue);
			} catch (Exception e) {
			}
    	}
    	return tmpValue;
    }
    public static int TransToInt(String strValue){
    	int tmpValue=0;
    	if ((strValue!=null) && (strValue.length()!=0)){
    		try {
				tmpValue=Integer.parseInt(strValue);
			} catch (Exception e) {
			}
    	}
    	return tmpValue;
    }
    public static String TransToString(double dblValue){
    	String strResult="";
    	strResult=StringHelp.round(dblValue, 2);
    	return strResult;
    }
    /**
     * Zero maps to the empty string, unlike the double version, which gives "0.00".
     */
    public static String TransToString(int dblValue){
    	String strResult="";
    	if (dblValue!=0){
    		strResult=String.valueOf(dblValue);
    	}
    	return strResult;
    }
}
