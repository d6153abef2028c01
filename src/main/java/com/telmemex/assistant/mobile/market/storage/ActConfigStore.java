/*
 * Stores a mapping from integer activity codes to URL strings in the act_config table and moves it
 * between the table and a SparseArray. Loading reads every row into a new array. Saving walks the
 * array and, for each key, updates the url of an existing row or inserts a new one. Both methods
 * reach the database through the DatabaseHelper singleton and print any exception instead of
 * throwing it. After a failure, a load may return an empty or partly filled array, and a save may
 * have written only some keys.
 */
package com.telmemex.assistant.mobile.market.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

/**
 * 活动配置表操作类
 */
public class ActConfigStore {

    public static SparseArray loadActConfig(Context context) {
        SparseArray array = new SparseArray();
        try {
            SQLiteDatabase database = DatabaseHelper.getInstance(context).getReadableDatabase();
            // Null columns select every column. Column 0 is read as act and column 1 as url,
            // matching the order that DatabaseHelper.onCreate declares for act_config.
            Cursor c = database.query("act_config", null, null, null, null, null, null);
            while (c.moveToNext()) {
                int act = c.getInt(0);
                String url = c.getString(1);
                // If the table holds two rows with the same act, the later row read replaces the
                // earlier one in the array.
                array.put(act, url);
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array;
    }

    public static void saveActConfig(Context context, SparseArray array) {
        if (array == null) {
            return;
        }
        try {
            SQLiteDatabase database = DatabaseHelper.getInstance(context).getWritableDatabase();
            int count = array.size();
            for (int i = 0; i < count; i++) {
                int act = array.keyAt(i);
                String url = (String) array.get(act);
                // The table has no unique constraint on act, so this lookup decides between update
                // and insert. Without it, saving an existing key would add a second row instead of
                // replacing the url.
                Cursor c = database.query("act_config", new String[] {
                        "act"
                }, "act = ?", new String[] {
                    "" + act
                }, null, null, null);
                if (c.moveToNext()) {
                    ContentValues value = new ContentValues();
                    value.put("url", url);
                    database.update("act_config", value, "act = ?", new String[] {
                        "" + act
                    });
                } else {
                    ContentValues value = new ContentValues();
                    value.put("act", act);
                    value.put("url", url);
                    // The empty string is the nullColumnHack argument, which SQLite only consults
                    // when the values are empty; here they always hold act and url.
                    database.insert("act_config", "", value);
                }
                c.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
