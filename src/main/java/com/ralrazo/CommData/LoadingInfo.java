/*
 * Plain holder of one splash entry's settings with no logic of its own. Its fields are filled
 * elsewhere, and until then the numbers are 0 and the texts null.
 */
package com.ralrazo.CommData;

/** A splash ("loading") image the server offers: what to show, where, when and how often. */
public class LoadingInfo {
	public int type;
	public int loadingType;
	public int adType;
	public int version;
	public int rate;
	public int btmHeight;
	public int showTime;
	public int duration;
	public String label;
	public String txt;
	public String loadingTxt;
	public String url;
	public String imgUrl;
	public String btmImgUrl;
	public String backupUrl;
	public String targetUrl;
	public String imageId;
	public String softId;
	public String softName;
	public String areaCode;
	public String cityCode;
	public String begTime;
	public String endTime;
	public String ssBegTime;
	public String ssEndTime;
	public String statParam;
}
