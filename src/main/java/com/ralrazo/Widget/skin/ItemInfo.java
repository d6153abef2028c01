/*
 * parseJson fills the listing fields from one server entry, and toJson writes those same keys
 * back. updateTime is not written; it is rebuilt from sTime whenever an entry is parsed. The URLs,
 * the install paths, status and the online, local, installed and update flags are set only through
 * setters and never enter the JSON. Many fields answer to two accessor names that read or write
 * the same variable, so a change through one name shows through the other.
 */
package com.ralrazo.Widget.skin;

import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * One widget skin, online (from the skin list) or installed (a folder under the calendar skin
 * directory). The screens read it under several names; each group of accessors below reads one
 * field.
 */
public class ItemInfo {
	private int skinId = 0;
	private String name;
	private String author;
	private String description;
	private float rating;
	private long fileSize;
	private Date updateTime;
	private String timestamp;
	private String version;
	private String note;
	private int downloadCount;
	/**
	 * Not read from or written to JSON; only setStatus changes it.
	 */
	private int status;
	/** Paths relative to the list's base host, and the full URLs built from them. */
	private String imagePath;
	private String packagePath;
	private String imageUrl;
	private String downloadUrl;
	/** Installed copy: the skin folder (with a trailing separator), its name and the preview file. */
	private String skinPath;
	private String folderName;
	private String previewName;
	private boolean online;
	private boolean local;
	private boolean installed;
	private boolean hasUpdate;

	/** Reads one entry of the server's skin list (act 118). */
	public void parseJson(JSONObject json) {
		skinId = json.optInt("nId", 0);
		// A missing key leaves the field null rather than a default text.
		name = json.optString("sName", null);
		author = json.optString("sAuthor", null);
		description = json.optString("sDesc", null);
		rating = (float) json.optDouble("fStar", 0);
		fileSize = json.optLong("nSize", 0);
		downloadCount = json.optInt("nDownCount", 0);
		imagePath = json.optString("sImage", null);
		packagePath = json.optString("sPackage", null);
		timestamp = json.optString("sTime", null);
		version = json.optString("sVersion", null);
		note = json.optString("sNote", null);
		// A missing sTime leaves updateTime null. A time not in yyyy-MM-dd HH:mm:ss form also
		// gives null instead of an error. The text is read in the device's default time zone.
		try {
			updateTime = timestamp == null ? null
					: new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(timestamp);
		} catch (Exception e) {
			updateTime = null;
		}
	}

	public JSONObject toJson() {
		JSONObject json = new JSONObject();
		try {
			json.put("nId", skinId);
			json.put("sName", name);
			json.put("sAuthor", author);
			json.put("sDesc", description);
			json.put("fStar", rating);
			json.put("nSize", fileSize);
			json.put("nDownCount", downloadCount);
			json.put("sImage", imagePath);
			json.put("sPackage", packagePath);
			json.put("sTime", timestamp);
			json.put("sVersion", version);
			json.put("sNote", note);
		} catch (Exception e) {
		}
		// Returned even when a put failed, holding the keys written before the failure.
		return json;
	}

	// id
	public int getSkinId() { return skinId; }
	public int getId() { return skinId; }
	public void setSkinId(int id) { skinId = id; }

	// name
	public String getName() { return name; }
	public String getTitle() { return name; }
	public void setName(String s) { name = s; }

	// description
	public String getDescription() { return description; }
	public void setDescription(String s) { description = s; }

	public String getAuthor() { return author; }
	public void setAuthor(String s) { author = s; }

	public float getRating() { return rating; }
	public void setRating(float r) { rating = r; }

	public long getFileSize() { return fileSize; }
	public void setFileSize(long size) { fileSize = size; }

	public Date getUpdateTime() { return updateTime; }
	/**
	 * Takes epoch milliseconds, not a Date. timestamp is left unchanged, so toJson keeps writing
	 * the old sTime.
	 */
	public void setUpdateTime(long time) { updateTime = new Date(time); }

	public String getTimestamp() { return timestamp; }
	/**
	 * version has only a setter; its value leaves the object only through toJson.
	 */
	public void setVersion(String v) { version = v; }
	public String getNote() { return note; }
	public int getDownloadCount() { return downloadCount; }
	public int getStatus() { return status; }
	public void setStatus(int s) { status = s; }

	public String getImagePath() { return imagePath; }
	public String getPackagePath() { return packagePath; }

	// preview image URL
	public String getPreviewUrl() { return imageUrl; }
	public void setImageUrl(String url) { imageUrl = url; }

	// package URL
	public String getDownloadUrl() { return downloadUrl; }
	public void setDownloadUrl(String url) { downloadUrl = url; }
	/**
	 * Both setters write downloadUrl, so the last call wins.
	 */
	public void setPackageUrl(String url) { downloadUrl = url; }

	// installed folder
	public String getFilePath() { return skinPath; }
	public String getFolder() { return skinPath; }
	/**
	 * The path is stored as given; nothing here adds the trailing separator, so the caller must
	 * include it.
	 */
	public void setSkinPath(String path) { skinPath = path; }

	public String getFolderName() { return folderName; }
	/**
	 * getSavePath returns the folder name, not the full path held in skinPath.
	 */
	public String getSavePath() { return folderName; }
	public void setFolderName(String s) { folderName = s; }

	// preview file name inside the folder
	public String getFileName() { return previewName; }
	public void setPreviewName(String s) { previewName = s; }

	// installed
	public boolean isInstalled() { return installed; }
	public boolean isDownloaded() { return installed; }
	public void setInstalled(boolean b) { installed = b; }
	/**
	 * Downloaded and installed are a single flag here: setting it through either setter changes
	 * both getters.
	 */
	public void setDownloaded(boolean b) { installed = b; }

	// an update is waiting on the server
	public boolean hasUpdate() { return hasUpdate; }
	public boolean isUpdate() { return hasUpdate; }
	public void setHasUpdate(boolean b) { hasUpdate = b; }
	public void setUpdate(boolean b) { hasUpdate = b; }

	// listed by the server / found on this device
	public boolean isRemote() { return online; }
	public void setOnline(boolean b) { online = b; }
	/**
	 * local has no getter of its own; it is read only through isOnlineOrLocal.
	 */
	public void setLocal(boolean b) { local = b; }
	/** A skin that can be downloaded, updated or deleted here: listed online or installed locally. */
	public boolean isOnlineOrLocal() { return online || local; }
}
