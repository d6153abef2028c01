/*
 * Extends SoftInfo with type and ordering data. SetJsonString first runs the base parse, then
 * parses the same text again for its own keys: sort positions, flags, shelves and the type name.
 * sortOrder is set only through its setter.
 */
package com.ralrazo.CommData;

import com.nd.calendar.util.StringHelp;

import org.json.JSONObject;

public class SoftTypeInfo extends SoftInfo {
	private int sortOrder;
	private int typeSort;
	private int optFlag;
	private int icoPathFlag;
	private int softId;
	private int softSort;
	private int softInfoVersion;
	private int previewPathFlag;
	private String shelves;
	private String typeName;

	
	
	@Override
	public boolean SetJsonString(String jsonSrc) {
		 // The base result is discarded, so the return value reflects only the keys read below. If
		 // the base parse fails but those keys succeed, this method still returns true.
		 super.SetJsonString(jsonSrc);
		 boolean flag = true;
			try
			{
				JSONObject jsonObject = StringHelp.getJSONObject(jsonSrc);
				setSoftId(jsonObject.getInt("nSoftId"));
				setTypeSort(jsonObject.getInt("nTypeSort"));
				// softInfoVersion is written twice. The later "nSoftInfoversion" read wins, so
				// this "nSoftIdVersion" value remains only if that later read throws.
				setSoftInfoVersion(jsonObject.getInt("nSoftIdVersion"));
				setSoftSort(jsonObject.getInt("nSoftSort"));
				setOptFlag(jsonObject.getInt("nOptFlag"));
				setPreviewPathFlag(jsonObject.getInt("nPreviewPathFlag"));
				setIcoPathFlag(jsonObject.getInt("nIcoPathFlag"));
				setShelves(jsonObject.getString("sShelves"));
				// The base class stores this same key as version, so after a full parse both
				// fields hold the same number.
				setSoftInfoVersion(jsonObject.getInt("nSoftInfoversion"));
				setTypeName(jsonObject.getString("sTypeName"));
			}
			catch (Exception e) {
				e.printStackTrace();
				flag = false;
			}
			return flag;
	}
	public void setOptFlag(int optFlag) {
		this.optFlag = optFlag;
	}

	public void setSoftSort(int softSort) {
		this.softSort = softSort;
	}

	public void setTypeSort(int typeSort) {
		this.typeSort = typeSort;
	}

	public void setPreviewPathFlag(int previewPathFlag) {
		this.previewPathFlag = previewPathFlag;
	}

	public void setIcoPathFlag(int icoPathFlag) {
		this.icoPathFlag = icoPathFlag;
	}

	public void setSoftInfoVersion(int softInfoVersion) {
		this.softInfoVersion = softInfoVersion;
	}



	public void setSortOrder(int sortOrder) {
		this.sortOrder = sortOrder;
	}
	public int getSortOrder() {
		return sortOrder;
	}
	public void setSoftId(int softId) {
		this.softId = softId;
	}
	public void setTypeName(String typeName) {
		this.typeName = typeName;
	}
	public void setShelves(String shelves) {
		this.shelves = shelves;
	}
	public int getOptFlag() {
		return optFlag;
	}
	public String getTypeName() {
		return typeName;
	}
	public int getSoftSort() {
		return softSort;
	}
	public int getTypeSort() {
		return typeSort;
	}
	public int getPreviewPathFlag() {
		return previewPathFlag;
	}
	public int getIcoPathFlag() {
		return icoPathFlag;
	}
	public String getShelves() {
		return shelves;
	}
	public int getSoftInfoVersion() {
		return softInfoVersion;
	}
	public int getSoftId() {
		return softId;
	}

}
