package com.telmemex.assistant.mobile.market.install;

/**
 * Volume record populated by VolumeManager through its package-private setters; getPath is the
 * only public getter.
 */
public class StorageVolume {
	final VolumeManager owner;
	private String description;
	private String label;
	private String path;
	private String state;

	public StorageVolume(VolumeManager manager) {
		this.owner = manager;
	}

	final void setDescription(String str) {
		this.description = str;
	}

	final void setState(String str) {
		this.state = str;
	}

	final void setPath(String str) {
		this.path = str;
	}

	final void setLabel(String str) {
		this.label = str;
	}

	public String getPath() {
		return this.path;
	}
}
