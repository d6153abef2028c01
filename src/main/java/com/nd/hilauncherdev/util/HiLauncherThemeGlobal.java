/*
 * Fixes the theme shop's folder paths under external storage, creates them, clears cached
 * pictures, maps a picture URL to a cache file name and downloads a picture into that file.
 * Downloads write to a ".temp" file first, which clearCachePic(true) removes.
 */
package com.nd.hilauncherdev.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * The theme shop's folders on the SD card, and its cached pictures.
 */
public class HiLauncherThemeGlobal {

	/**
	 * Computed once when the class loads, from the external storage path at that moment.
	 */
	public static final String BASE_DIR = Environment.getExternalStorageDirectory() + "/PandaHome2ThemeLib/";

	/** 下载的主题包 */
	public static final String PACKAPGES_HOME = BASE_DIR + "Packages/";

	/** 主题图片缓存 */
	public static final String CACHES_HOME_MARKET = BASE_DIR + "Caches/market/";

	public static void createDefaultDir() {
		new File(PACKAPGES_HOME).mkdirs();
		new File(CACHES_HOME_MARKET).mkdirs();
	}

	/**
	 * Clears the cached pictures; with onlyTemp, only the pieces of unfinished downloads.
	 */
	public static void clearCachePic(boolean onlyTemp) {
		File[] files = new File(CACHES_HOME_MARKET).listFiles();
		if (files == null) {
			return;
		}
		for (File file : files) {
			// Only plain files are removed; subfolders are left. With onlyTemp, "a.png" stays and
			// "a.png.temp" goes.
			if (file.isFile() && (!onlyTemp || file.getName().endsWith(".temp"))) {
				file.delete();
			}
		}
	}

	/** The file under dir that holds a copy of url. */
	public static String url2path(String url, String dir) {
		if (url == null) {
			return null;
		}
		return dir + Integer.toHexString(url.hashCode()) + url.substring(url.lastIndexOf('/') + 1).replaceAll("[^A-Za-z0-9._-]", "_");
	}

	/** Saves the picture at url to savePath unless it is there already. */
	public static boolean downloadImageByURL(String url, String savePath) {
		if (url == null || savePath == null) {
			return false;
		}
		File target = new File(savePath);
		if (target.exists()) {
			return true;
		}
		// Bytes go to the .temp file and move to savePath only after a complete read, so savePath
		// never holds a partial picture; any failure deletes the .temp file.
		File temp = new File(savePath + ".temp");
		InputStream in = null;
		FileOutputStream out = null;
		try {
			FileUtil.createFile(savePath);
			HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(10000);
			in = conn.getInputStream();
			out = new FileOutputStream(temp);
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			out.close();
			out = null;
			return temp.renameTo(target);
		} catch (Exception e) {
			temp.delete();
			return false;
		} finally {
			try {
				if (in != null)
					in.close();
				if (out != null)
					out.close();
			} catch (Exception e) {
			}
		}
	}
}
