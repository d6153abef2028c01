/*
 * Holds one recommended app from the theme shop's store listing as plain fields: download and
 * detail links, title, size, package, version, icon, file name, list position and star count.
 * Callers fill it through the setters; only title, package name, version code and icon URL can be
 * read back here.
 */
package com.nd.hilauncherdev.shop.api6.model;

/**
 * 推荐应用
 */
public class AppMarketItem {
	private String key;
	private String apkUrl;
	private String title;
	private String size;
	private String packageName;
	private String versionCode;
	private String versionName;
	private String iconUrl;
	private String apkFileName;
	private String detailUrl;
	/**
	 * pos and star are ints that stay 0 until set; every other field stays null until its setter
	 * runs.
	 */
	private int pos;
	private int star;

	public void setKey(String key) {
		this.key = key;
	}

	public void setApkUrl(String apkUrl) {
		this.apkUrl = apkUrl;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getVersionCode() {
		return versionCode;
	}

	public void setVersionCode(String versionCode) {
		this.versionCode = versionCode;
	}

	public void setVersionName(String versionName) {
		this.versionName = versionName;
	}

	public String getIconUrl() {
		return iconUrl;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	public void setApkFileName(String apkFileName) {
		this.apkFileName = apkFileName;
	}

	public void setDetailUrl(String detailUrl) {
		this.detailUrl = detailUrl;
	}

	public void setPos(int pos) {
		this.pos = pos;
	}

	public void setStar(int star) {
		this.star = star;
	}
}
