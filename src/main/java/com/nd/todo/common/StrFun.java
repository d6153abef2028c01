/*
 * Static string helpers: null or empty checks, quote doubling, number parsing with rounding,
 * conversion between strings and zero-padded UTF-16LE byte arrays, escape and HTML-entity
 * decoding, email checks and line-ending rewrites. Each method stands alone and keeps no state.
 * StringToUniBytes writes little-endian data without a byte order mark and appends zero bytes.
 * UniBytesToString cuts zero pairs and adds the mark back before decoding. Rounding and byte
 * joining are done by PubFun.
 */
package com.nd.todo.common;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class StrFun {

	public static boolean StringIsNullOrEmpty(String strInput)
	{
		if ((strInput==null)||(strInput.equals(""))){
			return true;
		}else{
			return false;
		}		
	}	
	
	/**
	 * Doubles each single quote, so O'Neil becomes O''Neil; the input must not be null.
	 */
	public static String QuotedString(String strInput)
    {
		String strOutput = strInput;
        if(strOutput.indexOf("'")>= 0)
        {
        	strOutput = strOutput.replaceAll("'", "''");
        }
        return strOutput;
    }

	public static double StringToDouble(String strValue) {
		return StringToDouble(strValue,2);
    }
    
	/**
	 * Empty text, "." and "-" all give 0. Otherwise commas are stripped, so "1,234.5" parses as
	 * 1234.5 before PubFun.round; other non-numeric text throws NumberFormatException and null
	 * throws NullPointerException.
	 */
	public static double StringToDouble(String strValue,int round) {
		double dblValue=0;
		if ((strValue.equals(""))||(strValue.equals("."))||(strValue.equals("-"))){
			dblValue=0;
		}else{
			strValue = strValue.replace(",","");
				dblValue=Double.parseDouble(strValue);
				dblValue=PubFun.round(dblValue,round);
		}
		return dblValue;
    }

	public static byte[] StringToUniBytes(String strValue) {
    	return StrFun.StringToUniBytes(strValue,0); 
    }
	
	/**
	 * Encodes as UTF-16LE without a mark, then appends zeros. With minLength 10, "ab" gives 4 data
	 * bytes plus 6 zeros; with minLength 0, or data already at least that long, two zero bytes are
	 * appended instead. Returns null only when the encoding is unsupported.
	 */
	public static byte[] StringToUniBytes(String strValue,int minLength) {
    	byte[] tmpBytes = null;
    	
    	try {
			// A little-endian byte order mark FF FE is written before the UTF-16LE data.
			tmpBytes = ("\uFEFF"+strValue).getBytes("UTF-16LE");

			// strip the byte order mark, then pad with zero bytes
			byte[] sendBytes=null;
	    	if (tmpBytes.length>0){
		    	// This checks for the little-endian mark FF FE written above.
		    	if ((tmpBytes[0]==-1)&&(tmpBytes[1]==-2)){
		    		sendBytes = new byte[tmpBytes.length-2];
		    		System.arraycopy(tmpBytes, 2,sendBytes ,0, sendBytes.length);
		    	}
	    	}else{
	    		sendBytes=tmpBytes;
	    	}
	    	int tmpLen=sendBytes.length;
	    	
	    	if ((minLength>0)&&(tmpLen<minLength)){
	    		sendBytes = PubFun.combinBytes(sendBytes, new byte[minLength-tmpLen]);
	    	}else{
	    		sendBytes = PubFun.combinBytes(sendBytes, new byte[2]);
	    	}
	    	
	    	return sendBytes;
    	} catch (UnsupportedEncodingException e) {
			Log.v("StrFun.StringToUniBytes()", PubFun.getErrorMessage(e));
			e.printStackTrace();
		}
		return null;    	
    }
    
    public static String BytesToString(byte[] bytes){
    	StringBuilder sbf = new StringBuilder();    	

		byte tmpByte;
        for (int i = 0; i < bytes.length; i++) {
        	tmpByte=bytes[i];        	
        	    if (tmpByte!=0){
        	    	sbf.append((char)tmpByte);
        	    }
		}
    	return sbf.toString();
    }
    
    public static String UniBytesToString(byte[] bytes){
    	int i,totalRemove=0,tmpResult,tmpResult2;
    	
    	// count zero byte pairs, walking from the end two bytes at a time
        for ( i = bytes.length-1; i >=0 ; i--) {
        	tmpResult=bytes[i];        	
        	// The extra decrement pairs each byte with the one before it, so pairs are aligned
        	// from the last byte; with an odd length the first byte is left unpaired.
        	i=i-1;
        	if (i>=0){
        		tmpResult2=bytes[i];    
		        if ((tmpResult==00)&&(tmpResult2==00)) {
		        	totalRemove=totalRemove+2;
		        }
		    }
        }
        
        // prepend a little-endian byte order mark before decoding
        byte[] sendBytes=new byte[bytes.length-totalRemove+2];
        // Every all-zero pair is counted, wherever it lies, and that many bytes are then cut from
        // the end: 61 00 62 00 00 00 gives totalRemove 2, so 61 00 62 00 is decoded as "ab".
        sendBytes[0]=(byte) 0xFF;
        sendBytes[1]=(byte) 0xFE;
        System.arraycopy(bytes, 0,sendBytes ,2, bytes.length-totalRemove);
        
        String strValue=null;
        try {
			// The UNICODE decoder reads the leading FF FE as little-endian order and does not keep
			// it in the result.
			strValue=new String(sendBytes,"UNICODE");
		} catch (UnsupportedEncodingException e) {
			Log.v("StrFun.UniBytesToString()", PubFun.getErrorMessage(e));
			e.printStackTrace();
		}

    	return strValue;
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
    
    public static boolean checkEmailFormat(String email){        
        boolean tag = true;        
        // Allows surrounding spaces and a local part made of word characters with dot or hyphen
        // segments. It also needs a dotted domain ending in letters: a.b@x-y.com matches, a@b does
        // not.
        final String pattern1 = "^\\s*\\w+(?:\\.{0,1}[\\w-]+)*@[a-zA-Z0-9]+(?:[-.][a-zA-Z0-9]+)*\\.[a-zA-Z]+\\s*$";         
        final Pattern pattern = Pattern.compile(pattern1);        
        final Matcher mat = pattern.matcher(email);         
        if (!mat.matches()) {            
            tag = false;        
        }        
        return tag;    
    } 	
	
	/**
	 * Turns each LF into CRLF; a CRLF already present becomes CR CR LF.
	 */
	public static String repalce10To1013(String strSource){
		String strResult;
        char[]cs1={'\n'};
    	char[]cs2={'\r','\n'};
    	strResult=strSource.replace(new String(cs1),new String(cs2));
    	return strResult;
	}    
	
	/**
	 * Drops every carriage return and keeps all other characters in order.
	 */
	public static String replace13To0(String strSource){
		String strResult="";
    	char   src1[]=new char[strSource.length()]; 
    	strSource.getChars(0,strSource.length(),src1,0); 
    	StringBuilder sb1=new StringBuilder(strSource.length()); 
    	for(int i=0;i<src1.length;i++){ 
    		if(src1[i]!='\r'){ 
    			sb1.append(src1[i]); 
    		} 
    	}  
    	strResult=sb1.toString();

    	return strResult;
	}	
	
	/**
	 * Replaces &amp; first, so "&amp;lt;" becomes "<" rather than "&lt;".
	 */
	public static String translateHtml(String strValue){
		strValue=strValue.replace("&amp;", "&");
		strValue=strValue.replace("&lt;", "<");
		strValue=strValue.replace("&gt;", ">");
		strValue=strValue.replace("&quot;", "\"");
		strValue=strValue.replace("&nbsp;", " ");
		strValue=strValue.replace("&copy;", "\u6f0f");
		strValue=strValue.replace("&reg;", "\u5e90");	
		return strValue;
	}
}
