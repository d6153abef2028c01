/*
 * Mutable result holder for one city's main-page load, filled by WeatherApiClient.loadMainPage.
 */
package com.ralrazo.UI.weather;

import com.ralrazo.CommData.ScheduleBlock;
import com.ralrazo.UI.AD.AdManager;
import com.ralrazo.UI.detail.tip.TipData;

import java.util.ArrayList;

public class WeatherPageData {
	public String cityId;
	public String cityName;
    public ArrayList lifeGuides;
    public boolean localOnly = false;
	public String pmAct;
	public TipData tip;
	public ArrayList ads = new ArrayList();
	/**
	 * Returns the first ad whose placeId equals adId and that AdManager does not suppress, or
	 * null.
	 */
	public ScheduleBlock findAdById(String adId){
		for(Object item : ads){
			ScheduleBlock ad = (ScheduleBlock) item;
			if(ad.placeId.equals(adId) && !AdManager.isSuppressed(ad)){
				return ad;
			}
		}
		return null;
	}

	public void setTip(TipData tip) {
		this.tip = tip;
	}
}
