/*
 * Reads and deletes rows of t_no_update, the per-package list of ignored updates, through one
 * lazily created instance that holds the DatabaseHelper. removeUninstalled lists all rows and
 * deletes those whose package is no longer installed. removeUninstalledAsync runs the same work in
 * a RemoveUninstalledTask on a background thread. The database methods catch exceptions and report
 * failure through their return value instead of throwing.
 */
package com.telmemex.assistant.mobile.market.storage;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telmemex.assistant.mobile.market.bean.ItemDetail;
import com.telmemex.assistant.mobile.market.install.AppInstallHelper;
import com.telmemex.assistant.mobile.market.util.LogUtil2;

import java.util.ArrayList;
import java.util.List;

/**
 * 应用升级屏蔽类
 */
public class NoUpdateDao {

	// TNoupdate
	private static NoUpdateDao instance = null;

	private SQLiteDatabase database;

	private DatabaseHelper helper;

	private Context context;

	/**
	 * The stored context is the first caller's, and later getInstance calls ignore theirs.
	 */
	private NoUpdateDao(Context context) {
		this.context = context;
		helper = DatabaseHelper.getInstance(context);
		LogUtil2.debug("SoftNoupdateProvider", "TNoupdateDao");
	}

	public static NoUpdateDao getInstance(Context context) {
		if (null == instance) {
			instance = new NoUpdateDao(context);
		}
		return instance;
	}

	/**
	 * Returns the number of rows deleted, which is 0 if none matched. It returns -1 for a null or
	 * empty name, or when the delete throws.
	 */
	public int deleteByPackage(String packageName) {
		if (packageName == null || packageName.equals("")) {
			return -1;
		}
		int response_code = -1;
		try {
			LogUtil2.debug("SoftNoupdateProvider", "delete");
			database = helper.getWritableDatabase();
			String whereClause = "_packagename" + " =? ";
			String[] whereArgs = new String[] { packageName
					+ "" };
			response_code = database.delete("t_no_update", whereClause,
					whereArgs);
		} catch (Exception e) {
			e.printStackTrace();
			response_code = -1;
		}
		return response_code;
	}

	/**
	 * Maps the columns onto ItemDetail's generic fields: title holds the package name, description
	 * the version name, type the version code, width the ignored version code, and height the
	 * _isForever flag. Returns an empty list when there are no rows and null when the query
	 * throws.
	 */
	public List findAll() {
		List list = new ArrayList();
		try {
			LogUtil2.debug("SoftNoupdateProvider", "findAllRecord");
			database = helper.getReadableDatabase();
			String[] columns = { "_id", "_packagename",
					"_versionname", "_versioncode",
					"_ignoreversioncode", "_isForever" };
			Cursor c = database.query("t_no_update", columns, null, null,
					null, null, null);
			if (c != null && c.getCount() > 0) {
				c.moveToFirst();
			}
			// On an empty cursor, isAfterLast is already true after moveToFirst, so the body never
			// runs.
			for (c.moveToFirst(); !c.isAfterLast(); c.moveToNext()) {
				ItemDetail detail = new ItemDetail();
				detail.setId(c.getInt(0));
				detail.setTitle(c.getString(1));
				detail.setDescription(c.getString(2));

				detail.setType(c.getInt(3));
				detail.setWidth(c.getInt(4));
				detail.setHeight(c.getInt(5));
				list.add(detail);
			}
			if (c != null) {
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
			list = null;
		}
		return list;
	}

	public void removeUninstalledAsync(Context context) {
		RemoveUninstalledTask task = new RemoveUninstalledTask(this, context);
		task.execute();
	}

	public synchronized void removeUninstalled(Context context) {
		List list = findAll();
		// A null list means findAll failed, so nothing is deleted.
		if (list == null || list.size() <= 0) {
			return;
		}
		int count = list.size();
		for (int i = 0; i < count; i++) {
			ItemDetail detail = (ItemDetail) list.get(i);
			String packageName = detail.getTitle();
			boolean installed = AppInstallHelper.isPackageInstalled(context,
					packageName);
			// Any row whose package is not installed is deleted, together with every other row
			// carrying that package name.
			if (!installed) {
				deleteByPackage(packageName);
			}
		}
	}

}
