/*
 * Message bean whose nested AppInfo and NdMsgContent parts are created with the object and have no
 * setters, so callers fill them through their getters.
 */
package com.nd.commplatform.entry;

/**
 * A system message to the account: the app it comes from, its content, when it was sent and
 * whether it has been read.
 */
public class NdSysMsgInfo {
	/** The app a message comes from. */
	public static class AppInfo {
		private int appId;
		private String appName;
		private String checkSum;

		public int getAppId() {
			return appId;
		}

		public void setAppId(int appId) {
			this.appId = appId;
		}

		public String getAppName() {
			return appName;
		}

		public void setAppName(String appName) {
			this.appName = appName;
		}

		public String getCheckSum() {
			return checkSum;
		}

		public void setCheckSum(String checkSum) {
			this.checkSum = checkSum;
		}
	}

	/**
	 * Built eagerly, so getAppInfo and getMsgContent never return null.
	 */
	private AppInfo appInfo = new AppInfo();
	private NdMsgContent msgContent = new NdMsgContent();
	/**
	 * sendTime is kept as text in whatever form it arrives; nothing here parses it.
	 */
	private String sendTime;
	private boolean status;

	public AppInfo getAppInfo() {
		return appInfo;
	}

	public NdMsgContent getMsgContent() {
		return msgContent;
	}

	public String getSendTime() {
		return sendTime;
	}

	public void setSendTime(String sendTime) {
		this.sendTime = sendTime;
	}

	/** Read. */
	public boolean isStatus() {
		return status;
	}

	public void setStatus(boolean status) {
		this.status = status;
	}
}
