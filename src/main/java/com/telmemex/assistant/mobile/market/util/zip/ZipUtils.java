/*
 * Extracts every entry of a zip archive under a target folder. It either keeps the archive's
 * folder layout or puts all files straight into the folder, and can delete the archive once
 * extraction ends. Each entry's target path is resolved canonically, and entries that would land
 * outside the folder are skipped.
 */
package com.telmemex.assistant.mobile.market.util.zip;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/** Unpacks a zip archive into a folder. */
public class ZipUtils {
	/**
	 * @param flatten put every file straight into dir, without the archive's folders
	 * @param deleteZip delete the archive afterwards
	 */
	public static void unzip(String zipPath, String dir, boolean flatten, boolean deleteZip) throws IOException {
		File root = new File(dir);
		ZipFile zip = new ZipFile(zipPath);
		try {
			Enumeration<? extends ZipEntry> entries = zip.entries();
			while (entries.hasMoreElements()) {
				ZipEntry e = entries.nextElement();
				String name = flatten ? new File(e.getName()).getName() : e.getName();
				File out = new File(root, name);
				// Appending the separator to both sides keeps a sibling such as /data/app2 from
				// matching the root /data/app. An entry named ../x resolves outside the root and
				// is skipped.
				if (!(out.getCanonicalPath() + File.separator).startsWith(root.getCanonicalPath() + File.separator)) {
					continue;
				}
				if (e.isDirectory()) {
					if (!flatten) {
						out.mkdirs();
					}
					continue;
				}
				out.getParentFile().mkdirs();
				InputStream in = zip.getInputStream(e);
				FileOutputStream fo = new FileOutputStream(out);
				byte[] b = new byte[8192];
				for (int n; (n = in.read(b)) > 0;) {
					fo.write(b, 0, n);
				}
				fo.close();
				in.close();
			}
		} finally {
			zip.close();
		}
		if (deleteZip) {
			new File(zipPath).delete();
		}
	}
}
