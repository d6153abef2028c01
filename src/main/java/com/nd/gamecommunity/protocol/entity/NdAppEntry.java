/*
 * Parcelable record for one app listing. Its fields are filled from a JSON object, through static
 * setters that take the entry, or through instance setters. writeToParcel writes the fields in a
 * fixed order, which NdAppEntryCreator must read back in the same order. The JSON source object is
 * kept for getJson but is not parcelled.
 */
package com.nd.gamecommunity.protocol.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.nd.commplatform.promot_obf.NdAppEntryCreator;

import org.json.JSONObject;

public class NdAppEntry implements Parcelable {

	/**
	 * FLAG_ONE and FLAG_ONE_ALT share the value 1, so a comparison cannot tell them apart.
	 */
	public static final int FLAG_NONE = 0;
	public static final int FLAG_ONE = 1;
	public static final int FLAG_ONE_ALT = 1;
	public static final int FLAG_TWO = 2;

	/** 序列化值 */
	public static final Parcelable.Creator<?> CREATOR = new NdAppEntryCreator();

	/**
	 * Set only by the JSON constructor; it stays null for the other constructors and after a
	 * parcel round trip.
	 */
	private JSONObject json;

	/** 应用市场ID */
	private long appSoftId;
	/** 应用图标链接 */
	private String iconUrl;
	/** 应用名称 */
	private String name;
	/** 应用简介 */
	private String summary;
	/** 类别名称 */
	private String categoryName;
	/** 最后修改时间 */
	private String lastModified;
	/** 应用包名 */
	private String identifier;
	/** 安装包大小 */
	private long fileSize;
	/** 迭代码 */
	private String versionCode;
	/** 版本号 */
	private String versionName;
	/** 下载链接 */
	private String downloadUrl;
	/** 安装包URI */
	private String packageUri;

	/** 创建默认的对象 */
	public NdAppEntry() {
	}

	/**
	 * Sets only the identifier. The other strings stay null and the numbers stay 0.
	 */
	public NdAppEntry(String identifier) {
		this.identifier = identifier;
	}

	/**
	 * 由JSON构造对象
	 * 
	 * @param json
	 */
	public NdAppEntry(JSONObject json) {
		// Keeps a reference to the source object, then reads each field with opt. A missing key
		// gives "" for strings and 0 for numbers. The keys are matched exactly as written here, so
		// payloads must use these same spellings.
		this.json = json;

		// optLong also accepts a numeric string, so "12" yields 12.
		this.appSoftId = json.optLong("AppSoftId", 0);
		this.iconUrl = json.optString("AppIconUrl", "");
		this.name = json.optString("AppName", "");
		this.summary = json.optString("AppSummay", "");
		this.categoryName = json.optString("CatagoryName", "");
		this.lastModified = json.optString("LastModified", "");
		this.identifier = json.optString("Identifier", "");
		this.fileSize = json.optLong("FileSize", 0);
		// optString turns a number into text, so a JSON VersionCode of 15 is stored as "15".
		this.versionCode = json.optString("VersionCode", "");
		this.versionName = json.optString("VersionName", "");
		this.downloadUrl = json.optString("DownloadUrl", "");
		this.packageUri = json.optString("PackageUri", "");
	}

	// ========== internal func ==========
	public static void setAppSoftId(NdAppEntry e, long appSoftId) {
		e.appSoftId = appSoftId;
	}

	public static void setIconUrl(NdAppEntry e, String iconUrl) {
		e.iconUrl = iconUrl;
	}

	public static void setFileSize(NdAppEntry e, long fileSize) {
		e.fileSize = fileSize;
	}

	public static void setName(NdAppEntry e, String name) {
		e.name = name;
	}

	public static void setSummary(NdAppEntry e, String summary) {
		e.summary = summary;
	}

	public static void setCategoryName(NdAppEntry e, String categoryName) {
		e.categoryName = categoryName;
	}

	public static void setLastModified(NdAppEntry e, String lastModified) {
		e.lastModified = lastModified;
	}

	public static void setIdentifier(NdAppEntry e, String identifier) {
		e.identifier = identifier;
	}

	public static void setVersionCode(NdAppEntry e, String versionCode) {
		e.versionCode = versionCode;
	}

	public static void setVersionName(NdAppEntry e, String versionName) {
		e.versionName = versionName;
	}

	public static void setDownloadUrl(NdAppEntry e, String downloadUrl) {
		e.downloadUrl = downloadUrl;
	}

	public static void setPackageUri(NdAppEntry e, String packageUri) {
		e.packageUri = packageUri;
	}

	// ========== user func ==========
	public JSONObject getJson() {
		return json;
	}

	/**
	 * Takes an int, which is widened into the long field.
	 */
	public void setAppSoftId(int appSoftId) {
		this.appSoftId = appSoftId;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public void setIconUrl(String iconUrl) {
		this.iconUrl = iconUrl;
	}

	/** 应用市场ID */
	public final long getAppSoftId() {
		return appSoftId;
	}

	public void setName(String name) {
		this.name = name;
	}

	/** 应用图标链接 */
	public final String getIconUrl() {
		return iconUrl;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	/** 应用名称 */
	public final String getName() {
		return name;
	}

	public void setCategoryName(String categoryName) {
		this.categoryName = categoryName;
	}

	/** 应用简介 */
	public final String getSummary() {
		return summary;
	}

	public void setLastModified(String lastModified) {
		this.lastModified = lastModified;
	}

	/** 类别名称 */
	public final String getCategoryName() {
		return categoryName;
	}

	public void setIdentifier(String identifier) {
		this.identifier = identifier;
	}

	/** 最后修改时间 */
	public final String getLastModified() {
		return lastModified;
	}

	/** 应用包名 */
	public final String getIdentifier() {
		return identifier;
	}

	/**
	 * Returns the same field as getIdentifier.
	 */
	public final String getIdentifierValue() {
		return identifier;
	}

	/** 安装包大小 */
	public final long getFileSize() {
		return fileSize;
	}

	/** 迭代码 */
	public final String getVersionCode() {
		return versionCode;
	}

	/**
	 * 获得versionCode的整型值，转换不成功返回0
	 */
	public final int getVersionCodeAsInt() {
		// The result is 0 whenever parsing fails. For example, "15" gives 15, while "1.2", "",
		// null or "3000000000" (too large for int) give 0 and print a stack trace.
		int code = 0;
		try {
			code = Integer.parseInt(versionCode);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return code;
	}

	/** 版本号 */
	public final String getVersionName() {
		return versionName;
	}

	/** 下载链接 */
	public final String getDownloadUrl() {
		return downloadUrl;
	}

	/** 安装包URI */
	public final String getPackageUri() {
		return packageUri;
	}

	@Override
	public int describeContents() {
		// 0 means no file descriptors are carried.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// This write order is the parcel format: one long, six strings, one long, then four
		// strings. The creator must read them in exactly this order, or fields shift. json is not
		// written, and flags is ignored.
		dest.writeLong(appSoftId);
		dest.writeString(iconUrl);
		dest.writeString(name);
		dest.writeString(summary);
		dest.writeString(categoryName);
		dest.writeString(lastModified);
		dest.writeString(identifier);
		dest.writeLong(fileSize);
		dest.writeString(versionCode);
		dest.writeString(versionName);
		dest.writeString(downloadUrl);
		dest.writeString(packageUri);
	}

}
