/*
 * Keeps two maps keyed by IconRequest, which is made of an id and a dimension. load first looks in
 * icons for a kept icon with a matching checksum. If there is none, it joins the callers already
 * waiting for that key, or else starts a server load with IconLoaderCallback. onIconLoaded then
 * empties the waiting list for the key and calls each caller whose listener has not been
 * destroyed.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.NdCallbackListener;
import com.nd.commplatform.entry.NdIcon;
import com.nd.commplatform.login.ui.IconProvider.IconRequest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Loads icons from the platform and keeps each, by id and dimension: a load whose checksum is the
 * kept icon's is answered from memory, and loads of one icon while it is on its way share one
 * request.
 */
final class IconLoader {
	/**
	 * Kept icons; the same id at two dimensions gives two separate entries. Only cacheIcon and
	 * removeCachedIcon change this map.
	 */
	private final HashMap<IconRequest, NdIcon> icons = new HashMap<IconRequest, NdIcon>();
	/**
	 * An entry exists only while a server load for that key is running; its list holds every
	 * caller who asked in the meantime.
	 */
	private final HashMap<IconRequest, List<NdCallbackListener>> waiting =
			new HashMap<IconRequest, List<NdCallbackListener>>();

	/** False when the request could not be sent. */
	boolean load(String id, String checkSum, int dimension, Context context,
			NdCallbackListener listener) {
		IconRequest request = new IconRequest();
		request.setId(id);
		request.setDimension(dimension);
		NdIcon icon = icons.get(request);
		// A kept icon counts only when the checksums match, so a null checkSum always goes to the
		// server. For example, a kept icon with checksum "x" answers a load with "x", while a load
		// with "y" fetches again.
		if (icon != null && checkSum != null && checkSum.equals(icon.getCheckSum())) {
			// The flag is set on the kept object itself, so it stays true for later holders of the
			// same icon.
			icon.setCached(true);
			listener.callback(0, icon);
			return true;
		}
		List<NdCallbackListener> listeners = waiting.get(request);
		// A load for this key is already running, so this caller shares its result and no second
		// request is sent.
		if (listeners != null) {
			listeners.add(listener);
			return true;
		}
		listeners = new ArrayList<NdCallbackListener>();
		listeners.add(listener);
		// Registered before the server call, so a result that arrives during the call still finds
		// its waiters.
		waiting.put(request, listeners);
		if (!PlatformManager.getInstance().loadIconFromServer(id, checkSum, dimension, context,
				new IconLoaderCallback(this, id, dimension))) {
			// The entry is removed when the send fails, so the next load for this key tries the
			// server again.
			waiting.remove(request);
			return false;
		}
		return true;
	}

	void cacheIcon(IconRequest request, NdIcon icon) {
		icons.put(request, icon);
	}

	void removeCachedIcon(IconRequest request) {
		icons.remove(request);
	}

	/** Hands a load's result to everyone waiting for that icon. */
	void onIconLoaded(IconRequest request, int status, NdIcon icon) {
		// Removed before the callbacks run, so a listener that calls load again starts a fresh
		// request and does not join the finished one.
		List<NdCallbackListener> listeners = waiting.remove(request);
		if (listeners != null) {
			for (NdCallbackListener listener : listeners) {
				// Listeners destroyed in the meantime, for example by a cleared list row, are
				// skipped.
				if (!listener.isDestroy()) {
					listener.callback(status, icon);
				}
			}
		}
	}
}
