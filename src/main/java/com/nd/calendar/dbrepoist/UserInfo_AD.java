/*
 * Reads and writes the app's software listings, e-commerce ads, tip groups and tip ads in SQLite
 * tables through an IDatabaseRef that Init stores and every instance method shares. Read methods
 * run a query and turn each cursor row into a data object, which they append to a list or map the
 * caller passes in. Write methods bind object fields into "replace into" statements, and the batch
 * writers wrap these in one transaction that is committed only if every row succeeds. Static
 * helpers create the four tables and rebuild SoftInfoAd during an upgrade.
 */
package com.nd.calendar.dbrepoist;

import android.database.Cursor;

import com.ralrazo.CommData.AdInfo;
import com.ralrazo.CommData.AdInfo2;
import com.ralrazo.CommData.ItemGroup;
import com.ralrazo.CommData.OptionItem;
import com.ralrazo.CommData.SoftInfo;
import com.ralrazo.CommData.SoftTypeInfo;
import com.nd.calendar.util.StringHelp;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Vector;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserInfo_AD implements IUserInfo_AD {
	/**
	 * Set only by Init; most methods use it without a null check, so Init must run before any
	 * query or update.
	 */
	private IDatabaseRef m_dataBaseRef;
	
	@Override
	public void Init(IDatabaseRef dataBaseRef) {
		m_dataBaseRef= dataBaseRef;
	}
	
	@Override
	public IDatabaseRef GetDatabaseRef() {
		return m_dataBaseRef;
	}
	
	@Override
	public int GetSoftInfo(Vector softInfoList) {
		// Result codes: -1 for a null list, 0 when the query returns no cursor, 1 otherwise, even
		// if no rows were read.
		int nResult= 0;
		if (softInfoList== null) {
			nResult= -1;
		}
		else {
			Cursor cursor= m_dataBaseRef.RawQuery("select softName,company,rating,"
				+"previewPath,packageName,icoPath,describe,license,Uid,softUrl,type from SoftInfo order by nTypeSort,nSoftSort", null);
			if (cursor != null) {
				// Rows come sorted by nTypeSort, and a new ItemGroup starts whenever the type
				// column differs from the previous row's, so rows of one type that are not
				// adjacent end up in two groups.
				String szType= "";
				ItemGroup itemGroup= null;
				
				try {
					while (cursor.moveToNext()) {
						String cType= cursor.getString(10);
						if (!szType.equals(cType)) {
							itemGroup= new ItemGroup();
							itemGroup.setTitle(cType);
							itemGroup.setItems(new Vector());
							softInfoList.add(itemGroup);
							szType= cType;
						}
						
						// Guard for leading rows whose type equals the initial empty szType: no
						// group exists yet, so those rows are skipped.
						if (itemGroup != null) {
							SoftInfo softInfo= new SoftInfo();
							softInfo.setName(cursor.getString(0));
							softInfo.setCompany(cursor.getString(1));
			    			softInfo.setRating(cursor.getFloat(2));
			    			softInfo.setPreviewPath(cursor.getString(3));
			    			softInfo.setPackageName(cursor.getString(4));
			    			softInfo.setIconPath(cursor.getString(5));
			    			softInfo.setDescribe(cursor.getString(6));
			    			softInfo.setLicense(cursor.getString(7));
			    			softInfo.setId(cursor.getInt(8));
			    			softInfo.setSoftUrl(cursor.getString(9));
			    			itemGroup.getItems().add(softInfo);
						}
					}
				}
				finally {
					cursor.close();
				}
				
				nResult= 1;
			}
		}
		return nResult;
	}
	
	@Override
	public int GetTypeInfo(Vector typeSoftInfos) {
		// "group by" yields each type name once, ordered by nTypesort from highest to lowest.
		Cursor cursor= m_dataBaseRef.RawQuery("select sTypeName from softInfoAd  group by sTypeName order by nTypesort desc;" , null);
		if (cursor != null) {
			try {
				while (cursor.moveToNext()) {
					typeSoftInfos.add(cursor.getString(0));
				}
			} finally {
				cursor.close();
			}
		}
		// Returns the vector's total size, which counts any entries it held before this call.
		return typeSoftInfos.size();
	}

	@Override
	public boolean isHasItemInfo(SoftTypeInfo softTypeInfo) {
		boolean bFlag= false;
		if (softTypeInfo != null) {
			// Only the row count matters; the selected columns are never read.
			Cursor cursor= m_dataBaseRef.RawQuery("select * from SoftInfoAd where nSoftId = ?", new String[]{
				Integer.toString(softTypeInfo.getSoftId())
				});
			if (cursor != null) {
				int nCount= cursor.getCount();
				cursor.close();
				if (nCount != 0) {
					bFlag= true;
				}
			}
		}
		return bFlag;
	}
	
	@Override
	public int GetSoftInfoExt(String szTypeName, List softInfoList) {
		if (softInfoList == null){
			return 0;
		}
		// Column order here fixes the cursor indexes used below (0 = nSoftInfoAdId … 21 =
		// fRating); changing the select list means renumbering every getter.
		Cursor cursor= m_dataBaseRef.RawQuery(
				"select [nSoftInfoAdId],[nSoftId],[nSoftInfoId],[sTypeName],[nTypeSort],[nSoftIdVersion],[nSoftSort],"
				+ "[nOptFlag],[nPreviewPathFlag],[nIcoPathFlag],[nSoftversion],[sShelves],[sSoftversion],[sSoftName],"
				+ "[sScompany],[sPreviewPath],[sPackageName],[sIcoPath],[sDsescribe],[sLicense],[sSoftUrl],[fRating] "
				+ "from SoftInfoAd where sTypeName = ? order by nSoftSort desc",
				new String[]{szTypeName});
		if (cursor == null){
			return 0;
		}
		
		try {
			while (cursor.moveToNext()) {
				SoftTypeInfo softInfo=new SoftTypeInfo();				
				softInfo.setSortOrder(cursor.getInt(0));
				softInfo.setSoftId(cursor.getInt(1));
				softInfo.setSoftInfoId(cursor.getInt(2));
				softInfo.setTypeName(cursor.getString(3));
				softInfo.setTypeSort(cursor.getInt(4));
				softInfo.setSoftInfoVersion(cursor.getInt(5));
				softInfo.setSoftSort(cursor.getInt(6));
				softInfo.setOptFlag(cursor.getInt(7));
				softInfo.setPreviewPathFlag(cursor.getInt(8));
				softInfo.setIcoPathFlag(cursor.getInt(9));
				softInfo.setVersion(cursor.getInt(10));
				softInfo.setShelves(cursor.getString(11));
				
				// keep only items whose shelf period covers today
				boolean bShelvesData= false;
				String tempShelvesString= cursor.getString(11);
				JSONObject jsonShelves= null;
				if (tempShelvesString ==null||tempShelvesString.equalsIgnoreCase("null")) {
					bShelvesData= true;
				} else {
					jsonShelves = StringHelp.getJSONObject(cursor.getString(11));
					if (jsonShelves != null) {
						try {
							JSONArray jAds = jsonShelves.getJSONArray("sShelves");
							// Builds today's local midnight and converts it to seconds, so each
							// window is checked against a day, not the current time.
							Date dtNow = new Date();
							dtNow.setHours(0);
							dtNow.setMinutes(0);
							dtNow.setSeconds(0);
							long tModify = dtNow.getTime()/1000;
							for (int i = 0; i < jAds.length(); i++) {
								JSONObject jAd = (JSONObject) jAds.get(i);
								// A missing beginTime defaults to 0, which places no lower limit
								// on the window.
								long tBegin = 0;
								if (jAd.has("beginTime")) {
									tBegin = jAd.getLong("beginTime");
								}

								// A missing endtime defaults to 0, and that window then never
								// covers today, because tModify is far above 0.
								long tEnd = 0;
								if (jAd.has("endtime")) {
									tEnd = jAd.getLong("endtime");
								}

								// Both ends are inclusive. Example: with tModify = 1000, beginTime
								// 900 and endtime 1000 match, while endtime 999 does not; an empty
								// sShelves array matches nothing and drops the row.
								if (tModify >= tBegin && tModify <= tEnd) {
									bShelvesData = true;
									break;
								}
							}
						}catch (Exception e) {
							e.printStackTrace();
							bShelvesData = true;
						}
					} else {
						bShelvesData= true;
					}
				}
				
				softInfo.setVersion(cursor.getString(12));
				softInfo.setSoftName(cursor.getString(13));
				softInfo.setCompany(cursor.getString(14));
				softInfo.setPreviewPath(cursor.getString(15));
				softInfo.setPackageName(cursor.getString(16));
				softInfo.setIconPath(cursor.getString(17));
				softInfo.setDescribe(cursor.getString(18));
				softInfo.setLicense(cursor.getString(19));
				softInfo.setSoftUrl(cursor.getString(20));
				softInfo.setRating(cursor.getFloat(21));
				// The row is fully filled before this filter, but a row that fails it is simply
				// discarded.
				if (bShelvesData){
					softInfoList.add(softInfo);
				}
			}
		}
		finally {
			cursor.close();
		}
		// Like GetTypeInfo, the count includes entries the list already held.
		return softInfoList.size();
	}

	@Override
	public boolean SetSoftInfoVersion(int nVersion) {
		return m_dataBaseRef.RunSql("update DbVersion set iSoftInfoVersion=?;",new Object[]{nVersion});
	}
	
	@Override
	public int GetSoftInfoVersion() {
		// Falls back to 1 when there is no cursor or DbVersion has no row; doUpgrade writes this
		// same value.
		int nResult= 1;
		Cursor cursor = m_dataBaseRef.RawQuery("select iSoftInfoVersion from DbVersion;", null);
		if (cursor != null) {
			try {
				if (cursor.moveToNext()){
					nResult= cursor.getInt(0);
				}
			}
			finally {
				cursor.close();
			}
		}
		return nResult;
	}

	@Override
	public boolean getECommerceInfos(ArrayList ls) {
		// Returns false only when the query gives no cursor; an empty table still returns true
		// with nothing appended.
		boolean result = true;

		Cursor c = m_dataBaseRef.RawQuery(
				"SELECT ebsId,ebsName,ebsDesc,ebsUrl,imgUrl,sRule,adtype,softid FROM ECommerce WHERE bStop=0;",
				null);
		if (c != null) {
			try {
				while (c.moveToNext()) {
					AdInfo2 ad = new AdInfo2();
					ad.ebsId = c.getString(0);
					ad.ebsName = c.getString(1);
					ad.ebsDesc = c.getString(2);
					ad.ebsUrl = c.getString(3);
					ad.imgUrl = c.getString(4);
					ad.sRule = c.getString(5);
					ad.adType = c.getInt(6);
					ad.softId = c.getString(7);
					// Only rows with bStop=0 are selected, so every object built here is not
					// stopped.
					ad.stopFlag = false;
					ls.add(ad);
				}
			} finally {
				c.close();
			}
		} else
			result = false;

		return result;
	}

	@Override
	public AdInfo2 getECommerceInfo(String ebsId) {
		AdInfo2 ad = null;

		Cursor c = m_dataBaseRef
				.RawQuery(
						"SELECT ebsId,ebsName,ebsDesc,ebsUrl,imgUrl,sRule,adtype,softid FROM ECommerce WHERE bStop=0 AND ebsId=?",
						new String[] { String.valueOf(ebsId) });
		if (c != null) {
			try {
				if (c.moveToFirst()) {
					ad = new AdInfo2();
					ad.ebsId = c.getString(0);
					ad.ebsName = c.getString(1);
					ad.ebsDesc = c.getString(2);
					ad.ebsUrl = c.getString(3);
					ad.imgUrl = c.getString(4);
					ad.sRule = c.getString(5);
					ad.adType = c.getInt(6);
					ad.softId = c.getString(7);
					ad.stopFlag = false;
				}
			} finally {
				c.close();
			}
		}

		// Null when no cursor is returned or no active row has this id.
		return ad;
	}

	@Override
	public boolean updateECommerceInfos(ArrayList ls) {
		boolean result = false;
		// A null or empty list returns false without opening a transaction.
		if (ls != null && ls.size() > 0) {
			result = true;
			m_dataBaseRef.beginTransaction();
			try {
				Iterator it = ls.iterator();
				while (it.hasNext()) {
					AdInfo2 ad = (AdInfo2) it.next();
					// ebsId is the primary key, so replace overwrites an existing ad with that id
					// instead of adding a second row.
					if (!m_dataBaseRef
							.RunSql(
									"replace Into ECommerce([ebsId],[ebsName],[ebsDesc],[ebsUrl],[imgUrl],[sRule],[adtype],[softid],[bStop]) values (?,?,?,?,?,?,?,?,?)",
									new Object[] { ad.ebsId, ad.ebsName, ad.ebsDesc, ad.ebsUrl,
											ad.imgUrl, ad.sRule, ad.adType, ad.softId,
											ad.stopFlag ? 1 : 0 })) {
						// Stops at the first failed write; the transaction is then never marked
						// successful, so endTransaction discards the rows already written.
						result = false;
						break;
					}
				}
				if (result)
					m_dataBaseRef.setTransactionSuccessful();
			} finally {
				m_dataBaseRef.endTransaction();
			}
		}

		return result;
	}

	@Override
	public boolean getTipsGroups(ArrayList ls, boolean bLocalityGroup) {
		if (m_dataBaseRef != null) {
			StringBuilder sb = new StringBuilder();
			sb.append("select clsid, clsname, bshow from TipsGroup");
			// With bLocalityGroup set, only groups whose bshow is 1 are returned.
			if (bLocalityGroup)
				sb.append(" where bshow = 1");
			Cursor c = m_dataBaseRef.RawQuery(sb.toString(), null);
			if (c != null) {
				try {
					if (c.getCount() > 0) {
						while (c.moveToNext()) {
							OptionItem item = new OptionItem();
							item.type = c.getInt(0);
							item.label = c.getString(1);
							item.enabled = c.getInt(2) == 1;

							ls.add(item);
						}
						// True only when at least one row was read; the finally block still closes
						// the cursor on this early return.
						return true;
					}
				} finally {
					if (c != null)
						c.close();
				}
			}
		}
		return false;
	}

	@Override
	public boolean updateTipsGroups(ArrayList ls) {
		boolean result = false;
		if (m_dataBaseRef != null && ls != null && ls.size() > 0) {
			result = true;
			m_dataBaseRef.beginTransaction();
			try {
				// Runs inside the transaction, before the delete below, so it can read the
				// visibility stored for each group.
				Cursor c = m_dataBaseRef.RawQuery(
						"select clsid, bshow from TipsGroup", null);
				if (c != null) {
					try {
						while (c.moveToNext()) {
							int clsid = c.getInt(0);
							int bshow = c.getInt(1);

							Iterator it = ls.iterator();
							while (it.hasNext()) {
								OptionItem item = (OptionItem) it.next();
								// The stored bshow overrides the incoming item's enabled flag.
								// Example: stored clsid 3 has bshow 0 and the incoming item of
								// type 3 is enabled; it is rewritten with bshow 0.
								if (item.type == clsid)
									item.enabled = bshow == 1;
							}
						}
					} finally {
						if (c != null)
							c.close();
					}
				}

				// Clears the table before reinserting the list, so any group missing from the list
				// is removed.
				m_dataBaseRef.RunSql("delete from TipsGroup ");
				Iterator it = ls.iterator();
				while (it.hasNext()) {
					OptionItem item = (OptionItem) it.next();
					m_dataBaseRef
							.RunSql(
									"replace into TipsGroup(clsid, clsname, bshow) values(?,?,?)",
									new Object[] { item.type, item.label,
											item.enabled ? 1 : 0 });
				}
				// Committed without checking the individual RunSql results, so the method returns
				// true once the list is non-empty.
				m_dataBaseRef.setTransactionSuccessful();
			} finally {
				m_dataBaseRef.endTransaction();
			}
		}
		return result;
	}

	@Override
	public boolean setTipsGroupShow(int id, boolean bshow) {
		// Updates by clsid; if no group has this id, nothing changes.
		return m_dataBaseRef.RunSql(
				"UPDATE TipsGroup SET bshow=? where clsid=? ", new Object[] {
						bshow ? 1 : 0, id });
	}

	@Override
	public boolean getPopTipsAdInfos(int group, ArrayList ls, boolean bshow) {
		StringBuilder sb = new StringBuilder();
		// Selects undeleted, unstopped ads of one group whose bshow matches the flag, newest
		// begtime first; begtime is stored as text, so the order is textual.
		sb.append("SELECT areacode,citycode,adid,adname,advendor,adtype ")
				.append(",softid,adtxt,adimg,adurl,begtime,endtime,grade")
				.append(",peocls FROM TipsAd WHERE bshow = ? and bstop=0 AND bdelete=0 AND clsid=?")
				.append(" ORDER BY begtime DESC ");
		// When unshown ads are requested, only the single newest one is returned.
		if (!bshow)
			sb.append(" limit 1 ");
		Cursor c = m_dataBaseRef
				.RawQuery(
						sb.toString(),
						new String[] { Integer.toString(bshow ? 1 : 0),
								Integer.toString(group) });
		if (c != null) {
			try {
				if (c.getCount() > 0) {
					while (c.moveToNext()) {
						AdInfo item = new AdInfo();
						item.areaCode = c.getString(0);
						item.cityCode = c.getString(1);
						item.adId = c.getInt(2);
						item.adName = c.getString(3);
						item.adVendor = c.getString(4);
						item.adType = Integer.toString(c.getInt(5));
						item.softId = c.getString(6);
						item.adTxt = c.getString(7);
						item.adImg = c.getString(8);
						item.adUrl = c.getString(9);
						item.begTime = c.getString(10);
						item.endTime = c.getString(11);
						item.grade = c.getInt(12);
						item.peopleClass = c.getInt(13);
						// clsId is not selected, so the group that was queried is copied into each
						// item.
						item.clsId = group;
						item.stopped = false;
						item.shown = false;
						item.clicked = false;

						ls.add(item);
					}
					// Returns true only when rows were found; an empty result returns false.
					return true;
				}
			} finally {
				if (c != null)
					c.close();
			}
		}
		return false;
	}

	@Override
	public boolean updateTipsAdInfos(ArrayList ls) {
		boolean result = false;
		// Like the other batch writers: nothing happens for a null or empty list, and a failed row
		// rolls back the whole batch.
		if (m_dataBaseRef != null && ls != null && ls.size() > 0) {
			result = true;
			m_dataBaseRef.beginTransaction();
			try {
				Iterator it = ls.iterator();
				while (it.hasNext()) {
					AdInfo item = (AdInfo) it.next();
					// adid is the primary key, so replacing an ad rewrites its whole row,
					// including the three flag columns.
					if (!m_dataBaseRef
							.RunSql(
									"replace Into TipsAd([areacode],[citycode],[clsid],[adid],[adname],[advendor],[adtype],[softid],[adtxt],[adimg],[adurl],[begtime],[endtime],[grade],[peocls],[bstop],[bdelete],[bshow]) values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
									new Object[] { item.areaCode, item.cityCode, item.clsId,
											item.adId, item.adName, item.adVendor, item.adType,
											item.softId, item.adTxt, item.adImg, item.adUrl,
											item.begTime, item.endTime, item.grade, item.peopleClass,
											item.stopped ? 1 : 0, item.shown ? 1 : 0,
											item.clicked ? 1 : 0 })) {
						result = false;
						break;
					}
				}
				if (result)
					m_dataBaseRef.setTransactionSuccessful();
			} finally {
				m_dataBaseRef.endTransaction();
			}
		}
		return result;
	}

	@Override
	public boolean updateTipsDeletedInfos(int id, boolean bdelete) {
		// Marks by adid; deleted ads are left out of the grouped query above.
		int tmp = bdelete ? 1 : 0;
		return m_dataBaseRef.RunSql("UPDATE TipsAd SET bdelete=? where adid=?",
				new Object[] { tmp, id });
	}

	@Override
	public boolean updateTipsShowedInfos(int id, boolean bshow) {
		// Sets bshow by adid; the grouped query uses it to pick between shown and unshown ads.
		return m_dataBaseRef.RunSql("UPDATE TipsAd SET bshow=? where adid=?",
				new Object[] { bshow ? 1 : 0, id });
	}

	@Override
	public boolean getPopTipsAdInfos(LinkedHashMap tipsOrders) {
		StringBuilder sb = new StringBuilder();
		// Collects candidate ads from every group except clsid 4: unstopped ads that are unshown
		// or have adid below 100, in groups whose TipsGroup row has bshow=1.
		sb.append("SELECT areacode,citycode,clsid,adid,adname,advendor,adtype")
				.append(",softid,adtxt,adimg,adurl,begtime,endtime,grade")
				.append(",peocls FROM TipsAd WHERE clsid != 4 and bstop=0 AND (bshow=0 or adid <100) ")
				.append(" and exists(select 1 from TipsGroup where TipsAd.clsid=clsid and bshow=1) ")
				.append(" ORDER BY clsid desc, begtime DESC");
		Cursor c = m_dataBaseRef.RawQuery(sb.toString(), null);
		if (c != null) {
			try {
				if (c.getCount() > 0) {
					while (c.moveToNext()) {
						AdInfo item = new AdInfo();
						item.areaCode = c.getString(0);
						item.cityCode = c.getString(1);
						// clsid is read as text and parsed to an integer.
						item.clsId = Integer.valueOf(c.getString(2));
						item.adId = c.getInt(3);
						item.adName = c.getString(4);
						item.adVendor = c.getString(5);
						item.adType = Integer.toString(c.getInt(6));
						item.softId = c.getString(7);
						item.adTxt = c.getString(8);
						item.adImg = c.getString(9);
						item.adUrl = c.getString(10);
						item.begTime = c.getString(11);
						item.endTime = c.getString(12);
						item.grade = c.getInt(13);
						item.peopleClass = c.getInt(14);
						item.stopped = false;
						item.shown = false;
						item.clicked = false;

						// Keyed by adid, the table's primary key, so each ad appears once; putting
						// a key that is already present replaces the value but keeps its place in
						// the order.
						tipsOrders.put(item.adId, item);
					}
					// True only when at least one row was found.
					return true;
				}
			} finally {
				if (c != null)
					c.close();
			}
		}
		return false;
	}

	public static boolean CreateSoftInfo(IDatabaseRef dataBaseRef) {
		// nSoftInfoAdId is an autoincrement key, but setSoftInfoExt and doUpgrade both fill it
		// with nSoftId, so the key follows the soft id.
		boolean nResult = dataBaseRef
				.RunSql("Create  TABLE SoftInfoAd([nSoftInfoAdId] integer PRIMARY KEY ASC AUTOINCREMENT UNIQUE NOT NULL,"
						+ "[nSoftId] int(11) DEFAULT NULL,[nSoftInfoId] int(11) DEFAULT NULL,[sTypeName] varchar(20) DEFAULT NULL,[nTypeSort] int(11) DEFAULT NULL,"
						+ "[nSoftSort] int(11) DEFAULT NULL,[nSoftIdVersion] int(11) DEFAULT NULL,[nOptFlag] int(11) DEFAULT NULL,[nPreviewPathFlag] int(11) DEFAULT NULL,"
						+ "[nIcoPathFlag] int(11) DEFAULT NULL,[nSoftversion] int(11) DEFAULT 0,[sShelves] varchar(100) DEFAULT NULL,[sSoftversion] varchar(20) DEFAULT NULL,"
						+ "[sSoftName] varchar(20) DEFAULT NULL,[sScompany] varchar(20) DEFAULT NULL,[sPreviewPath] varchar(100) DEFAULT NULL,[sPackageName] varchar(20) DEFAULT NULL,"
						+ "[sIcoPath] varchar(100) DEFAULT NULL,[sDsescribe] varchar(500) DEFAULT NULL,[sLicense] varchar(20) DEFAULT NULL,[sSoftUrl] varchar(100) DEFAULT NULL,"
						+ "[fRating] float(9,3) DEFAULT '0.000');");
		return nResult;
	}

	public static boolean CreateECommerceTable(IDatabaseRef dbImpl) {
		// ebsId is the primary key that updateECommerceInfos relies on when it replaces rows.
		return dbImpl
				.RunSql("Create  TABLE ECommerce("
						+ "[ebsId] varchar(20) PRIMARY KEY NOT NULL,"
						+ "[ebsName] nvarchar DEFAULT NULL,"
						+ "[ebsDesc] nvarchar DEFAULT NULL,"
						+ "[ebsUrl] varchar DEFAULT NULL,"
						+ "[imgUrl] varchar DEFAULT NULL,"
						+ "[sRule] varchar DEFAULT NULL,"
						+ "[adtype] integer DEFAULT 0,"
						+ "[softid] varchar DEFAULT NULL," + "[bStop] integer DEFAULT 0"
						+ ");");
	}

	public static boolean createTipsAdTable(IDatabaseRef dbImpl) {
		// adid is the primary key; bstop, bdelete and bshow hold 0/1 flags that the tip queries
		// filter on.
		return dbImpl
				.RunSql("Create  TABLE TipsAd("
						+ "[areacode] nvarchar DEFAULT NULL," + // 地区代码
						"[citycode] nvarchar DEFAULT NULL,"
						+ "[clsid] integer DEFAULT 0,"
						+ "[adid] integer PRIMARY KEY NOT NULL,"
						+ "[adname] nvarchar DEFAULT NULL,"
						+ "[advendor] nvarchar DEFAULT NULL,"
						+ "[adtype] integer DEFAULT 0,"
						+ "[softid] nvarchar DEFAULT NULL,"
						+ "[adtxt] nvarchar DEFAULT NULL," + "[adimg] nvarchar DEFAULT NULL,"
						+ "[adurl] nvarchar DEFAULT NULL,"
						+ "[begtime] nvarchar DEFAULT NULL,"
						+ "[endtime] nvarchar DEFAULT NULL,"
						+ "[grade] integer DEFAULT 0,"
						+ "[peocls] integer DEFAULT 0," + "[bstop] integer DEFAULT 0,"
						+ "[bdelete] integer DEFAULT 0," + "[bshow] integer DEFAULT 0"
						+ ");");
	}

	public static boolean createTipsGroupTable(IDatabaseRef dbImpl) {
		// bshow defaults to 1, so a group inserted without a value is visible.
		return dbImpl.RunSql("Create  TABLE TipsGroup( "
				+ "[clsid] integer PRIMARY KEY NOT NULL,"
				+ "[clsname] nvarchar DEFAULT NULL," + "[bshow] int DEFAULT 1" + ");");
	}

	public static void doUpgrade(IDatabaseRef dbImpl) {
		try {
			// Renames the old table, recreates it with the current schema, then copies the rows
			// across, keeping one row per nSoftId and reusing nSoftId as the new key.
			dbImpl.RunSql("alter table SoftInfoAd rename to SoftInfoAd_tmp1;");
			CreateSoftInfo(dbImpl);
			// If the copy fails, the stored soft-info version is reset to 1.
			if (!dbImpl
					.RunSql("insert into SoftInfoAd([nSoftInfoAdId],[nSoftId],[nSoftInfoId],[sTypeName],[nTypeSort],[nSoftSort]"
							+ ",[nSoftIdVersion],[nOptFlag],[nPreviewPathFlag],[nIcoPathFlag],[nSoftversion],[sShelves],[sSoftversion],"
							+ "[sSoftName],[sScompany],[sPreviewPath],[sPackageName],[sIcoPath],[sDsescribe],[sLicense],[sSoftUrl],[fRating])"
							+ "  select [nSoftId],[nSoftId],[nSoftInfoId],[sTypeName],[nTypeSort],[nSoftSort],"
							+ "[nSoftIdVersion],[nOptFlag],[nPreviewPathFlag],[nIcoPathFlag],[nSoftversion],[sShelves],[sSoftversion],"
							+ "[sSoftName],[sScompany],[sPreviewPath],[sPackageName],[sIcoPath],[sDsescribe],[sLicense],[sSoftUrl],[fRating]"
							+ " from SoftInfoAd_tmp1 group by nSoftId "))
				dbImpl.RunSql("update DbVersion set iSoftInfoVersion=1");
			// The temporary table is dropped whether or not the copy worked.
			dbImpl.RunSql("drop table if exists SoftInfoAd_tmp1;");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public int DeleteAllSoftInfoExt() {
		// Returns 1 when the delete statement runs and 0 when RunSql reports failure.
		return m_dataBaseRef.RunSql("DELETE FROM SoftInfoAd", new Object[0])?1:0;
	}

	@Override
	public int setSoftInfoExt(SoftTypeInfo softTypeInfo) {
		// Result codes: -1 for null input, 1 when the write succeeds, 0 when it fails.
		int nResult= 0;
		boolean result;
		if (softTypeInfo == null){
			nResult= -1;
		}else {
			result = m_dataBaseRef.RunSql(
					"replace Into SoftInfoAd([nSoftInfoAdId],[nSoftId],[nSoftInfoId],[sTypeName],[nTypeSort],[nSoftIdVersion],[nSoftSort],"
					+ "[nOptFlag],[nPreviewPathFlag],[nIcoPathFlag],[nSoftversion],[sShelves],[sSoftversion],[sSoftName],"
					+ "[sScompany],[sPreviewPath],[sPackageName],[sIcoPath],[sDsescribe],[sLicense],[sSoftUrl],[fRating]) "
					+ "values (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)",
					new Object[]{
						softTypeInfo.getSoftId(),
						softTypeInfo.getSoftId(),
						softTypeInfo.getId(),
						softTypeInfo.getTypeName(),
						softTypeInfo.getTypeSort(),
						softTypeInfo.getSoftInfoVersion(),
						softTypeInfo.getSoftSort(),
						softTypeInfo.getOptFlag(),
						softTypeInfo.getPreviewPathFlag(),
						softTypeInfo.getIcoPathFlag(),
						softTypeInfo.getVersion(),
						softTypeInfo.getShelves(),
						softTypeInfo.getSoftVersion(),
						softTypeInfo.getSoftName(),
						softTypeInfo.getCompany(),
						softTypeInfo.getPreviewPath(),
						softTypeInfo.getPackageName(),
						softTypeInfo.getIconPath(),
						softTypeInfo.getDescribe(),
						softTypeInfo.getLicense(),
						softTypeInfo.getSoftUrl(),
						softTypeInfo.getRating()
					});
			if (result){
				nResult= 1;
			}
		}
		return nResult;
	}

	@Override
	public int DeleteSoftInfoExt(SoftTypeInfo softTypeInfo) {
		int nResult= 0;
		if (softTypeInfo == null) {
			nResult= -1;
		}
		else {
			// Removes every row with this soft id; returns 1 when the statement runs, even if no
			// row matched.
			boolean result = m_dataBaseRef.RunSql("DELETE FROM SoftInfoAd WHERE nSoftId=?", new Object[]{softTypeInfo.getSoftId()});
			if (result) {
				nResult = 1;
			}
		}
		return nResult;
	}
}
