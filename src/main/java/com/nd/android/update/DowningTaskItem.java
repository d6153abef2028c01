package com.nd.android.update;

import java.io.Serializable;

/**
 * A file to fetch for DownloadService: where from, where to, and how the notification names it.
 */
public class DowningTaskItem implements Serializable {

	private static final long serialVersionUID = 1L;

	private String softName;
	private String downloadDirPath;
	private String downloadFileName;
	private String softUrl;
	private int softUid;

	public String getSoftName() {
		return softName;
	}

	public void setSoftName(String softName) {
		this.softName = softName;
	}

	public String getDownloadDirPath() {
		return downloadDirPath;
	}

	public void setDownloadDirPath(String downloadDirPath) {
		this.downloadDirPath = downloadDirPath;
	}

	public String getDownloadFileName() {
		return downloadFileName;
	}

	public void setDownloadFileName(String downloadFileName) {
		this.downloadFileName = downloadFileName;
	}

	public String getSoftUrl() {
		return softUrl;
	}

	public void setSoftUrl(String softUrl) {
		this.softUrl = softUrl;
	}

	public int getSoftUid() {
		return softUid;
	}

	public void setSoftUid(int softUid) {
		this.softUid = softUid;
	}
}
