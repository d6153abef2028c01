/*
 * Holds one package's name, version code and name, and a storage flag, with "unknown" defaults.
 */
package com.nd.commplatform.promot_obf;

public class AppInfo {
	public String packageName = "unknown";
	public String versionName = "unknown";
	public int versionCode = 0;
	public boolean userApp = true;

	/**
	 * True while packageName keeps its default, which means no package data was filled in.
	 */
	public boolean isUnknown() {
		return packageName.equals("unknown");
	}

}
