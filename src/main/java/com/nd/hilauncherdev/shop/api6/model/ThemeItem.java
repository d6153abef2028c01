/*
 * Holds one theme as a list shows it: id, name, popularity, rating, free flag, price and
 * promotional price, poster link, description and download link. ThemeDetail extends it with
 * detail fields; callers fill it through setters and read back id, name, rating, poster,
 * description and download link.
 */
package com.nd.hilauncherdev.shop.api6.model;

/**
 * 主题列表条目
 */
public class ThemeItem {
	private String id;
	private String name;
	private int hots;
	private int rating;
	/**
	 * isFree, price and promationPrice are plain ints that stay 0 until set.
	 */
	private int isFree;
	private int price;
	private int promationPrice;
	private String largePostersUrl;
	private String descript;
	private String downloadUrl;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setHots(int hots) {
		this.hots = hots;
	}

	public int getRating() {
		return rating;
	}

	public void setRating(int rating) {
		this.rating = rating;
	}

	public void setIsFree(int isFree) {
		this.isFree = isFree;
	}

	public void setPrice(int price) {
		this.price = price;
	}

	public void setPromationPrice(int promationPrice) {
		this.promationPrice = promationPrice;
	}

	public String getLargePostersUrl() {
		return largePostersUrl;
	}

	public void setLargePostersUrl(String largePostersUrl) {
		this.largePostersUrl = largePostersUrl;
	}

	public String getDescript() {
		return descript;
	}

	public void setDescript(String descript) {
		this.descript = descript;
	}

	public String getDownloadUrl() {
		return downloadUrl;
	}

	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
}
