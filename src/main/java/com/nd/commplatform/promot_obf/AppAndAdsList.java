/*
 * Parses a server reply that holds an app list and an ad banner list, and keeps the raw JSONObject
 * beside the parsed lists. The constructor builds the NdAppEntry objects first and then the
 * BannerInfo objects. Each banner whose target type is 2 is linked to the app entry with the
 * matching soft id, so the app list must be complete before the ads are read. The two to...Json
 * methods take their halves again from the stored raw object, not from the parsed lists.
 */
package com.nd.commplatform.promot_obf;

import com.nd.gamecommunity.protocol.entity.NdAppEntry;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppAndAdsList {

	private JSONObject json;

	private String appLastModified;
	private String adsLastModified;

	private ArrayList appList;
	private ArrayList adsList;

	public AppAndAdsList(JSONObject json) {
		this.json = json;

		// Missing timestamps become empty strings; a null json throws here.
		appLastModified = json.optString("AppLastModified", "");
		adsLastModified = json.optString("AdsLastModified", "");

		appList = new ArrayList(17);
		JSONArray jsonArray = json.optJSONArray("AppList");
		if (jsonArray != null && jsonArray.length() != 0) {
			int length = jsonArray.length();
			for (int i = 0; i < length; i++) {
				appList.add(new NdAppEntry(jsonArray.optJSONObject(i)));
			}
		}

		adsList = new ArrayList(17);
		jsonArray = json.optJSONArray("AdsList");
		if (jsonArray != null && jsonArray.length() != 0) {
			int length = jsonArray.length();
			for (int i = 0; i < length; i++) {
				BannerInfo banner = new BannerInfo(jsonArray.optJSONObject(i));
				adsList.add(banner);
				// target type 2: the target action holds the soft id of an app in the list
				if (banner.getTargetType() == 2) {
					// A target action that is not a number makes parseLong throw; the error is
					// printed and the banner stays unlinked. When several apps share the id, only
					// the first one found is attached.
					try {
						long appSoftId = Long.parseLong(banner
								.getTargetAction());
						Iterator iterator = appList.iterator();
						while (iterator.hasNext()) {
							NdAppEntry app = (NdAppEntry) iterator.next();
							if (app.getAppSoftId() == appSoftId) {
								banner.setAppEntry(app);
								break;
							}
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		}

	}

	public JSONObject getJson() {
		return json;
	}

	public final ArrayList getAppList() {
		return appList;
	}

	public JSONObject toAppListJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AppLastModified",
					json.optString("AppLastModified", ""));
			jsonObject.put("AppList", json.optJSONArray("AppList"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	public JSONObject toAdsListJson() {
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("AdsLastModified",
					json.optString("AdsLastModified", ""));
			jsonObject.put("AdsList", json.optJSONArray("AdsList"));
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return jsonObject;
	}

	public final ArrayList getAdsList() {
		return adsList;
	}

	public final String getAppLastModified() {
		return appLastModified;
	}

	public final String getAdsLastModified() {
		return adsLastModified;
	}
}
