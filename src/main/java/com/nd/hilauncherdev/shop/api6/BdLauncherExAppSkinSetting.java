/*
 * Holds the settings that BdLauncherExThemeApi.init receives; a new instance has Free true, an
 * empty CUID, Debug false and applyToLauncher true, which checkSetting falls back to when init was
 * never called.
 */
package com.nd.hilauncherdev.shop.api6;

public class BdLauncherExAppSkinSetting {
	/**
	 * 是否为收费应用
	 */
	private boolean Free = true;
	
	/**
	 * CUID
	 */
	private String CUID = "";
	
	/**
	 * 是否是开发版本
	 */
	private boolean Debug = false;
	
	/**
	 * 启动器皮肤是否应用我们的启动器
	 */
	private boolean applyToLauncher = true;

	/**
	 * 收费应用
	 * @return
	 */
	public boolean isFree() {
		return Free;
	}

	/**
	 * 收费应用
	 * @param free
	 */
	public void setFree(boolean free) {
		Free = free;
	}

	/**
	 * CUID
	 * @return
	 */
	public String getCUID() {
		return CUID;
	}

	/**
	 * CUID
	 * @param cUID
	 */
	public void setCUID(String cUID) {
		CUID = cUID;
	}

	/**
	 * 是否为调试版本
	 * @return
	 */
	public boolean isDebug() {
		return Debug;
	}

	/**
	 * 是否为调试版本
	 * @param debug
	 */
	public void setDebug(boolean debug) {
		Debug = debug;
	}

	/**
	 * 启动器皮肤是否应用我们的桌面
	 * @return
	 */
	public boolean isApplyToLauncher() {
		return applyToLauncher;
	}

	/**
	 * 启动器皮肤是否应用我们的桌面
	 * @param isApplyLauncher
	 */
	public void setApplyToLauncher(boolean isApplyLauncher) {
		// Decides whether appPandaTheme starts the launcher activity directly or only sends the
		// install broadcast.
		this.applyToLauncher = isApplyLauncher;
	}	
}
