/*
 * Holds one day's almanac data: date texts, lunar and stem-branch names, lists of what to do and
 * what to avoid, scores, and extra tags. It is Serializable, so the whole record can be stored or
 * handed on as one object. Most members are plain getter and setter pairs. setYiText and setJiText
 * also split their text into yiList and jiList, and setRawDate derives rawDatePart from rawDate.
 * Several getters are aliases: getYi, getJi and getChong, and all three stem-branch getters read
 * the single ganzhi field.
 */
package com.ralrazo.CommData;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class AlmanacInfo implements Serializable {
	
	private String almanacDate;	// 日期
	
	private String weekText;
	private String solarTerm;
	private String festival;
	private String chongDesc;
	/**
	 * Starts as an empty string rather than null, as yiText and jiText do, so its getter returns
	 * "" before any setter runs.
	 */
	private String lunarText = "";
	private String rawDate;// 日期和时间，以空格分隔
	private String rawDatePart;// rawDate 中的日期部分
	private String shortName;		//天干地支简称
	private String cycleName;		//天干地支全称
	private String ganzhi;			//天干地支
	private String sunInfo;
	private String lunarInfo;
	
	private String yiText="";			//宜
	/**
	 * Filled only by setYiText, which clears it and rebuilds it on each call instead of appending.
	 */
	private ArrayList yiList=new ArrayList();
	
	private String jiText="";			//忌
	private ArrayList jiList=new ArrayList();
	
	private String clash;			// 冲
	private String weekday;			// 星期几
	private String holiday;			// 节日
	
	private String pengzu;
	
	private int score;				// 分数
	private int kind;				// 日历类型
	private int timeScore;			// 时间分数
	
	private int dayQuality;			// 当日的状态 
	private int dayRate;			// 当日的 机会
	
	private String dayRecommend;
	/**
	 * Starts as an empty list, but setExtraList swaps in the caller's list as given, so a null
	 * argument leaves null here.
	 */
	private ArrayList extraList = new ArrayList();
	private String dayOfWeekCn;
	private String hourYi;
	private String[] tags;// 标签
	private String clashInfo;// 冲煞
	private String shenSha;
	private String hexagram; // 个人卦象
	private String jieQi;
	private String fortuneGod;// 财神
	private String joyGod;// 喜庆
	private String detail;
	
	public String getLunarInfo() {
		return lunarInfo;
	}

	public void setClashInfo(String clashInfo) {
		this.clashInfo = clashInfo;
	}

	public String getSunInfo() {
		return sunInfo;
	}

	
	
	/**
	 * rawDatePart keeps everything before the last space, so "A B C" gives "A B". Input with no
	 * space makes lastIndexOf return -1, and substring then throws after rawDate is already
	 * assigned. A null argument throws NullPointerException.
	 */
	public void setRawDate(String rawDate) {
		this.rawDate = rawDate;
		this.rawDatePart = this.rawDate.substring(0, this.rawDate.lastIndexOf(" "));
	}

	public String getRawDate() {
		return rawDate;
	}

	public ArrayList getExtraList() {
		return extraList;
	}

	public String[] getTags() {
		return tags;
	}

	public String getYiText() {
		return yiText;
	}

	
	public void setDayQuality(int dayQuality) {
		this.dayQuality = dayQuality;
	}

	/**
	 * Splits on single spaces and drops the empty pieces that doubled spaces leave, so "a  b"
	 * gives ["a","","b"] and the list holds a and b. split never returns null or an empty array,
	 * so the list is always cleared first. An empty string clears it and adds nothing.
	 */
	public void setYiText(String yi) {
		this.yiText = yi;
		String[] yis =yi.split(" ");
		if(yis!=null&&yis.length>0){ 
			yiList.clear();
			for(int i=0;i<yis.length;i++){
				if(!TextUtils.isEmpty(yis[i]))yiList.add(yis[i]);
			}
		}		
	}
	
	public void setExtraList(ArrayList extraList) {
		this.extraList = extraList;
	}

	public void setTags(String[] tags) {
		this.tags = tags;
	}

	public ArrayList getYiList() {
		return yiList;
	}	
	
	

	public void setScore(int score) {
		this.score = score;
		
	}

	/**
	 * Follows the same split, filter and rebuild rule as setYiText, but for jiList.
	 */
	public void setJiText(String ji) {
		this.jiText = ji;
		String[] jis =ji.split(" ");
		if(jis!=null&&jis.length>0){ 
			jiList.clear();
			for(int i=0;i<jis.length;i++){
				if(!TextUtils.isEmpty(jis[i]))jiList.add(jis[i]);
			}
		}
	}
	
	public String getJiText() {
		return jiText;
	}
	
	public void setTimeScore(int timeScore) {
		this.timeScore = timeScore;		
	}

	public void setLunarText(String lunarText) {
		this.lunarText = lunarText;
	}

	

	public ArrayList getJiList() {
		return jiList;
	}

	public void setDayRate(int dayRate) {
		this.dayRate = dayRate;
	}

	
	
	public void setFestival(String festival) {
		this.festival = festival;
	}
	
	public String getLunarText() {
		return lunarText;
	}

	public void setKind(int kind) {
		this.kind = kind;
	}
	
	public void setSolarTerm(String solarTerm) {
		this.solarTerm = solarTerm;
	}
	
	public String getFestival() {
		return festival;
	}

	public void setAlmanacDate(String almanacDate) {
		this.almanacDate = almanacDate;
	}
	
	public String getSolarTerm() {
		return solarTerm;
	}

	public void setWeekday(String weekday) {
		this.weekday = weekday;
	}

	public String getAlmanacDate() {
		return almanacDate;
	}
	
	public void setChongDesc(String chong) {
		this.chongDesc = chong;
	}

	public String getWeekday() {
		return weekday;
	}

	public void setPengzu(String pengzu) {
		this.pengzu = pengzu;
	}

	public String getChongDesc() {
		return chongDesc;
	}

	public void setShenSha(String sha) {
		this.shenSha = sha;
	}

	public String getClash() {
		return clash;
	}

	public void setClash(String clash) {
		this.clash = clash;
	}

	public String getHoliday() {
		return holiday;
	}

	public void setHexagram(String hexagram) {
		this.hexagram = hexagram;
	}
	
	public void setWeekText(String weekCn) {
		this.weekText = weekCn;
	}

	public void setFortuneGod(String fortuneGod) {
		this.fortuneGod = fortuneGod;
	}

	public String getDayOfWeekCn() {
		return dayOfWeekCn;
	}

	public String getJoyGod() {
		return joyGod;
	}

	public void setJoyGod(String joyGod) {
		this.joyGod = joyGod;
	}

	public String getHourYi() {
		return hourYi;
	}

	public void setHoliday(String holiday) {
		this.holiday = holiday;
	}

	public String getDayRecommend() {
		return dayRecommend;
	}

	public void setDayRecommend(String dayRecommend) {
		this.dayRecommend = dayRecommend;
	}			
	
	public String getDetail() {
		return detail;
	}
	
	public void setDayOfWeekCn(String cn) {
		this.dayOfWeekCn = cn;
	}

	public String getShortName() {
		return shortName;
	}

	public void setHourYi(String hourYi) {
		this.hourYi = hourYi;
	}

	public int getDayQuality() {
		return dayQuality;
	}

	public int getScore() {
		return score;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public int getTimeScore() {
		return timeScore;
	}

	public void setShortName(String shortName) {
		this.shortName = shortName;
	}

	public int getDayRate() {
		return dayRate;
	}

	public void setCycleName(String cycleName) {
		this.cycleName = cycleName;
	}

	

	public int getKind() {
		return kind;
	}

	public void setGanzhi(String ganzhi) {
		this.ganzhi = ganzhi;
	}

	public String getCycleName() {
		return cycleName;
	}	
	
	public void setJieQi(String jieQi) {
		this.jieQi = jieQi;
	}

	
	public String getGanzhi() {
		return ganzhi;
	}

	public void setLunarInfo(String lunarInfo) {
		this.lunarInfo = lunarInfo;
	}


	public String getJieQi() {
		return jieQi;
	}
	
	public void setSunInfo(String sunInfo) {
		this.sunInfo = sunInfo;
	}

	/**
	 * getYi and getJi return the same strings as getYiText and getJiText.
	 */
	public String getYi() {
		return getYiText();
	}

	public String getJi() {
		return getJiText();
	}

	/**
	 * Returns chongDesc, the same value as getChongDesc, not the clash field.
	 */
	public String getChong() {
		return chongDesc;
	}

	public String getWeekText() {
		return weekText;
	}

	/** The year, month and day stems and branches: 甲子年  丙子月  庚辰日. */
	public String getGanZhiText() {
		return ganzhi;
	}

	public String getGanZhiDate() {
		return ganzhi;
	}

	/** The day's stem and branch (characters 10 and 11 of getGanZhiText). */
	public String getDayGanZhi() {
		// With "甲子年  丙子月  庚辰日", indexes 10 and 11 hold 庚 and 辰, so the result is "庚辰". Null or
		// text shorter than 12 characters gives "" instead of throwing.
		return ganzhi != null && ganzhi.length() >= 12 ? ganzhi.substring(10, 12) : "";
	}
}
