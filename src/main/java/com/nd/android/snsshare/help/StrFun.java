/*
 * Small string and display helpers for JSON parsing, text length counting, unescaping and
 * dp-to-pixel conversion.
 */
package com.nd.android.snsshare.help;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONObject;

public class StrFun {
	public static JSONObject getJSONObject(String strResult){
		JSONObject jsonObject = null;
		// Null, empty or blank input, and any text that fails to parse, all give null.
		if((strResult != null)&&(strResult.trim().length() !=0)){
			try {  
				jsonObject = new JSONObject(strResult);
		    }  
		    catch (Exception e) { // JSON字符串转换 异常  
		    	e.printStackTrace(System.err);
		    }
		}
		return jsonObject;
	}
	
	public static int getSNSStringLength(String str){
		int nLength = 0;
		if (str!=null)
		{
			byte[] bytes = null;
			try {
				bytes = str.getBytes("GBK");
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			}
			
			if (bytes!=null) {
				// GBK bytes halved and rounded up at .5: a Chinese character counts 1 and an ASCII
				// letter 0.5, so "abc" gives 3 bytes, 1.5 + 0.5, then 2.
				nLength = (int) (bytes.length/2.0F+0.5F);
			}
		}
		return nLength;
	}
	
	public static String UnicodeToString(String str) {  
        Pattern pattern = Pattern.compile("(\\\\u(\\p{XDigit}{4}))");  
        Matcher matcher = pattern.matcher(str);  
        char ch;  
        while (matcher.find()) {  
            ch = (char) Integer.parseInt(matcher.group(2), 16);  
            str = str.replace(matcher.group(1), ch + "");  
        }  
        return str;  
   }  


	public static int dip2px(Context context, float dpValue) {  
	  final float scale = context.getResources().getDisplayMetrics().density;  
	  // Rounds to nearest: 10 dp at density 1.5 gives 15.5, truncated to 15.
	  return (int) (dpValue * scale + 0.5f);  
	}  

}
