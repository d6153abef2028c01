/*
 * Holds one crash record as plain fields, filled either by CrashHandler at crash time or from a
 * database row. It also computes the dedup key as an uppercase hex MD5 of the app version and the
 * stack text.
 */
package com.nd.crashcollection.lib;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

public class CrashInfo {
	private long	mCrashTime;
	private int		mAndroidSdk;
	private String	mAndroidRelease;
	private String	mLanguage;
	private int		mAppVersion;

	private String	mNetworkType;
	private String	mCrashType;
	private String	mCrashInfo;
	private String	mCrashStackMd5;

	/**
	 * Each digest byte becomes two hex digits: negative bytes are shifted into 0–255 and values
	 * below 16 get a leading zero, so 10 becomes "0a" and -1 becomes "ff", giving 32 characters
	 * for MD5. If MD5 is unavailable the result stays empty.
	 */
	private String Md5Digest(String str, boolean upperCase) {
		String result = "";
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(str.getBytes());
			byte[] byteArray = messageDigest.digest();
			StringBuffer md5StrBuff = new StringBuffer("");
			for (int i = 0; i < byteArray.length; i++) {
				int def = byteArray[i];
				if (def < 0) {
					def += 256;
				}
				if (def < 16) {
					md5StrBuff.append("0");
				}
				md5StrBuff.append(Integer.toHexString(def));
			}
			result = md5StrBuff.toString();
			if (upperCase) {
				result = result.toUpperCase(Locale.getDefault());
			}
		} catch (NoSuchAlgorithmException e) {
			e.printStackTrace();
		}
		return result;
	}

	public String getAndroidRelease() {
		return mAndroidRelease;
	}

	public int getAndroidSdk() {
		return mAndroidSdk;
	}

	public int getAppVersion() {
		return mAppVersion;
	}

	public String getCrashInfo() {
		return mCrashInfo;
	}

	public String getCrashStackMd5() {
		return mCrashStackMd5;
	}

	public long getCrashTime() {
		return mCrashTime;
	}

	public String getCrashType() {
		return mCrashType;
	}

	public String getLanguage() {
		return mLanguage;
	}

	public String getNetworkType() {
		return mNetworkType;
	}

	public void setAndroidRelease(String myReleaseVersion) {
		this.mAndroidRelease = myReleaseVersion;
	}

	public void setAndroidSdk(int mySdkVersion) {
		this.mAndroidSdk = mySdkVersion;
	}

	public void setAppVersion(int appVersion) {
		this.mAppVersion = appVersion;
	}

	public void setCrashInfo(String deviceInfo) {
		this.mCrashInfo = deviceInfo;
	}

	public void setCrashStackMd5(int appVersion, String crashStack) {
		// Formats as "version:stack", e.g. "12:java.lang..." for version 12, then hashes it with
		// uppercase output.
		String content = String.format(Locale.getDefault(), "%d:%s", appVersion, crashStack);
		mCrashStackMd5 = Md5Digest(content, true);
	}

	/**
	 * Used when loading from the database, where the hash was already computed at insert time.
	 */
	public void setCrashStackMd5(String md5) {
		mCrashStackMd5 = md5;
	}

	public void setCrashTime(long crashTime) {
		this.mCrashTime = crashTime;
	}

	public void setCrashType(String crashType) {
		this.mCrashType = crashType;
	}

	public void setLanguage(String language) {
		this.mLanguage = language;
	}

	public void setNetworkType(String networkType) {
		this.mNetworkType = networkType;
	}
}
