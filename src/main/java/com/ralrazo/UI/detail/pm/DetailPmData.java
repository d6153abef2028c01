/*
 * Holds one parsed air-quality page: title texts, image and share URLs, the pages as PmItem
 * entries and the ads as ScheduleBlock entries. The getters return the stored references. items
 * starts null, and both renderContent and the pager adapter read its size, so setItems must be
 * called first.
 */
package com.ralrazo.UI.detail.pm;

import java.util.ArrayList;
import java.util.List;

public class DetailPmData {

    private String date;

	private List items;
	
	private String title;
	
	private String subtitle;
	
	public String getTitle(){
		return title;
	}
	
	public void setAds(ArrayList ads) {
		this.ads = ads;
	}

	public void setItems(List items) {
		this.items = items;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getSubtitle(){
		return subtitle;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	private String imageUrl;
	
	public String getShareUrl() {
		return shareUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public List getItems() {
		return items;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	private String shareUrl;
	
	private ArrayList ads;

	public ArrayList getAds() {
		return ads;
	}
}
