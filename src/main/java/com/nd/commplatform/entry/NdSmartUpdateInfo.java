/*
 * Reads update download details from a JSON object once, at construction, and also keeps the
 * object itself. Because there are no setters, the URLs and sizes stay fixed afterwards.
 */
package com.nd.commplatform.entry;

import org.json.JSONObject;

/**
 * 智能更新信息封装 
 */
public class NdSmartUpdateInfo {
	private String mLowFilelistUrl;
	private int mLowFilelistSize;
	private String mIncrementalFileUrl;
	private int mIncrementalFileSize;
	private JSONObject mJson;

	/**
	 * Missing keys fall back to empty strings for the URLs and 0 for the sizes. A null json throws
	 * NullPointerException at the first optString call.
	 */
	public NdSmartUpdateInfo(JSONObject json) {
		mJson = json;
		mLowFilelistUrl = json.optString("LowFileListUrl", "");
		mLowFilelistSize = json.optInt("LowFileListSize", 0);
		mIncrementalFileUrl = json.optString("IncrementalFileUrl", "");
		mIncrementalFileSize = json.optInt("IncrementalFileSize", 0);
	}
	
	public final String getLowFilelistUrl() {
		return mLowFilelistUrl;
	}
	
	public final String getIncrementalFileUrl() {
		return mIncrementalFileUrl;
	}
	
	/**
	 * Returns the sum of both sizes; for example, 300 and 1200 give 1500.
	 */
	public final int getUpdateSize() {
		return mLowFilelistSize + mIncrementalFileSize;
	}
	
	public final int getLowFilelistSize() {
		return mLowFilelistSize;
	}
	
	public final int getIncrementalFileSize() {
		return mIncrementalFileSize;
	}
	
	public final JSONObject getJson() {
		return mJson;
	}
}
