/*
 * Stores a mapping from integer parameter keys to string values in the param_config table, in the
 * same way ActConfigStore handles act_config. Loading reads every row into a new SparseArray, and
 * saving updates or inserts one row per key. Exceptions are printed and swallowed, so a failure
 * can leave a partial array or a partial save.
 */
package com.telmemex.assistant.mobile.market.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.SparseArray;

public class ParamConfigStore {

	public static SparseArray loadParamConfig(Context context) {
		SparseArray array = new SparseArray();
		try {
			SQLiteDatabase database = DatabaseHelper.getInstance(context)
					.getReadableDatabase();
			// Column 0 is read as param and column 1 as value, matching the column order declared
			// in onCreate.
			Cursor c = database.query("param_config", null, null,
					null, null, null, null);
			while (c.moveToNext()) {
				int param = c.getInt(0);
				String value = c.getString(1);
				array.put(param, value);
			}
			c.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return array;
	}

	public static void saveParamConfig(Context context, SparseArray array) {
		if (array == null) {
			return;
		}
		try {
			SQLiteDatabase database = DatabaseHelper
					.getInstance(context).getWritableDatabase();
			int count = array.size();
			for (int i = 0; i < count; i++) {
				int param = array.keyAt(i);
				String value = (String) array.get(param);
				// param has no unique constraint, so this lookup is what keeps a key from being
				// inserted twice.
				Cursor c = database.query("param_config",
						new String[] { "param" }, "param"
								+ " = ?", new String[] { "" + param }, null,
						null, null);
				if (c.moveToNext()) {
					ContentValues cv = new ContentValues();
					cv.put("value", value);
					database.update("param_config", cv,
							"param" + " = ?", new String[] { "" + param });
				} else {
					ContentValues value1 = new ContentValues();
					value1.put("param", param);
					value1.put("value", value);
					database.insert("param_config", "",
							value1);
				}
				c.close();
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
