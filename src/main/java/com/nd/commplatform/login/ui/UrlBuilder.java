/*
 * Stores service version data as UTF-8 files named by hash and keeps only the newest: save writes
 * the new file and deletes the previous one only after the write succeeds.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;

import com.nd.commplatform.promot_obf.Md5Utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Keeps the version data the service sends in a file named "<hash>_version" in the files
 * directory; cachePath is the file saved last.
 */
class UrlBuilder {
	static String cachePath;

	/** The MD5 of data in hex. */
	static String hash(byte[] data) {
		return Md5Utils.digestHex(data);
	}

	/** Saves data under its hash and drops the file it replaces. */
	static void save(Context context, String hash, String data) {
		String path = new File(context.getFilesDir(), hash + "_version").getAbsolutePath();
		if (writeFile(data, path)) {
			// A repeated hash gives the same path, which is rewritten in place and not deleted.
			if (cachePath != null && !cachePath.equals(path)) {
				new File(cachePath).delete();
			}
			cachePath = path;
		}
	}

	static boolean writeFile(String content, String path) {
		// Null content writes nothing and reports failure, so save leaves cachePath unchanged.
		if (content == null) {
			return false;
		}
		try {
			FileOutputStream out = new FileOutputStream(path);
			try {
				out.write(content.getBytes("UTF-8"));
			} finally {
				out.close();
			}
			return true;
		} catch (IOException e) {
			return false;
		}
	}
}
