/*
 * Extends PersonInfo with sync bookkeeping: where the record came from, the last operation, a
 * delete flag, a sync state, a version and a uid. Server data goes through parseFields, which sets
 * the source to server and the sync state to 1. Local data goes through parseLocal, which sets the
 * source to local and reads the sync state and delete flag from the stored JSON. ToJsonObject adds
 * iSynchronize, iDelFlag as an ordinal and iVersion to the base JSON.
 */
package com.ralrazo.CommData.fate;

import com.nd.calendar.util.StringHelp;

import org.json.JSONObject;

public class SyncPersonInfo extends PersonInfo {
	public SyncPersonInfo() {
		source = SourceType.PEPDTF_NULL;
		lastOp = OperationType.PEPDTO_NULL;
		deleteFlag = OperationType.PEPDTO_NULL;
		
		syncState = 0;
		version = 0;
	}

	public SyncPersonInfo(SyncPersonInfo src) {
		super(src);
		
		source = src.source;
		lastOp = src.lastOp;
		deleteFlag = src.deleteFlag;
		
		syncState = src.syncState;
		version = src.version;
		uid = src.uid;
	}

	/**
	 * Copies only the PersonInfo fields. The sync fields reset to the NULL constants and 0, and
	 * uid stays 0.
	 */
	public SyncPersonInfo(PersonInfo src) {
		super(src);
		
		source = SourceType.PEPDTF_NULL;
		lastOp = OperationType.PEPDTO_NULL;
		deleteFlag = OperationType.PEPDTO_NULL;
		
		syncState = 0;
		version = 0;
	}

	/**
	 * Person data comes from src and all sync bookkeeping, including uid, comes from other.
	 */
	public SyncPersonInfo(PersonInfo src, SyncPersonInfo other) {
		super(src);
		
		source = other.source;
		lastOp = other.lastOp;
		deleteFlag = other.deleteFlag;
		
		syncState = other.syncState;
		version = other.version;
		uid = other.uid;
	}

	public SourceType source;	
	public OperationType lastOp;
	public OperationType deleteFlag;
	
	public int syncState;
	public int version;
	/** The user the person belongs to. */
	public long uid;
	
	@Override
	public boolean SetJsonString(String strJson) {	
		JSONObject o = StringHelp.getJSONObject(strJson);
		// The object goes to parseFields without a null check; a null still sets source to
		// PEPDTF_SERVER before parseFields returns false.
		return parseFields(o);
	}
	
	@Override
	public JSONObject ToJsonObject() {
		JSONObject result = null;
		try {
			// If the base returns null, the put throws and the catch makes the result null.
			JSONObject o = super.ToJsonObject();
			o.put("iSynchronize", syncState);	
			o.put("iDelFlag", deleteFlag.ordinal());
			o.put("iVersion", version);
			result = o;
		}
		catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

	public boolean parseLocal(String localItem) {
		if(localItem != null) {
			source = SourceType.PEPDTF_LOCAL;
			lastOp = OperationType.PEPDTO_NULL;			 
			try {
				JSONObject o = StringHelp.getJSONObject(localItem);
				syncState = o.optInt("iSynchronize");
				int n = o.optInt("iDelFlag");
				// Out-of-range flags fall back to PEPDTO_ADD, ordinal 0. For example, 7 or -2
				// becomes 0, and a missing key also reads as 0.
				if(n > OperationType.PEPDTO_NULL.ordinal() || n < OperationType.PEPDTO_ADD.ordinal()) {
					n = OperationType.PEPDTO_ADD.ordinal();
				}
				deleteFlag = OperationType.values()[n];
				
				// iVersion is not read on this path, so version keeps its previous value. The base
				// result is not checked, so this returns true even if some person fields failed.
				super.parseFields(o);
				return true;
			}
			catch (Exception e) {
			}	
		}
		
		return false;
	}
	
	@Override
	public boolean parseFields(JSONObject o) {
		try{
			source = SourceType.PEPDTF_SERVER;
			lastOp = OperationType.PEPDTO_NULL;
			
			super.parseFields(o);
			
			// An iDelFlag outside 0 to 3 throws ArrayIndexOutOfBoundsException. The result is then
			// false, after the base fields were already set.
			deleteFlag = OperationType.values()[o.getInt("iDelFlag")];
			version = o.getInt("iVersion");
			// A record parsed from the server gets sync state 1 whatever iSynchronize says.
			syncState = 1;
		}
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		return true;
	}

	@Override
	public String toString() {
		// The labels map f to source, do to deleteFlag and ddo to lastOp.
		return super.toString() + String.format(" {f:%s, do:%s, ddo:%s, s:%d, v:%d}", 
				source.toString(), deleteFlag.toString(), lastOp.toString(), syncState, version);
	}
}
