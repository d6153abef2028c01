/*
 * Plain holder for an available app update, not parcelable: app name, new version, download
 * location, change log, update type, notice, package size and smart-update details, all set and
 * read through accessors.
 */
package com.nd.commplatform.entry;

public class NdNewAppVersionInfo {

	/** 无需升级 */
	public static final int VERSION_SAME = 0;
	/** 强制升级 */
	public static final int FORCE_UPDATE = 1;
	/** 并非强制升级 */
	public static final int UN_FORCE_UPDATE = 2;
	/** 应用名称 */
	private String appName;
	/** 最新版本 */
	private String newVersion;
	/** 下载新版本的地址 */
	private String newVersionUrl;
	/** 新版本的更新日志 */
	private String updateLog;
	/** 更新类型 */
	private int updateType;
	/** 新版本的通知 */
	private String notify;

	/**
	 * Stays -1 until setSoftSize is called.
	 */
	private long softSize = -1; // 软件包大小
	/**
	 * Stays null until setSmartUpdateInfo is called.
	 */
	private NdSmartUpdateInfo mSmartUpdateInfo = null;// 智能更新信息

	public String getAppName() {
		return appName;
	}

	public String getNewVersion() {
		return newVersion;
	}

	public String getNewVersionUrl() {
		return newVersionUrl;
	}

	public String getNotify() {
		return notify;
	}

	public NdSmartUpdateInfo getSmartUpdateInfo() {
		return mSmartUpdateInfo;
	}

	public long getSoftSize() {
		return softSize;
	}

	public String getUpdateLog() {
		return updateLog;
	}

	public int getUpdateType() {
		return updateType;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setNewVersion(String newVersion) {
		this.newVersion = newVersion;
	}

	public void setNewVersionUrl(String newVersionUrl) {
		this.newVersionUrl = newVersionUrl;
	}

	public void setNotify(String notify) {
		this.notify = notify;
	}

	public void setSmartUpdateInfo(NdSmartUpdateInfo smartUpdateInfo) {
		mSmartUpdateInfo = smartUpdateInfo;
	}

	public void setSoftSize(long softSize) {
		this.softSize = softSize;
	}

	public void setUpdateLog(String updateLog) {
		this.updateLog = updateLog;
	}

	/**
	 * Stores any int; nothing here checks it against VERSION_SAME, FORCE_UPDATE or
	 * UN_FORCE_UPDATE.
	 */
	public void setUpdateType(int updateType) {
		this.updateType = updateType;
	}

}
