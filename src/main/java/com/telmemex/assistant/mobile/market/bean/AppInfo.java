/*
 * A plain holder of public fields with no behaviour of its own. Loaders and the download manager
 * fill and read the fields directly, so every field stays null, zero or false until someone sets
 * it.
 */
package com.telmemex.assistant.mobile.market.bean;

/**
 * Download info of one app: what AppInfoLoader reads from the server (file and patch URLs, size,
 * version, stats ids) and what DownloadMgr records of a finished task for error reports.
 */
public class AppInfo {
	public String identifier;
	public String resId;
	public String versionName;
	public String versionCode;
	public String price;
	public long size;
	public long totalSize;
	public String fileUrl;
	public String incrFileUrl;
	public String incrListUrl;
	public long incrSize;
	public boolean trustCdn;
	public String packType;
	public String adid;
	public String sid;
	public String requestUrl;
	public String requestParams;
	public String filePath;
	public String extraInfo;
	public String placeId;
	public String downloadUrl;
	public String cdnUrl;
	public String fileMd5;
}
