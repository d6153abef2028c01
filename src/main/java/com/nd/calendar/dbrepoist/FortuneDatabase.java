/*
 * Stores person records as JSON rows in PeopInfo, keyed by guid and owning account uid, along with
 * one version number per account and typed cached values in LocalData. The static createTable and
 * updateDatebase build the schema, while instance methods all go through the ref stored by Init,
 * so Init must come first. An iOpt value of 2 marks a person as deleted, and most person reads
 * skip those rows. Local data is matched by SimpleRecord.level as the type, optionally narrowed by
 * text.
 */
package com.nd.calendar.dbrepoist;

import android.database.Cursor;
import android.text.TextUtils;

import com.ralrazo.CommData.fate.PeopleRecordList;
import com.ralrazo.CommData.fate.PersonInfo;
import com.ralrazo.CommData.fate.SimpleRecord;
import com.ralrazo.CommData.fate.SourceType;
import com.ralrazo.CommData.fate.SyncPersonInfo;

import org.json.JSONObject;

public class FortuneDatabase
{
	/**
	 * Set only by Init. Only SetPeopleInfoOpt checks it for null before use.
	 */
	private IDatabaseRef m_dataBaseRef = null;
	
	/**
	 * ipeopleId becomes the local id handed to callers. iOpt holds the delete flag ordinal, iSyn
	 * the sync state and lUid the owning account. Returns RunSql's success flag.
	 */
	private static boolean CrateDbPeopInfo  (IDatabaseRef dataBaseRef)
	{
		String sSql = "CREATE TABLE [PeopInfo] ([ipeopleId] INTEGER PRIMARY KEY AUTOINCREMENT, [sGuid] varchar(50),[sPersonName] varchar(20),[sPersonJson] varchar,[iOpt] integer,[iSyn] integer,[lUid] integer);";
		boolean bIsExec = dataBaseRef.RunSql(sSql);	
	
		return bIsExec;
	}
	
	/**
	 * uid is the primary key, so each account has at most one version row, which
	 * UpdatePeopleVersion relies on.
	 */
	private static boolean createPersonInfoVersion(IDatabaseRef dataBaseRef)
	{
		final String sSql = "Create  TABLE PersonInfoVersion([uid] bigInt PRIMARY KEY NOT NULL, [ver] int );";

		final boolean bIsExec = dataBaseRef.RunSql(sSql);

		return bIsExec;
	}
	
	/**
	 * Each table is created only when absent, so repeated calls leave existing tables and their
	 * rows untouched.
	 */
	public static void createTable(IDatabaseRef dataBaseRef)
	{
		// 个人信息表
		if(!dataBaseRef.TableExist("PeopInfo"))
		{
			CrateDbPeopInfo(dataBaseRef);
		}

		// 本地数据表
		if(!dataBaseRef.TableExist("LocalData"))
		{
			// Columns map from SimpleRecord as level to iDataType, extra to sResult, text to
			// sCustomInfo and note to SaveTime.
			dataBaseRef.RunSql("CREATE TABLE [LocalData] ([Id] integer PRIMARY KEY AUTOINCREMENT UNIQUE, "  
		              + "[iDataType] integer, [sResult] varchar(2048), [sCustomInfo] varchar(64),"  
		              + "[SaveTime] datetime);");
		}			

		//创建个人版本号表
		if(!dataBaseRef.TableExist("PersonInfoVersion"))
		{
			createPersonInfoVersion(dataBaseRef);
		}	
	}	

	/**
	 * Drops and recreates only PeopInfo, discarding every person row. LocalData and
	 * PersonInfoVersion keep their data.
	 */
	public static void updateDatebase(IDatabaseRef dataBaseRef) 
	{
		dataBaseRef.RunSql("drop table if exists PeopInfo;");
		CrateDbPeopInfo(dataBaseRef);
    }	
	
	/**
	 * Only the first row for lUid reaches handleRecord, and rows with iOpt 2 are included. The
	 * result is false only when handleRecord rejects that row, so no rows or a null cursor still
	 * yield true.
	 */
	public boolean GetPeopleListOpt(long lUid, PeopleRecordList RecordList)
	{
		boolean bResult = true;
		String sSql = "SELECT ipeopleId,sPersonJson FROM PeopInfo WHERE lUid="+lUid;
		Cursor Cur = m_dataBaseRef.RawQuery(sSql, null);
		if(Cur !=null)
		{
			try
			{
				// 只处理第一条记录
				if(Cur.moveToNext())
				{
					if(!RecordList.handleRecord(Cur.getInt(0), Cur.getString(1)))
					{
						bResult = false;
					}
				}
			}
			finally
			{
				Cur.close();
			}
		}

		return bResult;
	}
	
	public void Init(IDatabaseRef dataBaseRef)
	{
		m_dataBaseRef = dataBaseRef;
	}
	
	public IDatabaseRef getDatabaseRef()
	{
		return m_dataBaseRef;
	}

	/**
	 * Returns the first non-deleted person of the account, or null when there is none or the
	 * cursor is null.
	 */
	public PersonInfo getHostPeopleInfo(long lUid)
	{
		final String querySubfix;

		// Uid 0 stands for unbound records stored as 0, -1 or NULL, the same set bindPersonalInfo
		// rebinds. For example, uid 0 appends " AND (lUid=0 OR lUid=-1 OR lUid is null)".
		if(lUid == 0)
		{
			querySubfix = " AND (lUid="+lUid+" OR lUid=-1 OR lUid is null)";
		}
		else
		{
			querySubfix = " AND lUid="+lUid;
		}
		String sSql = "SELECT ipeopleId,sPersonJson FROM PeopInfo WHERE iOpt!=2" + querySubfix;
		Cursor Cur = m_dataBaseRef.RawQuery(sSql, null);
		if(Cur !=null)
		{
			PersonInfo personInfo = new PersonInfo();
			try
			{
				if(Cur.moveToNext())
				{
					personInfo.SetJsonString(Cur.getString(1));
					personInfo.localId = Cur.getInt(0);

					// Returning inside try still runs finally, so the cursor is closed.
					return personInfo;
				}
			}
			finally
			{
				Cur.close();
			}
		}

		return null;
	}
	
	/**
	 * Yields null for a null object, which SetPeopleInfoOpt treats as nothing to write.
	 */
	final String getJsonString(JSONObject jsObj)
	{
		return jsObj != null ? jsObj.toString() : null;
	}
	
	/**
	 * Returns -1 for null input or before Init, and 1 when the SQL ran. It returns 0 when the SQL
	 * failed, the JSON was null, or lastOp is any other value.
	 */
	public int SetPeopleInfoOpt(SyncPersonInfo syPer)
	{
		if(syPer == null || m_dataBaseRef == null)
		{
			return -1;
		}
		
		boolean bRet = false;
		long uId = syPer.uid;
		switch(syPer.lastOp)
		{			
		case PEPDTO_ADD:		
			{				
				String rawJson = getJsonString(syPer.ToJsonObject());
				if(rawJson != null)
				{
					// iOpt stores deleteFlag's ordinal, so reads that filter iOpt!=2 depend on
					// that enum's order.
					String sSql = "INSERT INTO PeopInfo(sGuid,sPersonName,sPersonJson,iOpt,iSyn,lUid) VALUES(?,?,?,?,?,?);";
					Object [] objs = new Object[]{syPer.guid, syPer.personName, rawJson, syPer.deleteFlag.ordinal(), syPer.syncState, uId};
					bRet = m_dataBaseRef.RunSql(sSql, objs);
				}
			 }
			 break;
		 case PEPDTO_MOD:
			 {
				 String rawJson = getJsonString(syPer.ToJsonObject());
				 if(rawJson != null)
				 {
					 // Matches on guid alone, so every row with that guid is updated whatever its
					 // lUid.
					 String sSql = "UPDATE PeopInfo SET sPersonName=?,sPersonJson=?,iOpt=?,iSyn=? WHERE sGuid=?;";
					 Object objs[] = new Object[]{syPer.personName, rawJson, syPer.deleteFlag.ordinal(), syPer.syncState, syPer.guid};
					 bRet = m_dataBaseRef.RunSql(sSql, objs);
				 }
			 }
			 break;
		 case PEPDTO_DEL:
			 {
				 // Locally sourced records are deleted outright. Others stay with iOpt=2 and fresh
				 // JSON, which hides them from reads that filter deleted rows.
				 if(syPer.source == SourceType.PEPDTF_LOCAL)
				 {
					 String sSql = "DELETE FROM PeopInfo WHERE sGuid=? AND lUid=?;";
					 bRet = m_dataBaseRef.RunSql(sSql, new Object[]{syPer.guid , uId});		
				 }
				 else
				 {
					 String rawJson = getJsonString(syPer.ToJsonObject());
					 if(rawJson != null)
					 {
						 String sSql = "UPDATE PeopInfo SET iOpt=2,sPersonJson=? WHERE sGuid=? AND lUid=?;";
						 bRet = m_dataBaseRef.RunSql(sSql, new Object[]{rawJson, syPer.guid , uId});	
					 }
				 }
			 }
			 break;
		}		

		return bRet ? 1 : 0;
	}
	
	/**
	 * Because uid is the primary key, this inserts or overwrites. For example, after uid 42 at ver
	 * 3, UpdatePeopleVersion(42,5) leaves one row with ver 5.
	 */
	public boolean UpdatePeopleVersion(long uid, int iVer)
	{
		String sSql = "replace into PersonInfoVersion(uid, ver) values(?,?) ";
		boolean bReplace = m_dataBaseRef.RunSql(sSql, new Object[]{uid, iVer});
		return bReplace;
	}	
	
	public void beginTransaction()
	{
		m_dataBaseRef.beginTransaction();
	}
	
	/**
	 * Moves every unbound person row (lUid 0, -1 or NULL) to uid. Returns 1 on success and 0 on
	 * failure.
	 */
	public int bindPersonalInfo(long uid)
	{
		String sSql = String.format("update PeopInfo set lUid=%d where lUid=0 or lUid=-1 or lUid is null;", uid);
		return !m_dataBaseRef.RunSql(sSql) ? 0 : 1;
	}
	
	public boolean clearLocalData()
	{
		final String sSql = "DELETE FROM LocalData";
		return m_dataBaseRef.RunSql(sSql);
	}
	
	/**
	 * Only lUid exactly 0 is removed. Rows stored with -1 or NULL, which getHostPeopleInfo also
	 * treats as unbound, remain.
	 */
	public boolean deletePersonalInfos()
	{
		return m_dataBaseRef.RunSql("DELETE FROM PeopInfo WHERE lUid=0;", null);
	}
	
	public void endTransaction()
	{
		m_dataBaseRef.endTransaction();
	}
	
	/**
	 * Needs level > 0. With non-empty text, sCustomInfo must equal it; with empty text, the first
	 * row of that type matches and text is filled from it. Returns true only on a match.
	 */
	public boolean getLocalData(SimpleRecord rec)
	{
		if(rec == null || rec.level <= 0)
		{
			return false;
		}

		boolean bNotEmpty = !TextUtils.isEmpty(rec.text);
		final String subfix = bNotEmpty ? " AND sCustomInfo=?" : "";
		String sSql = String.format("SELECT sResult,sCustomInfo,SaveTime FROM LocalData WHERE iDataType=%d" + subfix, rec.level);
		Cursor Cur = m_dataBaseRef.RawQuery(sSql, bNotEmpty ? new String[]{rec.text} : null);
		if(Cur == null)
		{
			return false;
		}

		try
		{
			if(Cur.moveToNext())
			{
				rec.extra = Cur.getString(0);
				rec.note = Cur.getString(2);
				if(!bNotEmpty)
				{
					rec.text = Cur.getString(1);
				}
				return true;
			}
		}
		finally
		{
			Cur.close();
		}

		return false;		
	}
	
	/**
	 * The guid match ignores case. Fields are filled only on a match, and true is returned either
	 * way, with lUid read as an int.
	 */
	public boolean getPeopleInfo(String strGuid, SyncPersonInfo syPerInfo)
	{
		String sSql = "SELECT ipeopleId,sPersonJson,lUid FROM PeopInfo WHERE sGuid=? COLLATE NOCASE;";
		Cursor Cur = m_dataBaseRef.RawQuery(sSql, new String[]{strGuid});
		if(Cur != null)
		{
			try
			{
				if(Cur.moveToNext())
				{
					syPerInfo.localId = Cur.getInt(0);
					syPerInfo.parseLocal(Cur.getString(1));
					syPerInfo.uid = Cur.getInt(2);
				}
			}
			finally
			{
				Cur.close();
			}
		}
		
		return true;
	}
	
	/**
	 * Same query and result as getPeopleInfo, but parseLocal runs after uid is set, so the parse
	 * wins on any field both touch.
	 */
	public boolean getPeopleInfoOpt(String strGuid, SyncPersonInfo syPerInfo)
	{
		String sSql = "SELECT ipeopleId,sPersonJson,lUid FROM PeopInfo WHERE sGuid=? COLLATE NOCASE;";
		Cursor Cur = m_dataBaseRef.RawQuery(sSql, new String[]{strGuid});
		if(Cur != null)
		{
			try
			{
				if(Cur.moveToNext())
				{
					syPerInfo.localId = Cur.getInt(0);
					syPerInfo.uid = Cur.getInt(2);
					syPerInfo.parseLocal(Cur.getString(1));
				}
			}
			finally
			{
				Cur.close();
			}
		}
		
		return true;
	}
	
	/**
	 * Returns 0 when the account has no version row or no cursor is returned.
	 */
	public int getPersonVersion(long uid)
	{
		String sSql = "SELECT ver FROM PersonInfoVersion WHERE uid=?;";
		int iVer = 0;
		Cursor Cur = m_dataBaseRef.RawQuery(sSql, new String[]{Long.toString(uid)});
		if(Cur != null)
		{
			try
			{
				if(Cur.moveToNext())
				{
					iVer = Cur.getInt(0);
				}
			}
			finally
			{
				Cur.close();
			}
		}
		return iVer;
	}
	
	/**
	 * The guid match is case-sensitive, unlike getPeopleInfo, and rows marked deleted are skipped.
	 * Returns true whether or not a row is found.
	 */
	public boolean getPersonalInfo(String uniqueId, PersonInfo perInfoObj)
	{
		String sSql = "SELECT ipeopleId,sPersonJson,lUid FROM PeopInfo WHERE sGuid=? AND iOpt!=2;";
		Cursor Cur = m_dataBaseRef.RawQuery(sSql, new String[]{uniqueId});
		if(Cur != null)
		{
			try
			{
				if(Cur.moveToNext())
				{
					perInfoObj.localId= Cur.getInt(0);
					perInfoObj.SetJsonString(Cur.getString(1));
					perInfoObj.timestamp = Cur.getInt(2);
				}
			}
			finally
			{
				Cur.close();
			}
		}
		
		return true;
	}
	
	/**
	 * -1 means no row has exactly this guid.
	 */
	public int getPersonalInfoId(String strGuid)
	{
		String sSql = "SELECT ipeopleId FROM PeopInfo WHERE sGuid=?;";
		Cursor Cur = m_dataBaseRef.RawQuery(sSql, new String[]{strGuid});
		
		int localId = -1;
		if(Cur != null)
		{
			try
			{
				if(Cur.moveToNext())
				{
					localId = Cur.getInt(0);
				}
			}
			finally
			{
				Cur.close();
			}
		}
		
		return localId;
	}
	
	/**
	 * rec is not null-checked here.
	 */
	public boolean insertLocalData(SimpleRecord rec)
	{
		final String sSql = "INSERT INTO LocalData (iDataType,sResult,sCustomInfo,SaveTime) VALUES (?,?,?,?)";				
		return m_dataBaseRef.RunSql(sSql, new Object[]{rec.level, rec.extra, rec.text, rec.note});
	}
	
	/**
	 * Keeps one row per level and needs non-empty text. The lookup ignores text, so saving the
	 * same level with new text rewrites that row instead of adding one. A null cursor falls back
	 * to insert.
	 */
	public boolean saveLocalData(SimpleRecord rec)
	{
		if(rec == null || TextUtils.isEmpty(rec.text))
		{
			return false;
		}

		boolean bResult = false;
		// The lookup uses level as the data type; when a row is found, kind is overwritten with
		// that row's Id so that updateLocalData can use it.
		String sSql = "SELECT Id FROM LocalData WHERE iDataType=" + rec.level;
		Cursor Cur = m_dataBaseRef.RawQuery(sSql, null);
		if(Cur == null)
		{
			bResult = insertLocalData(rec);
		}
		else
		{
			try
			{
				if(Cur.moveToNext())
				{
					rec.kind = Cur.getInt(0);
					bResult = updateLocalData(rec);
				}
				else
				{
					bResult = insertLocalData(rec);
				}
			}
			finally
			{
				Cur.close();
			}
		}
		
		return bResult;
	}
	
	public void setTransactionSuccessful()
	{
		m_dataBaseRef.setTransactionSuccessful();
	}
	
	/**
	 * Needs kind >= 1, a row Id, and non-empty text. It matches on Id, so iDataType stays
	 * unchanged.
	 */
	public boolean updateLocalData(SimpleRecord rec)
	{
		if(rec == null || rec.kind < 1 || TextUtils.isEmpty(rec.text))
		{
			return false;
		}

		String sSql ="UPDATE LocalData SET sResult=?,sCustomInfo=?,SaveTime=? WHERE id=?;";		
		return m_dataBaseRef.RunSql(sSql, new Object[]{rec.extra, rec.text, rec.note, rec.kind});
	}
}
