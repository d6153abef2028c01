/*
 * Mutable holder for one storage volume's description, label, path and state, filled through
 * package-private setters. Only the path can be read back, which ExternalStorageFinder does.
 */
package com.telmemex.assistant.mobile.market.install;

public class StorageVolume {
	final VolumeManager owner;
	private String description;
	private String label;
	private String path;
	private String state;

	public StorageVolume(VolumeManager manager) {
		this.owner = manager;
	}

	final void setDescription(String description) {
		this.description = description;
	}

	final void setState(String state) {
		this.state = state;
	}

	final void setPath(String path) {
		this.path = path;
	}

	final void setLabel(String label) {
		this.label = label;
	}

	public String getPath() {
		return this.path;
	}
}
