/*
 * Stores loading-screen entries in a LoadingInfo SQLite table and reads them back.
 * CreateLoadingInfo builds the table, and Init must receive a database reference before the
 * instance methods do anything; without it, each returns false. updateLoadingInfos replaces the
 * whole table inside one transaction, getAllLoadingInfos returns every row, and getLoadingInfos
 * returns only rows whose time window covers the present moment. Both readers map columns by
 * position after a "select *", so the column order in the CREATE statement must match the order of
 * the cursor reads.
 */
package com.nd.calendar.dbrepoist;

import android.database.Cursor;
import android.text.TextUtils;

import com.ralrazo.CommData.LoadingInfo;

import java.util.ArrayList;
import java.util.Calendar;

public class UserInfo_Loading implements IUserInfo_Loading
{
	public static boolean CreateLoadingInfo(IDatabaseRef dataBaseRef)
	{
		// Columns are declared in the order the readers consume them by index, so adding a column
		// anywhere but at the end shifts every field read after it.
		String sqlstr =	"Create " +
				 " TABLE LoadingInfo(" +
				 "[nRate] integer DEFAULT 0," +
				 "[stxt] nvarchar DEFAULT NULL," +
				 "[nAdType] integer DEFAULT 0," +
				 "[sUrl] nvarchar DEFAULT NULL," +
				 "[sAreaCode] nvarchar DEFAULT 0," +
				 "[sbegTime] nvarchar DEFAULT NULL," +
				 "[nBtmHeight] integer DEFAULT NULL," +
				 "[sBtmImgUrl] nvarchar DEFAULT NULL," +
				 "[scityCode] nvarchar DEFAULT 0," +
				 "[sEndTime] nvarchar DEFAULT NULL," +
				 "[sImageId] nvarchar DEFAULT NULL," +
				 "[sImgUrl] nvarchar DEFAULT NULL," +
				 "[sSoftId] nvarchar DEFAULT NULL," +
				 "[nType] integer DEFAULT NULL," +
				 "[loadingtype] integer DEFAULT 0," +
				 "[loadingtxt] nvarchar DEFAULT NULL," +
				 "[ssBegTime] nvarchar DEFAULT NULL," +
				 "[ssEndTime] nvarchar DEFAULT NULL," +
				 "[nShowTime] integer DEFAULT 0" +
				 ");";
		// Returns RunSql's result. The statement has no IF NOT EXISTS clause, so a second call on
		// the same database issues a CREATE for a table that already exists.
		return dataBaseRef.RunSql(sqlstr);
	}
	/**
	 * Set only by Init and null until then.
	 */
	private IDatabaseRef m_dataBaseRef;
	@Override
	public IDatabaseRef GetDatabaseRef() {
		return m_dataBaseRef;
	}

	@Override
	public void Init(IDatabaseRef datarefer) {
		m_dataBaseRef = datarefer;
	}

	/**
	 * Appends rows to the caller's list without clearing it first. It returns true even for an
	 * empty table. It returns false only when Init was not called or reading a row throws, and in
	 * that case the rows read before the failure stay in the list.
	 */
	@Override
	public boolean getAllLoadingInfos(ArrayList<LoadingInfo> loadingInfos) {
		if(m_dataBaseRef==null)
		{
			return false;
		}
		
		Cursor cursor = null;
		StringBuilder sb = new StringBuilder();
		sb.append("select * from LoadingInfo");
		
		cursor = m_dataBaseRef.RawQuery(sb.toString(), null);
		boolean ret = false;
		try
		{
			if (cursor!=null && cursor.getCount()> 0)
			{
				while(cursor.moveToNext())
				{
					LoadingInfo loadInfo = new LoadingInfo();
					int colcount = 0;
					
					// colcount walks positions 0 to 18 in CREATE order; for example, nAdType is
					// column 2 and is the third value read.
					loadInfo.rate = cursor.getInt(colcount++);
					loadInfo.txt = cursor.getString(colcount++);
					loadInfo.adType = cursor.getInt(colcount++);
					loadInfo.url = cursor.getString(colcount++);
					loadInfo.areaCode = cursor.getString(colcount++);
					loadInfo.begTime = cursor.getString(colcount++);
					loadInfo.btmHeight = cursor.getInt(colcount++);
					loadInfo.btmImgUrl = cursor.getString(colcount++);
					loadInfo.cityCode = cursor.getString(colcount++);
					loadInfo.endTime = cursor.getString(colcount++);
					loadInfo.imageId = cursor.getString(colcount++);
					loadInfo.imgUrl = cursor.getString(colcount++);
					loadInfo.softId = cursor.getString(colcount++);
					loadInfo.type = cursor.getInt(colcount++);
					loadInfo.loadingType=cursor.getInt(colcount++);
					loadInfo.loadingTxt=cursor.getString(colcount++);
					loadInfo.ssBegTime=cursor.getString(colcount++);
					loadInfo.ssEndTime=cursor.getString(colcount++);
					loadInfo.showTime=cursor.getInt(colcount++);
					loadingInfos.add(loadInfo);
				}
			}
			ret = true;
		} 
		catch (Exception e) 
		{
			e.printStackTrace();
		}
		finally
		{
			if (cursor != null)
			{
				cursor.close();
			}
		}
		return ret;
	}
	
	
	/**
	 * Unlike getAllLoadingInfos, this returns false when the cursor is null or the table is empty.
	 * It has no catch around the loop, so an unexpected exception propagates after the finally
	 * block closes the cursor. A row is added only if it has both seconds bounds or both date
	 * bounds; a row with neither pair is skipped.
	 */
	@Override
	public boolean getLoadingInfos(ArrayList<LoadingInfo> loadingInfos) 
	{
		if(m_dataBaseRef==null)
		{
			return false;
		}
		
		Cursor cursor = null;
		StringBuilder sb = new StringBuilder();
		sb.append("select * from LoadingInfo");
		
		cursor = m_dataBaseRef.RawQuery(sb.toString(), null);
		try
		{
			if(cursor!=null && cursor.getCount()>0)
			{
				while(cursor.moveToNext())
				{
					LoadingInfo loadInfo = new LoadingInfo();
					int colcount = 0;
					
					loadInfo.rate = cursor.getInt(colcount++);
					loadInfo.txt = cursor.getString(colcount++);
					loadInfo.adType = cursor.getInt(colcount++);
					loadInfo.url = cursor.getString(colcount++);
					loadInfo.areaCode = cursor.getString(colcount++);
					loadInfo.begTime = cursor.getString(colcount++);
					loadInfo.btmHeight = cursor.getInt(colcount++);
					loadInfo.btmImgUrl = cursor.getString(colcount++);
					loadInfo.cityCode = cursor.getString(colcount++);
					loadInfo.endTime = cursor.getString(colcount++);
					loadInfo.imageId = cursor.getString(colcount++);
					loadInfo.imgUrl = cursor.getString(colcount++);
					loadInfo.softId = cursor.getString(colcount++);
					loadInfo.type = cursor.getInt(colcount++);
					loadInfo.loadingType=cursor.getInt(colcount++);
					loadInfo.loadingTxt=cursor.getString(colcount++);
					loadInfo.ssBegTime=cursor.getString(colcount++);
					loadInfo.ssEndTime=cursor.getString(colcount++);
					loadInfo.showTime=cursor.getInt(colcount++);
					// ssBegTime/ssEndTime are in seconds and take precedence over the date range
					if(!TextUtils.isEmpty(loadInfo.ssEndTime)&&!TextUtils.isEmpty(loadInfo.ssBegTime))
					{
						try
						{
							// The stored values are seconds, multiplied by 1000 to compare with
							// currentTimeMillis, so "1700000000" becomes 1700000000000. Both
							// bounds are strict: an entry whose begin equals the current
							// millisecond is not added. A non-numeric value throws
							// NumberFormatException, which skips only this row.
							long endTime=Long.parseLong(loadInfo.ssEndTime)*1000;
							long begTime=Long.parseLong(loadInfo.ssBegTime)*1000;
							long nowtime=System.currentTimeMillis();
							if(endTime>nowtime&&begTime<nowtime)
							{
								// Only entries in the seconds window get rate forced to 100;
								// entries matched by date range keep their stored rate.
								loadInfo.rate=100;
								loadingInfos.add(loadInfo);
							}
						}
						catch (Exception e) 
						{
							e.printStackTrace();
						}
					}
					else if(!TextUtils.isEmpty(loadInfo.begTime)&&!TextUtils.isEmpty(loadInfo.endTime))
					{
						// begTime/endTime are year-month-day; keep entries whose range includes today
						Calendar calendar=Calendar.getInstance();
						String beginitime=loadInfo.begTime;
						String endtime=loadInfo.endTime;
						// The code expects at least three dash-separated numeric parts, read as
						// year, month and day. Fewer parts throw ArrayIndexOutOfBoundsException,
						// which is caught below and skips the entry.
						String [] beginarr=beginitime.split("-");
						String [] endarr=endtime.split("-");
						int nowyear=calendar.get(Calendar.YEAR);
						// Calendar.MONTH is zero-based, so 1 is added to compare with the stored
						// month numbers.
						int nowmonth=calendar.get(Calendar.MONTH)+1;
						int nowday=calendar.get(Calendar.DAY_OF_MONTH);
						try
						{
							int begitimeyear=Integer.valueOf(beginarr[0]);
							int begitimemonth=Integer.valueOf(beginarr[1]);
							int begitimeday=Integer.valueOf(beginarr[2]);
							int endtimeyear=Integer.valueOf(endarr[0]);
							int endtimemonth=Integer.valueOf(endarr[1]);
							int endtimeday=Integer.valueOf(endarr[2]);
							// Both ends are inclusive. If today is day 10 of month 4, a range
							// ending on day 10 of month 4 of the same year still matches, while
							// one ending on day 9 does not.
							if((begitimeyear<nowyear||(begitimeyear==nowyear&&begitimemonth<nowmonth)||(begitimeyear==nowyear&&begitimemonth==nowmonth&&begitimeday<=nowday))
									&&(endtimeyear>nowyear||(endtimeyear==nowyear&&endtimemonth>nowmonth)||(endtimeyear==nowyear&&endtimemonth==nowmonth&&endtimeday>=nowday)))
							{
								loadingInfos.add(loadInfo);
							}
						}
						catch (Exception e) 
						{
							e.printStackTrace();
						}
					}
				}
				// True once the cursor had rows, even if no row passed the filters.
				return true;
			}
		}
		finally
		{
			if (cursor!= null)
			{
				cursor.close();
			}
		}
		return false;
	}
	
	/**
	 * Works only for a non-null, non-empty list; otherwise it returns false and leaves the table
	 * as it was, so it can never empty the table. It deletes all rows and then inserts each entry
	 * in list order inside one transaction. If an insert throws, endTransaction runs without
	 * setTransactionSuccessful, so the delete is rolled back and the exception propagates.
	 * RunSql's boolean results are ignored, so ret becomes true whenever the block finishes
	 * without throwing.
	 */
	@Override
	public boolean updateLoadingInfos(ArrayList<LoadingInfo> loadingInfos) 
	{
		boolean ret = false;
		if (m_dataBaseRef != null&&loadingInfos!=null&&loadingInfos.size()>0)
		{
			m_dataBaseRef.beginTransaction();
		
			try
			{
				m_dataBaseRef.RunSql("delete from LoadingInfo ");
				for(int i=0;i<loadingInfos.size();i++)
				{
					LoadingInfo loadInfo=loadingInfos.get(i);
					m_dataBaseRef.RunSql("insert into LoadingInfo([nRate], [stxt], [nAdType],[sUrl],[sAreaCode],[sbegTime]," +
							"[nBtmHeight],[sBtmImgUrl],[sCityCode],[sEndTime],[sImageId],[sImgUrl],[sSoftId],[nType]," +
							"[loadingtype],[loadingtxt],[ssBegTime],[ssEndTime],[nShowTime]) " +
							"values(?,?,?,?,?,?," +
							"?,?,?,?,?,?,?,?," +
							"?,?,?,?,?)", 
							new Object[]{loadInfo.rate,loadInfo.txt,loadInfo.adType,loadInfo.url,loadInfo.areaCode,loadInfo.begTime,
										loadInfo.btmHeight,loadInfo.btmImgUrl,loadInfo.cityCode,loadInfo.endTime,loadInfo.imageId,
										loadInfo.imgUrl,loadInfo.softId,loadInfo.type,loadInfo.loadingType,loadInfo.loadingTxt,
										loadInfo.ssBegTime,loadInfo.ssEndTime,loadInfo.showTime});
				}
				m_dataBaseRef.setTransactionSuccessful();
			}
			finally 
			{
				m_dataBaseRef.endTransaction();
			}
			ret=true;
		}
		return ret;
	}
}
