/*
 * Single instance that reports the primary storage volume as the external storage directory, with
 * its current state.
 */
package com.telmemex.assistant.mobile.market.install;

import android.os.Environment;

/** The device's storage volumes; the primary one is the external storage directory. */
public class VolumeManager {
	private static final VolumeManager instance = new VolumeManager();

	public static VolumeManager getInstance() {
		return instance;
	}

	public StorageVolume getPrimaryVolume() {
		// A new volume is built on each call, so its path and state follow the current mount.
		StorageVolume volume = new StorageVolume(this);
		volume.setPath(Environment.getExternalStorageDirectory().getAbsolutePath());
		volume.setState(Environment.getExternalStorageState());
		volume.setDescription("primary");
		volume.setLabel("primary");
		return volume;
	}
}
