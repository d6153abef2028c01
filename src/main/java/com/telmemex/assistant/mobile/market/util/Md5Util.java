/*
 * Computes an MD5 digest of a file or a stream, read in 1024-byte chunks. The result is 32
 * lowercase hex characters, or null if reading or hashing throws.
 */
package com.telmemex.assistant.mobile.market.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public class Md5Util {
	/**获取文件md5
	 */
	public static String fileMd5(File dataFile){
		String md5 = null;
		// Anything that is not a regular file returns null without being read.
		if(dataFile.isFile()){ 
	        MessageDigest digest = null;  
	        FileInputStream in = null;  
	        byte buffer[] = new byte[1024];  
	        int len; 
	        try {  
	            digest = MessageDigest.getInstance("MD5");  
	            in = new FileInputStream(dataFile);  
	            while((len = in.read(buffer, 0, 1024)) != -1) {  
	                digest.update(buffer, 0, len);  
	            }  
	            in.close();  
	            // The digest is read as a positive number and printed in hex, padded with
	            // leading zeros so the result is always 32 characters.
	            BigInteger bigInt = new BigInteger(1,digest.digest());  
	            md5 = String.format("%032x", bigInt);
	        } catch (Exception e) {  
	        	e.printStackTrace();
	        }  
		}
		return md5;
	}
	
	/**获取数据流md5码
	 */
	public static String streamMd5(InputStream inputStream){
		// The stream is read to its end and closed on success, so callers must not reuse it. Any
		// exception is printed and null is returned.
		String md5 = null;
		MessageDigest digest = null;  
        byte buffer[] = new byte[1024];  
        int len; 
        try {  
            digest = MessageDigest.getInstance("MD5");  
            while((len = inputStream.read(buffer, 0, 1024)) != -1) {  
                digest.update(buffer, 0, len);  
            }  
            inputStream.close();  
            BigInteger bigInt = new BigInteger(1,digest.digest());  
            // %032x keeps leading zeros; a digest whose first byte is 0x00 still yields 32
            // characters.
            md5 = String.format("%032x", bigInt);
        } catch (Exception e) {  
        	e.printStackTrace();
        }  
		return md5;
	}
}
