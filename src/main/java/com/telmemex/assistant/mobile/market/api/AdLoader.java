/*
 * Builds the fixed ad request url and starts loading it through AppSearchLoader with an
 * AdLoadCallback, which turns the response into AppItem entries by calling parseAds.
 */
package com.telmemex.assistant.mobile.market.api;

import android.content.Context;

import com.telmemex.assistant.mobile.market.bean.AppItem;
import com.telmemex.assistant.mobile.market.config.MarketConfig;
import com.telmemex.assistant.mobile.market.net.AppSearchLoader;
import com.telmemex.assistant.mobile.market.util.LogUtil2;
import com.telmemex.assistant.mobile.market.util.net.NetworkApi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdLoader {
	private static int placeId = 222;

	/**
	 * The act query comes from placeId 222, and the places param is 44.
	 */
	private static String url = MarketConfig.bbxUrl + "/softs.ashx?"
			+ NetworkApi.buildActQuery(placeId) + "&iv=2" + "&places="
			+ 44 + "&adlt=1";

	private static String TAG = "Advertisement";

	/**
	 * Reads the first element of Result and its Value array, storing LogoUrl in summary, Desc in
	 * title and TargetUrl in packageName. Returns null for null input or for a failure before the
	 * list is created. A bad entry after that returns the items read so far; for example, two
	 * items if the third lacks Desc.
	 */
	public static List parseAds(JSONObject jsonObject) {
		List ads = null;

		if (jsonObject == null)
			return ads;
		try {
			JSONArray arr = jsonObject.getJSONArray("Result");
			JSONObject obj = (JSONObject) arr.get(0);
			JSONArray vArr = obj.getJSONArray("Value");
			ads = new ArrayList();
			for (int i = 0; i < vArr.length(); i++) {
				JSONObject appObj = vArr.getJSONObject(i);
				AppItem item = new AppItem();
				item.summary = appObj.getString("LogoUrl");
				item.title = appObj.getString("Desc");
				item.packageName = appObj.getString("TargetUrl");
				ads.add(item);
			}
		} catch (Exception e) {
			LogUtil2.error(TAG, "json\u7459\uff46\u703d\u6fb6\u8fab\u89e6\u951b\ufffd" + e.getMessage());
		}

		return ads;
	}

	public static void loadAds(Context context, PageController listener) {
		loadAdsFromUrl(context, url, listener);
	}

	public static void loadAdsFromUrl(Context context, String url,
			PageController listener) {
		AppSearchLoader.load(context, url, new AdLoadCallback(url, listener));
	}
}
