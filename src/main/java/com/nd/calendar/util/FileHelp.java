/*
 * Static file-system helpers. The calendar's folders all sit under one folder on external storage:
 * each getCalendar…Dir call builds its path from getSDPath, makes the folder on the way and
 * returns "" when no storage is mounted, so callers must check for the empty path. Copy and read
 * helpers share an 8 KB read loop and close their streams in finally through close; most failures
 * come back as false or null rather than as exceptions.
 */
package com.nd.calendar.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Environment;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.DecimalFormat;

/**
 * File helpers of the calendar: the folders under the storage root's .91Calendar, database paths,
 * copies, deletes and sizes.
 */
public class FileHelp {

	private static final String CALENDAR_DIR = ".91Calendar";

	/** The external storage root, or "" when none is mounted. */
	public static String getSDPath() {
		try {
			// Any exception from the storage state query is printed and treated as no storage.
			if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
				return Environment.getExternalStorageDirectory().getAbsolutePath();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return "";
	}

	/** storage/.91Calendar/sub, made when missing; "" without storage. */
	private static String getCalendarDir(String sub) {
		String sd = getSDPath();
		if (sd.length() == 0) {
			return "";
		}
		String path = sd + File.separator + CALENDAR_DIR + File.separator + sub;
		CreatePathFile(path);
		return path;
	}

	public static String getCalendarSkinDir() { return getCalendarDir("skin"); }
	public static String getCalendarThumbDir() { return getCalendarDir("thumb"); }
	public static String getCalendarUiBkDir() { return getCalendarDir("uibk"); }
	public static String getCalendarIconDir() { return getCalendarDir("icon"); }
	public static String getCalendarWarningDir() { return getCalendarDir("warning"); }
	public static String getCalendarVoiceDir() { return getCalendarDir("voice"); }

	/** Makes the folder path (and its parents) when missing. */
	public static boolean CreatePathFile(String path) {
		File dir = new File(path);
		// isDirectory is checked first because mkdirs returns false for a folder that already
		// exists; true means the folder is there now.
		return dir.isDirectory() || dir.mkdirs();
	}

	public static boolean isExist(String path) {
		return path != null && new File(path).exists();
	}

	public static boolean DeleteFile(String path) {
		// File.delete removes only files and empty folders; a full folder needs delFolder.
		return path != null && new File(path).delete();
	}

	/** Deletes a folder with all it holds. */
	public static void delFolder(String path) {
		File f = new File(path);
		// listFiles gives null for a plain file or an unreadable folder, and then only the path
		// itself is deleted.
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				if (c.isDirectory()) {
					// Children go first, depth first, because a folder can only be deleted once it
					// is empty.
					delFolder(c.getAbsolutePath());
				} else {
					c.delete();
				}
			}
		}
		f.delete();
	}

	/** The versioned file name of a database: "CustomResult.db", 30 gives "CustomResult30.db". */
	public static String GetDBNameWithVer(String name, int version) {
		int dot = name.lastIndexOf('.');
		// Without a dot the version is just appended: "data" with 3 gives "data3".
		if (dot < 0) {
			return name + version;
		}
		return name.substring(0, dot) + version + name.substring(dot);
	}

	/** The path of a database file in the app's databases folder (made when missing). */
	public static String GetPhoneDataBase(Context context, String name) {
		// An empty name asks for the databases folder itself.
		File db = name.length() == 0 ? context.getDatabasePath("x").getParentFile() : context.getDatabasePath(name);
		// For a named database the folder is its parent; for an empty name the path already is the
		// folder.
		File dir = name.length() == 0 ? db : db.getParentFile();
		if (dir != null && !dir.exists()) {
			dir.mkdirs();
		}
		return db.getAbsolutePath();
	}

	public static boolean copyFile(File from, String to) {
		InputStream in = null;
		OutputStream out = null;
		try {
			File target = new File(to);
			// Missing parent folders of the target are made first; an existing target is
			// overwritten.
			if (target.getParentFile() != null) {
				target.getParentFile().mkdirs();
			}
			in = new FileInputStream(from);
			out = new FileOutputStream(target);
			byte[] buf = new byte[8192];
			int n;
			// read returns -1 at the end of the file, which ends the loop; up to 8 KB goes through
			// per pass.
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			close(in);
			close(out);
		}
	}

	public static boolean copyFile(String from, String to) {
		return copyFile(new File(from), to);
	}

	private static void close(java.io.Closeable c) {
		if (c != null) {
			try {
				// Close errors are dropped so a finally block can't replace the method's result
				// with an exception.
				c.close();
			} catch (Exception e) {
			}
		}
	}

	/** The file name in folder path, or null when it is not there. */
	public static File getFile(String name, String path) {
		if (name == null || path == null) {
			return null;
		}
		File f = new File(path, name);
		return f.exists() ? f : null;
	}

	/**
	 * A city's voice file in the folder subDir or one of its folders (each city pack unzips into its
	 * own), or null when it is not there.
	 */
	public static File getFileCity(String name, String subDir) {
		File f = getFile(name, subDir);
		File[] dirs = subDir == null ? null : new File(subDir).listFiles();
		// The folder itself is checked first, then its subfolders one by one, depth first, in
		// listFiles order; the loop stops at the first match, so a name found in two packs gives
		// the one reached first.
		for (int i = 0; f == null && dirs != null && i < dirs.length; i++) {
			f = dirs[i].isDirectory() ? getFileCity(name, dirs[i].getPath()) : null;
		}
		return f;
	}

	/** Number of files in a folder and its folders. */
	public static long getlist(File dir) {
		File[] list = dir.listFiles();
		long count = 0;
		for (int i = 0; list != null && i < list.length; i++) {
			// Folders are not counted themselves, only the files inside them; an unreadable folder
			// counts 0.
			count += list[i].isDirectory() ? getlist(list[i]) : 1;
		}
		return count;
	}

	/** Size in bytes of a file, or of all files under a folder. */
	public static long getFileSize(File f) throws Exception {
		// A plain file gives its length; a folder sums its children recursively, and one that
		// can't be listed counts 0.
		if (!f.isDirectory()) {
			return f.length();
		}
		long size = 0;
		File[] children = f.listFiles();
		if (children != null) {
			for (File c : children) {
				size += getFileSize(c);
			}
		}
		return size;
	}

	/** A byte count as text: "512B", "1.50K", "2.00M", "1.00G". */
	public static String FormetFileSize(long size) {
		// The pattern "#.00" always shows two decimals: 1536 bytes is 1.5 K, shown as "1.50K".
		DecimalFormat df = new DecimalFormat("#.00");
		if (size < 1024) {
			return size + "B";
		} else if (size < 1048576) {
			return df.format(size / 1024.0) + "K";
		} else if (size < 1073741824) {
			return df.format(size / 1048576.0) + "M";
		}
		return df.format(size / 1073741824.0) + "G";
	}

	private static byte[] readAll(InputStream in) throws java.io.IOException {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		byte[] buf = new byte[8192];
		int n;
		// The stream is only drained to its end here; closing it is left to the caller.
		while ((n = in.read(buf)) > 0) {
			bos.write(buf, 0, n);
		}
		return bos.toByteArray();
	}

	/** The text of an asset file, or null when it can't be read. */
	public static String readStrAssetsFile(Context context, String name) {
		InputStream in = null;
		try {
			in = context.getAssets().open(name);
			// Bytes are decoded as UTF-8 whatever the device's default charset.
			return new String(readAll(in), "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		} finally {
			close(in);
		}
	}

	/** The JSON object a text file holds, or null. */
	public static JSONObject getJsonObjectFromContentOfFile(String path) {
		InputStream in = null;
		try {
			File f = new File(path);
			// A missing file returns null directly; unreadable files and bad JSON give null
			// through the catch, with nothing printed.
			if (!f.exists()) {
				return null;
			}
			in = new FileInputStream(f);
			return new JSONObject(new String(readAll(in), "UTF-8"));
		} catch (Exception e) {
			return null;
		} finally {
			close(in);
		}
	}

	/** Where writeBitmapToExternalTmpFile puts name: the storage root's .91Calendar/tmp. */
	public static String getExternalTmpFilePath(String name) {
		return getCalendarDir("tmp") + File.separator + name;
	}

	public static boolean writeBitmapToExternalTmpFile(Bitmap bm, String name) {
		// getExternalTmpFilePath needs mounted storage for its folder, so the write stops here
		// without it.
		if (getSDPath().length() == 0) {
			return false;
		}
		OutputStream out = null;
		try {
			out = new FileOutputStream(getExternalTmpFilePath(name));
			// A name ending in .png, in any letter case, is written as PNG; every other name as
			// JPEG at quality 90.
			return bm.compress(name.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG
					: Bitmap.CompressFormat.JPEG, 90, out);
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			close(out);
		}
	}
}
