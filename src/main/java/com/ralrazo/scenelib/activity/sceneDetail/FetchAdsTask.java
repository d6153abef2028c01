/*
 * Requests a list of ads for a city and id over HTTP in the background and parses each entry of
 * the response's "ads" array into a ScheduleBlock. It passes the list to the user module and, back
 * on the UI thread, hands a non-empty result to the loader's callback. City and id come from the
 * constructor; the execute arguments are ignored.
 */
package com.ralrazo.scenelib.activity.sceneDetail;

import android.os.AsyncTask;

import com.ralrazo.CommData.ScheduleBlock;
import com.ralrazo.Control.ModuleController;
import com.nd.calendar.communication.http.HttpToolKit;
import com.nd.calendar.communication.http.HttpToolKitInstance;
import com.nd.calendar.communication.http.UrlParse;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

class FetchAdsTask extends AsyncTask {

	final SceneDetailLoader owner;
	String city;
	String id;

	public FetchAdsTask(SceneDetailLoader loader, String id, String city) {
		super();
		owner = loader;
		this.city = city;
		this.id = id;

	}

	protected List fetchAds(String... params) {
		ArrayList list = new ArrayList();

		// Builds the GET URL from the constructor's city and id, then lets
		// HttpToolKit.setCommonUrlParam work on it before it becomes the request string.
		String url = (new StringBuilder()).append("http://weather-api.example/api/?act=404&city=").append(city).append("&id=").append(id).toString();
		UrlParse uri = new UrlParse(url);
		HttpToolKit.setCommonUrlParam(uri);
		HttpToolKit kit = HttpToolKitInstance.getInstance(owner.context);

		StringBuffer buffer = new StringBuffer();
		String result = null;
		if (kit.DoGet(uri.toString(), buffer) == HttpToolKit.SERVER_SUCCESS) {
			result = buffer.toString();
			// If a JSONException occurs midway, the blocks parsed before it stay in the list and
			// are still returned, but the user-module call is skipped.
			try {
				JSONObject js = new JSONObject(result);
				JSONArray array = js.getJSONArray("ads");
				for (int i = 0; i < array.length(); i++) {
					ScheduleBlock block = new ScheduleBlock();
					block.parse3(array.getJSONObject(i));
					list.add(block);
				}

				ModuleController mc = ModuleController.getInstance(owner.context);
				mc.getUserModule().asynCloseStatus(list);
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return list;
	}

	protected void deliverAds(List list) {
		// An empty list, a null callback or a cancelled loader drops the result without any
		// notice.
		if (list.size() != 0 && owner.callback != null && !owner.cancelled) {
			owner.callback.onAdsLoaded(list);
		}
	}

	protected Object doInBackground(Object[] params) {
		return fetchAds((String[]) params);
	}

	protected void onPostExecute(Object result) {
		deliverAds((List) result);
	}
}
