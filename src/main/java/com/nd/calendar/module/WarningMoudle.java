/*
 * Keeps one process-wide instance that maps a warning's colour name to an index and hands out the
 * warning icon. It also records the result of each warning file download under the file's name.
 * The colour table is built with this instance, and the download results live only in memory.
 */
package com.nd.calendar.module;

import android.content.Context;
import android.os.Message;

import com.nd.calendar.R;

import java.util.HashMap;

/**
 * Weather warnings' colours and icons, and the warning files WarningFileDownloader fetches.
 */
public class WarningMoudle {
	private static WarningMoudle instance = null;
	final Context mContext;
	private final ColorIndexMap colorIndex = new ColorIndexMap(this);
	/** The last result of each warning file download, by file name. */
	private final HashMap<String, Message> finished = new HashMap<String, Message>();

	private WarningMoudle(Context context) {
		mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
	}

	/**
	 * Synchronized so two threads can't both build an instance; the first caller's context is the
	 * one kept.
	 */
	public static synchronized WarningMoudle getInstance(Context context) {
		if (instance == null) {
			instance = new WarningMoudle(context);
		}
		return instance;
	}

	/** 0 (blue) to 3 (red) for the warning's colour name; 0 for an unknown colour. */
	public int getWarnIndexByColor(String color) {
		Integer index = color == null ? null : colorIndex.get(color);
		return index == null ? 0 : index.intValue();
	}

	/** The warning's icon; every warning type shares the one icon the app holds. */
	public int getWarnBigIconResId(Context context, Object type) {
		return R.drawable.warn_any;
	}

	public int getWarnSmallIconResId(Context context, Object type) {
		return R.drawable.warn_any;
	}

	/** Keeps a warning file download's result (arg1 1 = done, obj = its path) under the file name. */
	void sendFinishMsg(String fileName, Message message) {
		synchronized (finished) {
			// A copy is stored because the sender may recycle its Message; the lock on the map
			// keeps concurrent puts from clashing.
			finished.put(fileName, Message.obtain(message));
		}
	}
}
