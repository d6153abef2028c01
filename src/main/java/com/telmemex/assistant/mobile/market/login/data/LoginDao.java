/*
 * Stores login records in the tab_login SQLite table and returns them in batches. insertLogin adds
 * a row; getLogins reads up to 1000 rows oldest first and records the highest _id read, which the
 * caller passes to deleteLogins to remove that batch. cleanLoginTable bounds the table by size and
 * age. Every public method is static synchronized, so within one process none of them runs while
 * another does.
 */
package com.telmemex.assistant.mobile.market.login.data;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.text.TextUtils;

import com.telmemex.assistant.mobile.market.storage.DatabaseHelper;
import com.telmemex.assistant.mobile.market.util.LogUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 * 登录记录管理
 *
 */
public class LoginDao {
    /**
     * 插入一条登录记录
     *
     * @param context
     * @param log
     * @return
     */
    public synchronized static boolean insertLogin(Context context, LoginRecord log) {
        try {
            SQLiteDatabase sd = DatabaseHelper.getInstance(context).getReadableDatabase();
            ContentValues values = new ContentValues();
            values.put("millis", log.millis);
            // uid is stored only when non-empty; otherwise the column is left out of the insert.
            if (!TextUtils.isEmpty(log.uid)) {
                values.put("uid", log.uid);                
            }
            values.put("netmode", log.netmode);

            long id = sd.insert("tab_login", null, values);

            // insert returns -1 on failure, so true means a row was added; a failure or an
            // exception gives false.
            if (id != -1) {
                return true;
            }
            
            LogUtil2.debug("NdBufferData", "Insert login id:" + id);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 返回所有记录
     * @param context
     * @return
     */
    public synchronized static LoginList getLogins(Context context) {
        LoginList rst = new LoginList();

        List records = new ArrayList();
        try {
            SQLiteDatabase sd = DatabaseHelper.getInstance(context).getReadableDatabase();
            // Ordering by _id keeps the batch oldest first, so the highest _id seen marks where
            // the batch ends.
            Cursor cur = sd.query("tab_login", null, null, null, null, null, "_id ASC");
            cur.moveToFirst();

            int counter = 0;
            
            // counter is raised before the comparison, so at most 1000 rows are read; with 1500
            // rows the loop stops at the 1001st test.
            while (!cur.isAfterLast() && ++counter <= 1000) {
                LoginRecord record = new LoginRecord();
                
                // Columns are read by position, in the order _id, millis, uid, netmode.
                record.millis = cur.getLong(1);
                record.uid = cur.getString(2);
                record.netmode = cur.getInt(3);
                
                long id = cur.getLong(0);
                if (id > rst.maxId) {
                    rst.maxId = id;
                }
                
                records.add(record);

                cur.moveToNext();
            }

            cur.close();
            
            rst.records = records;

            LogUtil2.debug("NdBufferData", "Get Login list:" + records.size());

            return rst;
        } catch (Exception e) {
            e.printStackTrace();
        }

        // After an exception records stays null, while maxId keeps the highest _id reached before
        // it.
        return rst;
    }
    
    /**
     * Deletes every row whose _id is at most maxId: the batch that getLogins returned plus any
     * older rows.
     */
    public synchronized static void deleteLogins(Context context, long maxId) {
        try {
            LogUtil2.debug("NdBufferData", "Delete Login " + DatabaseHelper.getInstance(context).getReadableDatabase().delete("tab_login", "_id<=?", new String[]{String.valueOf(maxId)}));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 清理表格
     * @param context 
     */
    public synchronized static void cleanLoginTable(Context context) {
        // 检查表格记录数
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance(context).getReadableDatabase();
            
            trimTable("tab_login", db);
        } catch (Exception e) {
            e.printStackTrace();
        } 
    }
    
    /**
     * 检查表长度并适当修剪
     * @param tableName
     * @param db
     */
    private static void trimTable(String tableName, SQLiteDatabase db) {
        LogUtil2.debug("9Analytics", "Verify Table:" + tableName);
        
        try {
            SQLiteStatement countStatement = db.compileStatement("SELECT COUNT(*) FROM " + tableName);

            long count = countStatement.simpleQueryForLong();

            countStatement.close();
            
            // Above 10000 rows the whole table is cleared; otherwise only rows older than 30 days
            // are removed.
            if (count > 10000L) {
                LogUtil2.debug("9Analytics", "Table :" + count + ", Clean.");
                db.delete(tableName, null, null);
            } else {
                // 删除30天前的记录
                long timeoutMillis = System.currentTimeMillis() - 2592000000L;
                long timeoutRow = db.delete(tableName, "millis<?", new String[] { String.valueOf(timeoutMillis >= 0 ? timeoutMillis : 0) });
                
                LogUtil2.debug("9Analytics", "Table delete time out row " + timeoutRow);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
