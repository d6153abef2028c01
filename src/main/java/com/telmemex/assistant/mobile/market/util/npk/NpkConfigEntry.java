package com.telmemex.assistant.mobile.market.util.npk;

import java.util.LinkedHashMap;
import java.util.Map;

/** One app of an NPK package: its folder, its APK and the bundled files with their target paths. */
public class NpkConfigEntry {
	public String dir;
	public String apkName;
	public Map<String, String> fileMap = new LinkedHashMap<String, String>();
}
