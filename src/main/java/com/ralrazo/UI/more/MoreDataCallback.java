/*
 * Callback for the more page's async JSON request: on success it parses the JSON into a config,
 * applies it to the activity, then caches the raw JSON under the config's max version; a failed
 * result changes nothing.
 */
package com.ralrazo.UI.more;

import com.nd.calendar.communication.http.DefaultAsynTask.AsynTaskCallback;

import org.json.JSONObject;

/**
 * 更多页数据回调。<br>
 * 负责获取数据回来的回调。
 */
class MoreDataCallback implements AsynTaskCallback {

	/**
	 * 构造函数。
	 */
	MoreDataCallback(UIMoreAty activity) {
		this.activity = activity;
	}

	final UIMoreAty activity;

	@Override
	public void onJsonDataReceived(boolean result, JSONObject jsonResult) {
		if (result) {
			// 解析配置文件
			MoreConfig config = activity.parseConfig(jsonResult);
			activity.applyConfig(config);

			activity.saveCache(config.maxVersion, jsonResult);
		}
	}
}
