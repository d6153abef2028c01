/*
 * Reads the installed APK at ApplicationInfo.sourceDir in 8 KB blocks through an MD5 digest and
 * returns the 16 digest bytes as 32 lowercase hex characters.
 */
package com.nd.android.smartupdate.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.FileInputStream;
import java.io.InputStream;
import java.security.MessageDigest;

public class PackageUtil {

    /**
     * MD5 (hex) of the installed package's APK file, which the update server compares to offer an
     * incremental update; "" when the package or its file can't be read.
     */
    public static String getPackageHash(Context context, String packageName) {
        InputStream in = null;
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(packageName, 0);
            in = new FileInputStream(info.sourceDir);
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at end of file, and only the count actually read is fed to the
            // digest.
            while ((count = in.read(buffer)) != -1) {
                md5.update(buffer, 0, count);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                // Masking with 0xff turns a negative byte into 0..255, and %02x pads to two
                // digits, so -1 becomes ff and 10 becomes 0a.
                hex.append(String.format("%02x", b & 0xff));
            }
            return hex.toString();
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
}
