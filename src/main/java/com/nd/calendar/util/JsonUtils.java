/*
 * Static helpers that move whole JSON texts between files and strings as UTF-8; no parsing is done
 * here, and failures become "" on read or false on write.
 */
package com.nd.calendar.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/** Reads and writes the JSON text files of voice packs. */
public class JsonUtils {

	/** The text of the file path, or "" when it can't be read. */
	public static String readJson(String path) {
		InputStream in = null;
		try {
			in = new FileInputStream(path);
			java.io.ByteArrayOutputStream bos = new java.io.ByteArrayOutputStream();
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				bos.write(buf, 0, n);
			}
			// All collected bytes are decoded at once, so a multi-byte character split across two
			// reads stays whole.
			return bos.toString("UTF-8");
		} catch (Exception e) {
			return "";
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Exception e) {
				}
			}
		}
	}

	/** Writes obj's JSON text (its toString) to dir/name.json. */
	public static boolean writeJson(String dir, Object obj, String name) {
		OutputStream out = null;
		try {
			new File(dir).mkdirs();
			// The name gets ".json" appended, and an existing file of that name is overwritten.
			out = new FileOutputStream(new File(dir, name + ".json"));
			// String.valueOf turns a null obj into the text "null".
			out.write(String.valueOf(obj).getBytes("UTF-8"));
			return true;
		} catch (Exception e) {
			e.printStackTrace();
			return false;
		} finally {
			if (out != null) {
				try {
					out.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
