/*
 * Stores and reads ad placement records in a CommonAdInfo SQLite table through the IDatabaseRef
 * supplied by Init. CreateCommonAdInfo builds the table. updateCommonAdInfos replaces the table's
 * whole contents with a list of ScheduleBlock objects. The three readers select either all rows or
 * the rows for one place, map the columns by position into ScheduleBlock, parse the begin and end
 * text into dates, and drop entries whose end date has passed. The column order in the CREATE
 * statement, the INSERT and the positional cursor reads must stay aligned.
 */
package com.nd.calendar.dbrepoist;

import android.database.Cursor;
import android.text.TextUtils;

import com.ralrazo.CommData.ScheduleBlock;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

public class UserInfo_CommonAD implements IUserInfo_CommonAD {

	/**
	 * Set only by Init. Every query and update method checks it and returns false while it is
	 * null, so Init must run before any read or write.
	 */
	private IDatabaseRef m_dataBaseRef = null;

	/**
	 * Issues a plain CREATE TABLE without IF NOT EXISTS, so it expects a database where
	 * CommonAdInfo is absent, and it returns whatever RunSql reports. Columns 0 to 9 here are the
	 * positions the getters read back, so adding or reordering a column means changing every
	 * cursor index and the INSERT in updateCommonAdInfos.
	 */
	public static boolean CreateCommonAdInfo(IDatabaseRef pDatabaseRef) {
		boolean bResult = false;
		StringBuilder builderAdCommonInfo = new StringBuilder();
		builderAdCommonInfo.append("Create  TABLE CommonAdInfo(");
		// nPlace holds text: the place queries bind a String against it, and the readers load it
		// with getString into placeId.
		builderAdCommonInfo.append("[nPlace] nvarchar DEFAULT 0,");
		builderAdCommonInfo.append("[sTitle] nvarchar DEFAULT NULL,");
		builderAdCommonInfo.append("[nStyle] integer DEFAULT 0,");
		builderAdCommonInfo.append("[sBeginTime] nvarchar DEFAULT NULL,");
		builderAdCommonInfo.append("[sEndTime] nvarchar DEFAULT NULL,");
		builderAdCommonInfo.append("[nRow] integer DEFAULT 0,");
		builderAdCommonInfo.append("[sExt] nvarchar DEFAULT NULL,");
		// sAdList holds the item list as text. updateCommonAdInfos writes itemsJson here, and the
		// readers hand it to parseItems.
		builderAdCommonInfo.append("[sAdList] nvarchar DEFAULT NULL,");
		builderAdCommonInfo.append("[sId] nvarchar DEFAULT NULL,");
		builderAdCommonInfo.append("[lExpire] long DEFAULT 0);");
		bResult = pDatabaseRef.RunSql(builderAdCommonInfo.toString());
		return bResult;
	}

	@Override
	public IDatabaseRef GetDatabaseRef() {
		return m_dataBaseRef;
	}

	@Override
	public void Init(IDatabaseRef pDatabaseRef) {
		m_dataBaseRef = pDatabaseRef;
	}

	@Override
	public boolean getAllCommonAdInfos(ArrayList ListAdCommon) {
		boolean bResult = false;
		if (m_dataBaseRef != null) {
			StringBuilder sb = new StringBuilder();
			sb.append("select * from CommonAdInfo");
			Cursor pCursor = m_dataBaseRef.RawQuery(sb.toString(), null);
			try {
				// A null cursor or zero rows skips the loop but still reaches bResult = true.
				if (pCursor != null && pCursor.getCount() > 0) {
					while (pCursor.moveToNext()) {
						//至少存在一个记录的时候
						ScheduleBlock commonSetInfo = new ScheduleBlock();
						commonSetInfo.placeId = pCursor.getString(0);
						commonSetInfo.title = pCursor.getString(1);
						commonSetInfo.style = pCursor.getInt(2);
						commonSetInfo.beginTime = pCursor.getString(3);
						commonSetInfo.endTime = pCursor.getString(4);
						commonSetInfo.row = pCursor.getInt(5);
						commonSetInfo.ext = pCursor.getString(6);
						commonSetInfo.parseItems(pCursor.getString(7));
						commonSetInfo.id = pCursor.getString(8);
						commonSetInfo.expireIn = pCursor.getLong(9);
                        // Both parses share one try. If the begin time fails to parse, the end
                        // time is never parsed, endDate stays null, and the expiry check below
                        // keeps the row.
                        try {
                            if (!TextUtils.isEmpty(commonSetInfo.beginTime)) {
                                // "HH" is the 24-hour field, so text such as "2020-01-01 15:00:00"
                                // or "2020-01-01 12:30:00" is read in the 24-hour sense by the
                                // default SimpleDateFormat.
                                commonSetInfo.beginDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(commonSetInfo.beginTime);
                            }
                            if (!TextUtils.isEmpty(commonSetInfo.endTime)) {
                                commonSetInfo.endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(commonSetInfo.endTime);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // An entry is dropped only when it has an end date strictly before now, so
                        // entries with a missing or unparsable end time are kept. The begin date
                        // is never compared, so entries that have not started yet are still
                        // returned.
                        Date curentDate = new Date();
                        if(commonSetInfo.endDate != null &&
                                commonSetInfo.endDate.before(curentDate)) {
                            continue;
                        }
                        ListAdCommon.add(commonSetInfo);
					}
				}
				bResult = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (pCursor != null) {
					pCursor.close();
				}
			}
		}
		return bResult;
	}

	@Override
	public boolean getCommonAdInfos(String strPlaceId,ArrayList ListAdCommon) {
		boolean bResult = false;
		if(m_dataBaseRef != null){
			StringBuilder sb = new StringBuilder();
			sb.append("select * from CommonAdInfo where nPlace=?");
			// The place id is bound as a query argument, so it is compared as text against nPlace.
			Cursor pCursor = m_dataBaseRef.RawQuery(sb.toString(), new String [] {strPlaceId});
			try {
				if (pCursor != null) {
					if(pCursor.getCount() > 0){
						while (pCursor.moveToNext()) {
							//至少存在一个记录的时候
							ScheduleBlock commonSetInfo = new ScheduleBlock();
							commonSetInfo.placeId = pCursor.getString(0);
							commonSetInfo.title = pCursor.getString(1);
							commonSetInfo.style = pCursor.getInt(2);
							commonSetInfo.beginTime = pCursor.getString(3);
							commonSetInfo.endTime = pCursor.getString(4);
							commonSetInfo.row = pCursor.getInt(5);
							commonSetInfo.ext = pCursor.getString(6);
							commonSetInfo.parseItems(pCursor.getString(7));
							commonSetInfo.id = pCursor.getString(8);
							commonSetInfo.expireIn = pCursor.getLong(9);
                            try {
                                if (!TextUtils.isEmpty(commonSetInfo.beginTime)) {
                                    commonSetInfo.beginDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(commonSetInfo.beginTime);
                                }
                                if (!TextUtils.isEmpty(commonSetInfo.endTime)) {
                                    commonSetInfo.endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(commonSetInfo.endTime);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

							
							Date curentDate = new Date();
							if(commonSetInfo.endDate != null &&
									commonSetInfo.endDate.before(curentDate)) {
								continue;
							}
							ListAdCommon.add(commonSetInfo);
						}
						bResult = true;
					}
				}			
			} finally {
				if (pCursor != null) {
					pCursor.close();
				}
			}			
		}		
		return bResult;
	}
	
	/**
	 * Runs the same nPlace query as getCommonAdInfos but follows getAllCommonAdInfos's result
	 * rules: true when nothing matches, and false with the exception printed on failure.
	 */
	@Override
	public boolean getCommonAdInfosByPlace(String strPlace,
			ArrayList ListAdCommon) {
		boolean bResult = false;
		if(m_dataBaseRef != null){
			StringBuilder sb = new StringBuilder();
			sb.append("select * from CommonAdInfo where nPlace = ?");
			Cursor pCursor = m_dataBaseRef.RawQuery(sb.toString(), new String [] {strPlace});
			try {
				if (pCursor != null && pCursor.getCount() > 0) {
					while (pCursor.moveToNext()) {
						//至少存在一个记录的时候
						ScheduleBlock commonSetInfo = new ScheduleBlock();
						commonSetInfo.placeId = pCursor.getString(0);
						commonSetInfo.title = pCursor.getString(1);
						commonSetInfo.style = pCursor.getInt(2);
						commonSetInfo.beginTime = pCursor.getString(3);
						commonSetInfo.endTime = pCursor.getString(4);
						commonSetInfo.row = pCursor.getInt(5);
						commonSetInfo.ext = pCursor.getString(6);
						commonSetInfo.parseItems(pCursor.getString(7));
						commonSetInfo.id = pCursor.getString(8);
						commonSetInfo.expireIn = pCursor.getLong(9);
                        try {
                            if (!TextUtils.isEmpty(commonSetInfo.beginTime)) {
                                commonSetInfo.beginDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(commonSetInfo.beginTime);
                            }
                            if (!TextUtils.isEmpty(commonSetInfo.endTime)) {
                                commonSetInfo.endDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(commonSetInfo.endTime);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        Date curentDate = new Date();
                        if(commonSetInfo.endDate != null &&
                                commonSetInfo.endDate.before(curentDate)) {
                            continue;
                        }
                        ListAdCommon.add(commonSetInfo);
					}
				}
				bResult = true;
			} catch (Exception e) {
				e.printStackTrace();
			} finally {
				if (pCursor != null) {
					pCursor.close();
				}
			}
		}
		return bResult;
	}

	/**
	 * Replaces the whole table with ListAdCommon: the delete and every insert run inside one
	 * transaction. setTransactionSuccessful is reached only if the loop completes; if anything
	 * throws, endTransaction runs without it and the exception propagates. A null or empty list
	 * returns false without touching the table, so this method cannot clear the table.
	 */
	@Override
	public boolean updateCommonAdInfos(ArrayList ListAdCommon) {
		boolean bResult = false;
		if(m_dataBaseRef != null && ListAdCommon != null && ListAdCommon.size() >0){
			m_dataBaseRef.beginTransaction();
			try {
				m_dataBaseRef.RunSql("delete from CommonAdInfo ");
				// The raw list is cast, so an element that is not a ScheduleBlock throws
				// ClassCastException inside the transaction.
				for(ScheduleBlock data : (ArrayList<ScheduleBlock>) ListAdCommon){
					// Values are bound in the listed column order, which matches the CREATE
					// statement and the positional reads; itemsJson goes into sAdList.
					m_dataBaseRef.RunSql("insert into CommonAdInfo([nPlace], [sTitle], [nStyle]," +
							"[sBeginTime],[sEndTime],[nRow],[sExt],[sAdList],[sId],[lExpire])" +
							" values(?,?,?,?,?,?,?,?,?,?)",
							new Object[]{data.placeId, data.title, data.style, data.beginTime, data.endTime,data.row,
							data.ext, data.itemsJson, data.id,data.expireIn});
				}
				m_dataBaseRef.setTransactionSuccessful();
			} finally {
				m_dataBaseRef.endTransaction();
			}			
			bResult = true;
		}
		return bResult;
	}
	
}
