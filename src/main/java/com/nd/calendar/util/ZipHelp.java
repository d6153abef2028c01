/*
 * Streams each zip entry to a file under outDir, creating folders as needed. It stops with an
 * IOException at any entry whose resolved path leaves outDir.
 */
package com.nd.calendar.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/** Unpacks zip archives (widget skins, voice packs). */
public class ZipHelp {

	/** Unpacks the archive zipFile into the folder outDir, keeping its folders. */
	public static void UnZipFolder(String zipFile, String outDir) throws Exception {
		File root = new File(outDir);
		root.mkdirs();
		// The trailing separator makes the prefix test exact, so a sibling folder such as out2
		// does not pass as being inside out.
		String rootPath = root.getCanonicalPath() + File.separator;
		ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile));
		try {
			ZipEntry entry;
			byte[] buf = new byte[8192];
			while ((entry = in.getNextEntry()) != null) {
				File target = new File(root, entry.getName());
				if (!target.getCanonicalPath().startsWith(rootPath)) {
					throw new IOException("zip entry outside the target folder: " + entry.getName());
				}
				if (entry.isDirectory()) {
					target.mkdirs();
					continue;
				}
				// Parent folders are made here too, since an archive need not list folder entries
				// before their files.
				target.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(target);
				try {
					int n;
					while ((n = in.read(buf)) > 0) {
						out.write(buf, 0, n);
					}
				} finally {
					out.close();
				}
			}
		} finally {
			in.close();
		}
	}
}
