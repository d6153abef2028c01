/*
 * Extends a theme list entry with the fields a detail page needs: Chinese name, author, version,
 * size, tags, preview pictures, collect and resource status, and download count. Only name,
 * author, size and the preview list can be read back here.
 */
package com.nd.hilauncherdev.shop.api6.model;

import java.util.ArrayList;

/**
 * 主题详情
 */
public class ThemeDetail extends ThemeItem {
	private String cname;
	private String author;
	private int version;
	private String size;
	private String tags;
	/**
	 * Starts as an empty list, so a detail with no previews gives an empty list rather than null,
	 * unless setPreviewList is given null.
	 */
	private ArrayList<String> previewList = new ArrayList<String>();
	private int isCollect;
	private int resStatus;
	private String downloads;

	public String getCname() {
		return cname;
	}

	public void setCname(String cname) {
		this.cname = cname;
	}

	public String getAuthor() {
		return author;
	}

	public void setAuthor(String author) {
		this.author = author;
	}

	public void setVersion(int version) {
		this.version = version;
	}

	public String getSize() {
		return size;
	}

	public void setSize(String size) {
		this.size = size;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public ArrayList<String> getPreviewList() {
		return previewList;
	}

	public void setPreviewList(ArrayList<String> previewList) {
		this.previewList = previewList;
	}

	public void setIsCollect(int isCollect) {
		this.isCollect = isCollect;
	}

	public void setResStatus(int resStatus) {
		this.resStatus = resStatus;
	}

	public void setDownloads(String downloads) {
		this.downloads = downloads;
	}
}
