/*
 * Holds a user's list of people and converts it to and from the server's JSON. Every person added,
 * whether from the server's list or from a stored row, is stamped with personId. setPersonId must
 * therefore be called before SetJsonString or handleRecord.
 */
package com.ralrazo.CommData.fate;

import com.ralrazo.CommData.JsonConvertible;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The people (SyncPersonInfo) of one user, as synchronised with the fortune server:
 * {"version":N, "list":[person, …]}. serverVersion is the server's version of the list,
 * localVersion the version the device last had.
 */
public class PeopleRecordList implements JsonConvertible {

	/**
	 * Holds only SyncPersonInfo objects; ToJsonObject casts each element to that type.
	 */
	public ArrayList records = new ArrayList();
	public int serverVersion;
	public int localVersion;
	/**
	 * Copied into the uid of every person added after it is set; people added earlier keep the old
	 * value.
	 */
	private long personId;

	public PeopleRecordList() {
	}

	public PeopleRecordList(int localVersion) {
		this.localVersion = localVersion;
	}

	public long getPersonId() {
		return personId;
	}

	public void setPersonId(long personId) {
		this.personId = personId;
	}

	/** Adds the stored person (row id and JSON text); false when the text does not parse. */
	public boolean handleRecord(int localId, String json) {
		SyncPersonInfo person = new SyncPersonInfo();
		if (!person.SetJsonString(json)) {
			return false;
		}
		// The row id is set only on this path; people read from the server's JSON keep whatever
		// SetJsonString leaves in localId.
		person.localId = localId;
		person.uid = personId;
		records.add(person);
		return true;
	}

	@Override
	public boolean SetJsonString(String jsonString) {
		try {
			JSONObject obj = new JSONObject(jsonString);
			serverVersion = obj.optInt("version");
			// Cleared only after the outer object parses, so bad text keeps the previous list.
			records.clear();
			JSONArray list = obj.optJSONArray("list");
			if (list != null) {
				for (int i = 0; i < list.length(); i++) {
					SyncPersonInfo person = new SyncPersonInfo();
					// A person whose JSON does not parse is skipped, and the rest of the list
					// still loads with true returned.
					if (person.SetJsonString(list.get(i).toString())) {
						person.uid = personId;
						records.add(person);
					}
				}
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		}
	}

	@Override
	public JSONObject ToJsonObject() {
		try {
			JSONObject obj = new JSONObject();
			// Writes serverVersion; localVersion is not part of the JSON.
			obj.put("version", serverVersion);
			JSONArray list = new JSONArray();
			for (Object o : records) {
				list.put(((SyncPersonInfo) o).ToJsonObject());
			}
			obj.put("list", list);
			return obj;
		} catch (Exception e) {
			// Any failure, including a cast error from a record that is not a SyncPersonInfo,
			// gives null.
			return null;
		}
	}
}
