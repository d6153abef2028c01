/*
 * Remembers, for each added listener, which package name and version code it is currently
 * registered under in DownloadManager2. A listener can then be moved to another task or detached
 * without the caller tracking the old key. A listener must go through addListener before
 * bindListener will do anything.
 */
package com.nd.commplatform.promot_obf;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * dynamic rebind
 */
public class DownloadListenerRegistry {
	private HashMap bindings = new HashMap();

	/**
	 * bind to inner data name and version
	 * @param identifier
	 * @param versionCode
	 * @param listener
	 */
	public boolean bindListener(final DownloadListener3 listener, final String identifier , final int versionCode) {
		// Returns false for a listener never added. Otherwise it unregisters from the old key
		// before registering under the new one, and returns registerListener's result, which is
		// false when no task list exists for that key.
		final NameCountHolder prev = (NameCountHolder) bindings.get(listener);
		if (prev == null) return false;
		DownloadManager2.getInstance().unregisterListener(prev.name, prev.count, listener);
		prev.name = identifier;
		prev.count = versionCode;
		return DownloadManager2.getInstance().registerListener(identifier, versionCode, listener);
	}

	/**
	 * unbind from inner data name and version
	 * @param listener
	 */
	public void unbindListener(final DownloadListener3 listener) {
		final NameCountHolder prev = (NameCountHolder) bindings.get(listener);
		if (prev == null) return;
		
		DownloadManager2.getInstance().unregisterListener(prev.name, prev.count, listener);
		prev.name = "";
		prev.count = -1;
	}

	public void addListener(final DownloadListener3 listener) {
		final NameCountHolder prev = new NameCountHolder();
		prev.name = "";
		prev.count = -1;
		bindings.put(listener, prev);
	}

	/**
	 * unbindAll unregisters every listener but keeps the entries; this also forgets them.
	 */
	public void clearBindings() {
		unbindAll();
		bindings.clear();
	}

	public void unbindAll() {
		for (Iterator iterator = bindings.entrySet().iterator(); iterator.hasNext();) {
			Map.Entry entry = (Map.Entry)iterator.next();
			DownloadManager2.getInstance().unregisterListener(
					((NameCountHolder)entry.getValue()).name,
					((NameCountHolder)entry.getValue()).count,
					(DownloadListener3)entry.getKey());
		}
	}

}
