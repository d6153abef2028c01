/*
 * Keeps a user's people records in a local fortune database and reconciles them with a server
 * through an HTTP module. Add, Delete and Modify only write local records tagged with source, last
 * operation, delete flag, version and sync state, and Synchronize later reads those tags.
 * Synchronize downloads server changes newer than the stored version, picks a new version, applies
 * server changes, then queues local changes for upload, all inside one database transaction. The
 * field miHightVersion carries the chosen version between these steps, and Init must run before
 * any other call because every method uses mDbFortune.
 */
package com.nd.calendar.module;

import android.text.TextUtils;

import com.ralrazo.CommData.fate.PeopleRecordList;
import com.ralrazo.CommData.fate.OperationType;
import com.ralrazo.CommData.fate.PersonInfo;
import com.ralrazo.CommData.fate.SourceType;
import com.ralrazo.CommData.fate.SyncPersonInfo;
import com.nd.calendar.dbrepoist.FortuneDatabase;
import com.nd.calendar.dbrepoist.IDatabaseRef;
import com.nd.calendar.util.RandomGUID;

import java.util.ArrayList;

public class PeopleListModule implements IPeopleListModule {
	private FortuneDatabase mDbFortune;
	IHttpModle mHttpModle;
	/**
	 * Version stamped on records; loaded by GetLocalRecordVersion, advanced by
	 * UpdateLocalRcdVersion and read by Add and both DealWith steps, so it carries over from one
	 * call to the next.
	 */
	private int miHightVersion;

	public PeopleListModule() {
		mDbFortune = null;
		mHttpModle = null;
		miHightVersion = 0;
	}

	@Override
	public void Init(IDatabaseRef cal, IHttpModle Http) {
		// Repeated Init calls keep the same FortuneDatabase and only rebind it to the given
		// database reference.
		if (mDbFortune == null) {
			mDbFortune = new FortuneDatabase();
		}
		mHttpModle = Http;
		mDbFortune.Init(cal);
	}

	/**
	 * Returns 1 on success, -2 when the server list cannot be downloaded, -3 when no version can
	 * be chosen or an exception is thrown, and -4 when the upload fails; onSyncProgress may be
	 * null.
	 */
	@Override
	public int Synchronize(long lUserId, String strToken,
			IOnSyncProgress onSyncProgress) {
		int iNetworkVersion;
		PeopleRecordList peopleList = new PeopleRecordList();
		peopleList.setPersonId(lUserId);
		if (onSyncProgress != null)
			onSyncProgress.onProgress(1, 5, "下载个人信息列表...");
		// Also loads miHightVersion from the stored version of this user, which the server request
		// uses as its starting point.
		if (!GetHightVersionRecordFromServer(strToken, peopleList))
			return -2;
		iNetworkVersion = peopleList.serverVersion;
		PeopleRecordList recordList = new PeopleRecordList(miHightVersion);

		recordList.setPersonId(lUserId);
		mDbFortune.GetPeopleListOpt(lUserId, recordList);

		if (onSyncProgress != null)
			onSyncProgress.onProgress(2, 5, "同步个人信息...");

		int iResult = 1;
		// 失败时的返回码：-3 同步失败，-4 上传失败
		int iUplaod = -3;

		// Local writes below share one transaction, marked successful only when the version
		// update, reconciliation and any upload all succeed; endTransaction in finally closes it
		// on every path.
		mDbFortune.beginTransaction();

		try {
			if (UpdateLocalRcdVersion(recordList, iNetworkVersion)) {
				PeopleRecordList toPeopleList = new PeopleRecordList();

				// 生效 服务器 的修改
				DealWithRecordFromServer(peopleList, recordList, toPeopleList);

				// 处理 本地的增加和删除
				DealWithRecordFromLocal(toPeopleList, recordList);

				android.util.Log.i("UploadPeop", "==============");
				if (toPeopleList.records.size() > 0) {
					if (onSyncProgress != null)
						onSyncProgress.onProgress(4, 5, "上传个人信息...");
					// An empty toPeopleList means nothing local needs sending, so no upload
					// request is made.
					if (!(mHttpModle.UploadPeopleList(strToken, toPeopleList)))
						iUplaod = -4;
				}
				if (iUplaod != -4)
					mDbFortune.setTransactionSuccessful();
				else
					iResult = iUplaod;
			} else
				iResult = iUplaod;
		} catch (Exception e) {
			iResult = iUplaod;
		} finally {
			mDbFortune.endTransaction();
		}

		if (onSyncProgress != null)
			onSyncProgress.onProgress(5, 5, "同步完成");
		return iResult;
	}

	@Override
	public boolean bindPersonalInfo(long lUserId) {
		// Only when the database bind returns 1 are this user's records loaded and each non-host
		// record re-tagged as a host record with timestamp lUserId and saved; the loop stops at
		// the first save not returning 1, yet true is still returned once the list loaded.
		if (mDbFortune.bindPersonalInfo(lUserId) == 1) {
			PeopleRecordList list = new PeopleRecordList();
			list.setPersonId(lUserId);
			if (mDbFortune.GetPeopleListOpt(lUserId, list)) {
				for (SyncPersonInfo item : (ArrayList<SyncPersonInfo>) list.records) {
					if (item == null) {
						continue;
					}
					if (item.host) {
						continue;
					}
					item.host = true;
					item.timestamp = lUserId;
					item.lastOp = OperationType.PEPDTO_MOD;
					item.source = SourceType.PEPDTF_LOCAL;
					item.deleteFlag = OperationType.PEPDTO_ADD;
					if (mDbFortune.SetPeopleInfoOpt(item) != 1) {
						break;
					}
				}
				return true;
			}
		}
		return false;
	}

	private void GetLocalRecordVersion(long personId) {
		// A person id of 0 skips the database lookup and starts from version 0.
		if (personId != 0) {
			miHightVersion = mDbFortune.getPersonVersion(personId);
		} else {
			miHightVersion = 0;
		}
	}

	private boolean GetHightVersionRecordFromServer(String strToken,
			PeopleRecordList peopleList) {
		GetLocalRecordVersion(peopleList.getPersonId());
		return mHttpModle.GetPeopleList(strToken, peopleList, miHightVersion);
	}

	/**
	 * Chooses the version for this sync and stores it for the user. Example: server version 7 with
	 * one unsynced local record gives 8; all records already synced (or none) gives 7; server
	 * version 0 with unsynced records gives the previous local version plus one.
	 */
	private boolean UpdateLocalRcdVersion(PeopleRecordList recordList,
			int iNetWorkVersion) {
		int iSize = recordList.records.size();
		int i = 0;
		// Stops at the first record that is not an already synced ADD; i equals iSize only when
		// all are, including an empty list.
		for (; i < iSize; i++) {
			SyncPersonInfo pDto = (SyncPersonInfo) recordList.records.get(i);
			if (pDto.deleteFlag == OperationType.PEPDTO_ADD) {
				if (pDto.syncState == 1)
					continue;
				else
					break;
			} else
				break;
		}

		// 都是空白（无网络时）
		if ((i == iSize) && (iNetWorkVersion == 0)) {
			// Nothing to send and no server version, which Synchronize turns into -3.
			return false;
		}

		// 都是空白
		if (i == iSize) {
			// 有网络
			miHightVersion = iNetWorkVersion;
		} else {
			// 有网络
			if (iNetWorkVersion != 0) {
				miHightVersion = iNetWorkVersion + 1;
			} else
				miHightVersion++; // 在无网络是
		}

		return mDbFortune.UpdatePeopleVersion(recordList.getPersonId(),
				miHightVersion);
	}

	/**
	 * Each record that must reach the server is copied into toRecordList while the local row is
	 * rewritten with its post-sync state.
	 */
	private boolean DealWithRecordFromLocal(PeopleRecordList toRecordList,
			PeopleRecordList localRecordList) {
		if (localRecordList == null || toRecordList == null) {
			return false;
		}
		for (SyncPersonInfo recordObj : (ArrayList<SyncPersonInfo>) localRecordList.records) {
			// 本地的只增
			if (recordObj.syncState == 0) {
				// syncState 0 marks a record never sent to the server; setting it before copying
				// makes both the stored row and any queued copy count as synced.
				recordObj.syncState = 1;
				// 本地增删的记录
				if (recordObj.deleteFlag == OperationType.PEPDTO_DEL) {

					// 为了同步增删的记录,本地和服务器
					recordObj.lastOp = OperationType.PEPDTO_DEL;
					android.util.Log.d("people", "[del<-loc][s] "
							+ recordObj.toString());
					// A record added and deleted before it ever reached the server is only
					// rewritten locally and never uploaded.
					mDbFortune.SetPeopleInfoOpt(recordObj);
				}
				// 本地增加的记录
				else {
					recordObj.deleteFlag = OperationType.PEPDTO_ADD;
					// New local records are stamped with this sync's version before being queued.
					recordObj.version = miHightVersion;
					SyncPersonInfo newObj = new SyncPersonInfo(recordObj);
					toRecordList.records.add(newObj);
					recordObj.lastOp = OperationType.PEPDTO_MOD;
					android.util.Log.d("people", "[nor<-loc][s] "
							+ recordObj.toString());
					mDbFortune.SetPeopleInfoOpt(recordObj);
				}
			}
			// 本地的删除/修改/增加/不变/
			else {
				// Records that reached the server before: deletions upload a copy with name and
				// sex blanked, modifications upload a full copy and reset the local flag to ADD;
				// synced ADD records get the version but are neither saved nor uploaded.
				recordObj.version = miHightVersion;
				if (recordObj.deleteFlag == OperationType.PEPDTO_DEL) {
					SyncPersonInfo newObj = new SyncPersonInfo(recordObj);
					newObj.syncState = 1;
					newObj.personName = "";
					newObj.sex = "";
					toRecordList.records.add(newObj);
					recordObj.lastOp = OperationType.PEPDTO_DEL;
					android.util.Log.d("people", "[del<-loc][d] "
							+ recordObj.toString());
					mDbFortune.SetPeopleInfoOpt(recordObj);
				} else if (recordObj.deleteFlag == OperationType.PEPDTO_MOD) {
					SyncPersonInfo newObj = new SyncPersonInfo(recordObj);
					toRecordList.records.add(newObj);
					recordObj.deleteFlag = OperationType.PEPDTO_ADD;
					recordObj.lastOp = OperationType.PEPDTO_MOD;
					android.util.Log.d("people", "[mod<-loc] "
							+ recordObj.toString());
					mDbFortune.SetPeopleInfoOpt(recordObj);

				}
			}
		}

		return true;
	}

	/**
	 * Matches each downloaded record to a local one by case-insensitive guid, or inserts it when
	 * nothing matches; matched local records are then removed from localRecordList.
	 */
	private boolean DealWithRecordFromServer(PeopleRecordList recordList,
			PeopleRecordList localRecordList, PeopleRecordList toRecordList) {
		if (localRecordList == null || recordList == null)
			return false;

		for (SyncPersonInfo recordObj : (ArrayList<SyncPersonInfo>) recordList.records) {
			// 服务器端的增、删、改
			SyncPersonInfo newObj;
			int iSize = localRecordList.records.size();

			ArrayList<SyncPersonInfo> removeList = new ArrayList<SyncPersonInfo>();

			boolean bFind = false;
			// 本地找服务器返回的记录
			for (int j = 0; j < iSize; j++) {
				SyncPersonInfo pLoc = (SyncPersonInfo) localRecordList.records.get(j);
				// 找到
				if (pLoc.guid.equalsIgnoreCase(recordObj.guid)) {
					bFind = true;
					// 服务器与本地都有修改
					if ((pLoc.deleteFlag == OperationType.PEPDTO_MOD)
							&& (pLoc.version > recordObj.version)) {
						// Local wins when it holds an edit with a higher version than the server
						// copy: a copy stamped with this sync's version is queued for upload and
						// the local row is reset to ADD.
						newObj = new SyncPersonInfo(pLoc);
						newObj.deleteFlag = OperationType.PEPDTO_MOD;
						newObj.version = miHightVersion;
						newObj.syncState = 1;
						toRecordList.records.add(newObj);
						pLoc.deleteFlag = OperationType.PEPDTO_ADD;
						pLoc.lastOp = OperationType.PEPDTO_MOD;
					} else {
						// 服务器与本地都有删除(直接用服务器覆盖本地)
						if (recordObj.deleteFlag == OperationType.PEPDTO_DEL) {
							// A server delete overrides the local record by marking it deleted.
							pLoc.lastOp = OperationType.PEPDTO_DEL;
						}
						// 更新本地ID、状态
						else {
							// Otherwise the server copy replaces the local one; pLoc now refers to
							// that copy, so it is what gets saved.
							newObj = new SyncPersonInfo(recordObj);
							// 冲突的下载标记为同步过，上传方向为服务器
							newObj.syncState = 1;
							newObj.deleteFlag = OperationType.PEPDTO_ADD;
							newObj.lastOp = OperationType.PEPDTO_MOD;
							newObj.source = SourceType.PEPDTF_LOCAL;
							pLoc = newObj;
						}
					}
					android.util.Log.d("people", "[con<-svr] " + pLoc.toString());
					mDbFortune.SetPeopleInfoOpt(pLoc);

					// Removal uses the list element rather than pLoc, because pLoc may now point
					// at the server copy.
					removeList.add((SyncPersonInfo) localRecordList.records.get(j));
				} else {
					// 标记本地记录为删除
					if ((pLoc.syncState == 0)
							&& (pLoc.deleteFlag == OperationType.PEPDTO_DEL)) {
						// Unsynced local records flagged deleted are written as deleted and
						// dropped from localRecordList, so the local pass skips them.
						pLoc.lastOp = OperationType.PEPDTO_DEL;
						mDbFortune.SetPeopleInfoOpt(pLoc);
						removeList.add(pLoc);
					}
				}
			}

			// Removal happens after the scan so the indexes used by the inner loop stay valid.
			for (int i = 0; i < removeList.size(); i++) {
				localRecordList.records.remove(removeList.get(i));
			}

			// 增或删除
			if (!bFind) {
				// A server record with no local match is inserted as synced unless it is a
				// deletion, which is ignored.
				if (recordObj.deleteFlag != OperationType.PEPDTO_DEL) {
					newObj = new SyncPersonInfo(recordObj);
					android.util.Log.d("people", "[add<-svr] "
							+ newObj.toString());
					newObj.source = SourceType.PEPDTF_LOCAL;
					newObj.lastOp = OperationType.PEPDTO_ADD;
					newObj.deleteFlag = OperationType.PEPDTO_ADD;
					newObj.version = miHightVersion;
					newObj.syncState = 1;
					mDbFortune.SetPeopleInfoOpt(newObj);
				}
			}
		}

		return true;
	}

	@Override
	public int Add(PersonInfo information) {
		// Returns -1 for null input, otherwise the database result. The caller's object receives a
		// fresh guid, and the record is stored as a temporary, unsynced ADD stamped with the
		// current version (0 before the first Synchronize).
		if (information == null)
			return -1;
		information.guid = new RandomGUID().toString();
		SyncPersonInfo info = new SyncPersonInfo(information);
		info.source = SourceType.PEPDTF_TEMP;
		info.lastOp = OperationType.PEPDTO_ADD;
		info.deleteFlag = OperationType.PEPDTO_ADD;
		info.version = miHightVersion;
		info.syncState = 0;
		return mDbFortune.SetPeopleInfoOpt(info);
	}

	@Override
	public int Delete(String guid) {
		// Returns -1 for an empty guid and 0 when the record is missing or its source matches no
		// case.
		if (TextUtils.isEmpty(guid))
			return -1;

		SyncPersonInfo info = new SyncPersonInfo();

		int result = 0;
		if (mDbFortune.getPeopleInfoOpt(guid, info)) {
			// A soft delete: the record stays flagged DEL so a later sync can send or drop it.
			// Server and local records become LOCAL if never synced, else SERVER; temporary, file
			// and null sources become LOCAL.
			switch (info.source) {
			case PEPDTF_SERVER:
			case PEPDTF_LOCAL:
				info.source = (info.syncState == 0) ? SourceType.PEPDTF_LOCAL
						: SourceType.PEPDTF_SERVER;
				info.lastOp = OperationType.PEPDTO_DEL;
				info.deleteFlag = OperationType.PEPDTO_DEL;
				result = mDbFortune.SetPeopleInfoOpt(info);
				break;
			case PEPDTF_TEMP:
			case PEPDTF_FILE:
			case PEPDTF_NULL:
				info.source = SourceType.PEPDTF_LOCAL;
				info.lastOp = OperationType.PEPDTO_DEL;
				info.deleteFlag = OperationType.PEPDTO_DEL;
				result = mDbFortune.SetPeopleInfoOpt(info);
				break;
			default:
				break;
			}
		}
		return result;
	}

	@Override
	public int Modify(String guid, PersonInfo information) {
		// Returns -1 for null arguments and 0 when no record has this guid; otherwise the merged
		// record is saved with MOD flags, which the local sync pass uploads for records synced
		// before.
		if (guid == null || information == null)
			return -1;

		SyncPersonInfo info = new SyncPersonInfo();
		if (!mDbFortune.getPeopleInfo(guid, info))
			return 0;
		SyncPersonInfo newInfo = new SyncPersonInfo(information, info);
		newInfo.guid = guid;
		newInfo.lastOp = OperationType.PEPDTO_MOD;
		newInfo.deleteFlag = OperationType.PEPDTO_MOD;

		return mDbFortune.SetPeopleInfoOpt(newInfo);
	}
}
