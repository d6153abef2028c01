package com.nd.calendar.common;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The calendar's settings, kept in the shared preferences file "calendarSet" (which widgets and
 * services of other processes read too). save* calls collect changes until commit writes them.
 */
public class ConfigHelper {

	private static final String PREFS_NAME = "calendarSet";

	private static ConfigHelper instance;

	private final SharedPreferences prefs;
	private SharedPreferences.Editor editor;

	private ConfigHelper(Context context) {
		Context app = context.getApplicationContext();
		prefs = (app != null ? app : context).getSharedPreferences(PREFS_NAME, Context.MODE_MULTI_PROCESS);
	}

	public static synchronized ConfigHelper getInstance(Context context) {
		if (instance == null) {
			instance = new ConfigHelper(context);
		}
		return instance;
	}

	private synchronized SharedPreferences.Editor edit() {
		if (editor == null) {
			editor = prefs.edit();
		}
		return editor;
	}

	/** Writes the changes made since the last commit. */
	public synchronized boolean commit() {
		if (editor == null) {
			return true;
		}
		boolean ok = editor.commit();
		editor = null;
		return ok;
	}

	public boolean contains(String key) {
		return prefs.contains(key);
	}

	public void removeKey(String key) {
		edit().remove(key);
	}

	/** The text saved under key, "" when none is. */
	public String loadKey(String key) {
		return loadKey(key, "");
	}

	public String loadKey(String key, String defValue) {
		try {
			return prefs.getString(key, defValue);
		} catch (ClassCastException e) {
			return defValue;
		}
	}

	public void saveKey(String key, String value) {
		edit().putString(key, value);
	}

	public int loadIntKey(String key, int defValue) {
		try {
			return prefs.getInt(key, defValue);
		} catch (ClassCastException e) {
			return defValue;
		}
	}

	public void saveIntKey(String key, int value) {
		edit().putInt(key, value);
	}

	public long loadLongKey(String key, long defValue) {
		try {
			return prefs.getLong(key, defValue);
		} catch (ClassCastException e) {
			return defValue;
		}
	}

	public void saveLongKey(String key, long value) {
		edit().putLong(key, value);
	}

	public boolean loadBooleanKey(String key, boolean defValue) {
		try {
			return prefs.getBoolean(key, defValue);
		} catch (ClassCastException e) {
			return defValue;
		}
	}

	public void saveBooleanKey(String key, boolean value) {
		edit().putBoolean(key, value);
	}

	public float loadFloatKey(String key, float defValue) {
		try {
			return prefs.getFloat(key, defValue);
		} catch (ClassCastException e) {
			return defValue;
		}
	}

	public void saveFloatKey(String key, float value) {
		edit().putFloat(key, value);
	}
}
