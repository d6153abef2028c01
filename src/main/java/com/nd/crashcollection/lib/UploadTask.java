/*
 * Runs one upload cycle off the main thread. When online, it prunes old uploaded rows, posts
 * batches of pending records as a JSON array, and marks the crash times the server returns as
 * uploaded. On Wi-Fi it keeps sending batches of five until none remain; on other networks it
 * sends a single one-record batch.
 */
package com.nd.crashcollection.lib;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class UploadTask implements Runnable {

	private final UploadCrashInfoService	service;
	private final Context							context;

	UploadTask(UploadCrashInfoService service, Context context) {
		this.service = service;
		this.context = context;
	}

	@Override
	public void run() {
		try {
			if (service.isOnline(context)) {
				int lim;
				if (service.isWifiConn(context)) {
					lim = 5;
				} else {
					lim = 1;
				}
				CrashInfoSQLiteHelper dbhelper = new CrashInfoSQLiteHelper(context);
				dbhelper.deleteUnusedItems();
				List lst = dbhelper.getCrashInfo(lim);
				while (!lst.isEmpty()) {
					JSONArray jarr = new JSONArray();
					String id = service.getDeviceId(context);
					for (Object ci : lst) {
						JSONObject jo = service.crashItem2Json(id, (CrashInfo) ci);
						if (jo != null) {
							jarr.put(jo);
						}
					}
					String postData = jarr.toString();
					String ret = service.doPost(postData, "http://api.crash-collect.example/CrashCollection/collect");

					// An empty reply ends the loop but still stops the service, while a reply that
					// is not a JSON array of numbers, or is an empty array, returns without
					// stopping it.
					if (TextUtils.isEmpty(ret)) {
						break;
					}

					JSONArray jarrRet = null;
					List items = new ArrayList();
					try {
						jarrRet = new JSONArray(ret);
						int len = jarrRet.length();
						for (int i = 0; i < len; i++) {
							long jo = jarrRet.getLong(i);
							items.add(jo);
						}
					} catch (JSONException e) {
						e.printStackTrace();
						return;
					}

					if (items.isEmpty()) {
						return;
					}
					dbhelper.setUploaded(items);
					if (!service.isWifiConn(context)) {
						break;
					}
					lst = dbhelper.getCrashInfo(lim);
				}
				service.stopSelf();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
