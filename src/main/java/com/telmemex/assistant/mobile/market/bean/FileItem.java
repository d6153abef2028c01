/*
 * Plain holder for a file's path, name and byte size.
 */
package com.telmemex.assistant.mobile.market.bean;

public class FileItem {
	public String filePath ;
	
	public String fileName ;
	
	public long fileSize ;
}
