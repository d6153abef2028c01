/*
 * Keeps an MD5 digest of each installed package's APK in a static map keyed by package name,
 * backed by installed_md5_table. updateMd5s loads the table into the map once per process and then
 * calls getMd5 for each listed app. getMd5 recomputes a digest only when the APK's last-modified
 * time differs from the stored one, and writes any new or changed digest to the table straight
 * away. FileItem fields are reused: fileName holds the package name, filePath the digest, and
 * fileSize the last-modified time.
 */
package com.telmemex.assistant.mobile.market.storage;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.telmemex.assistant.mobile.market.bean.FileItem;
import com.telmemex.assistant.mobile.market.bean.LocalApp;
import com.telmemex.assistant.mobile.market.util.FileUtil2;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Md5Cache {

    /**
     * Only loadRecords fills this map from the table. Until updateMd5s has run, it holds only the
     * entries that getMd5 itself added.
     */
    private static Map md5Cache = new HashMap();

    /**
     * The flag is set before the query, so a load that fails is not retried while the process
     * lives.
     */
    private static boolean loaded = false;

    public static String getMd5(Context context, String packageName) {
        return getMd5(context, packageName, true);
    }

    /**
     * With create false, a digest is returned only if it is cached and its timestamp still
     * matches; otherwise the result is null and nothing is computed or written.
     */
    public static String getMd5(Context context, String packageName, boolean create) {
        try {

            PackageManager pm = context.getPackageManager();
            // An unknown package throws NameNotFoundException, which the catch below turns into a
            // null result.
            ApplicationInfo appInfo = pm.getApplicationInfo(packageName, 0);
            if (appInfo == null) {
                return null;
            } else {
                File file = new File(appInfo.sourceDir);
                FileItem item = (FileItem) md5Cache.get(packageName);
                if (item != null) {
                    // The last-modified time acts as the change marker. For example, a stored 1000
                    // against a file time of 2000 forces a recompute, while equal values return
                    // the cached digest.
                    if (item.fileSize == file.lastModified()) {
                        return item.filePath;
                    } else {
                        if (!create) {
                            return null;
                        }
                        // The cached item is changed in place, so the map is already current and
                        // only the table row needs rewriting.
                        item.fileSize = file.lastModified();
                        item.filePath = FileUtil2.fileMd5Padded(file.getAbsolutePath());
                        updateRecord(context, item);
                        return item.filePath;
                    }
                }

                if (!create) {
                    return null;
                } else {
                    item = new FileItem();
                    item.filePath = FileUtil2.fileMd5Padded(file.getAbsolutePath());
                    item.fileSize = file.lastModified();
                    item.fileName = packageName;
                    insertRecord(context, item);
                    md5Cache.put(packageName, item);
                    return item.filePath;
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    private static void loadRecords(Context context) {
        if (loaded) {
            return;
        }
        loaded = true;
        md5Cache.clear();
        try {
            SQLiteDatabase db = DatabaseHelper.getInstance(context).getWritableDatabase();
            Cursor c = db.rawQuery("select package_name,md5,modify from installed_md5_table", null);
            // Every row is read. A later row with the same package_name overwrites the earlier one
            // in the map.
            if (c.moveToFirst()) {
                do {
                    FileItem item = new FileItem();
                    item.fileName = c.getString(0);
                    item.filePath = c.getString(1);
                    item.fileSize = c.getLong(2);
                    md5Cache.put(item.fileName, item);
                } while (c.moveToNext());
            }
            c.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void insertRecord(Context context, FileItem item) {
        execSql(context, "insert into installed_md5_table(package_name,md5,modify) values (?,?,?)",
                new Object[] { item.fileName, item.filePath, item.fileSize });
    }

    /**
     * Every exception is discarded, so a failed write leaves the map updated while the table keeps
     * its old value.
     */
    private static void execSql(Context context, String sql, Object[] args) {
        try {
            SQLiteDatabase database = DatabaseHelper.getInstance(context).getWritableDatabase();
            if (args != null) {
                database.execSQL(sql, args);
            } else {
                database.execSQL(sql);
            }
        } catch (Exception e) {
        }
    }

    @SuppressWarnings("rawtypes")
    public static void updateMd5s(Context context, List installedApps) {
        loadRecords(context);
        Iterator iter = installedApps.iterator();
        while (iter.hasNext()) {
            LocalApp app = (LocalApp) iter.next();
            // Any lookup that fails only logs and returns null.
            getMd5(context, app.packageName);
        }
    }

    private static void updateRecord(Context context, FileItem item) {
        // The row is matched by package name, so an update changes every row stored for that
        // package.
        execSql(context, "update installed_md5_table set md5 = ?, modify = ? where package_name = ?",
                new Object[] { item.filePath, item.fileSize, item.fileName });
    }

}
