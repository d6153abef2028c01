/*
 * Holds a list of skin items that fills itself from a JSON string giving a base host and an array
 * of entries. Parsing clears the list, reads each entry into an ItemInfo, builds its image and
 * package URLs from the base host, and marks it online. The list can be copied along with its
 * host, and written out as a JSON array or a comma-separated id string.
 */
package com.ralrazo.Widget.skin;

import com.ralrazo.CommData.JsonConvertible;
import com.nd.calendar.util.StringHelp;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class SkinList extends ArrayList<ItemInfo> implements JsonConvertible {

	private String baseHost = "";

	public SkinList() {
		super();
	}

	public SkinList(SkinList si) {
		super(si);
		baseHost = si.baseHost;
	}

	// Prefixes a relative path with the base host; null if either part is empty
	private String buildUrl(String url) {
		String ret = null;
		if (url != null && url.length() > 0 && baseHost != null
				&& baseHost.length() > 0) {
			ret = baseHost + url;
		}
		return ret;
	}

	@Override
	public boolean SetJsonString(String str) {
		boolean isSucess = false;
		if (str == null)
			return isSucess;
		// The list is cleared before parsing, so a failed parse leaves it empty or holding only
		// the entries read before the error.
		this.clear();
		try {
			JSONObject jobject = StringHelp.getJSONObject(str);
			// The host must be set before the loop because buildUrl reads it; a host "H" and a
			// path "p" give "Hp".
			baseHost = jobject.getString("nBaseHost");
			JSONArray array = jobject.getJSONArray("arrSkinList");
			for (int i = 0; i < array.length(); i++) {
				JSONObject json = array.getJSONObject(i);
				ItemInfo siinfo = new ItemInfo();
				siinfo.parseJson(json);
				siinfo.setImageUrl(buildUrl(siinfo.getImagePath()));
				siinfo.setPackageUrl(buildUrl(siinfo.getPackagePath()));
				siinfo.setOnline(true);

				this.add(siinfo);
			}
			isSucess = true;
		} catch (Exception ex) {
			isSucess = false;
		}
		return isSucess;
	}

	@Override
	public JSONObject ToJsonObject() {
		return null;
	}

	public String getBaseHost() {
		return baseHost;
	}

	public void setBaseHost(String baseHost) {
		this.baseHost = baseHost;
	}

	/** The ids of the listed skins, comma separated, for the server's update check. */
	public String getSkinIds() {
		StringBuilder ids = new StringBuilder();
		// An empty list yields an empty string.
		for (int i = 0; i < size(); i++) {
			if (ids.length() > 0)
				ids.append(',');
			ids.append(((ItemInfo) get(i)).getSkinId());
		}
		return ids.toString();
	}

	// Items whose id is -1 are left out
	public JSONArray toJsonArray() {
		JSONArray array = new JSONArray();

		final int count = this.size();
		for (int i = 0; i < count; i++) {
			ItemInfo siinfo = (ItemInfo) this.get(i);
			if (siinfo.getId() != -1)
				array.put(siinfo.toJson());
		}
		return array;
	}
}
