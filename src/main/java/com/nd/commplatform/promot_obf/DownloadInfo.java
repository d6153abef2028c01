/*
 * Carries what a download needs: the names, package, version, sizes and links. It can be built
 * from an AppResource, from an update response for the running app, from an app entry, from
 * explicit values, or from another DownloadInfo. The package name and version code together give
 * the file name on disk. getResId reads a numeric id back out of the download link.
 */
package com.nd.commplatform.promot_obf;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.nd.gamecommunity.protocol.entity.NdAppEntry;

import java.text.DecimalFormat;

public class DownloadInfo
{
	/**
	 * Equals Integer.MIN_VALUE; getResId returns it when no id can be read.
	 */
	public final static int INVALID_ID = 0x80000000;
	public long appId;
	public String iconUrl;
	public String name;
	public String packageName;
	public int versionCode;
	public String summary;
	public String localPath;
	public String sizeText;
	public long sizeBytes;
	public String downloadUrl;
	public String resourceUrl;

	public String extraInfo;

	public DownloadInfo()
	{
		summary = "";
	}

	public DownloadInfo(AppResource res, Context ctx)
	{
		iconUrl = res.icon;
		name = res.title;
		packageName = res.packageName;
		versionCode = res.getVersionCode();
		localPath = res.getFilePath(ctx);
		sizeText = res.size;
		sizeBytes = res.fileSize;
		downloadUrl = res.downloadUrl;
	}

	public DownloadInfo(Context ctx, UpdateInfo ui)
			throws PackageManager.NameNotFoundException
	{
		// Reads the package info of the running app itself, because the update targets this app.
		PackageInfo pi = ctx.getPackageManager().getPackageInfo(
				ctx.getPackageName(), 16384);
		iconUrl = "";
		name = pi.applicationInfo.loadLabel(ctx.getPackageManager())
				.toString();
		packageName = pi.packageName;
		// The update is tagged one version above the installed app, so an installed version 5
		// gives 6.
		versionCode = pi.versionCode + 1;
		localPath = "";
		sizeText = formatSize(ui.size);
		sizeBytes = ui.size;
		downloadUrl = ui.fileUrl;
	}

	public DownloadInfo(String iconUrl, String name, String packageName,
			int versionCode, String localPath, String sizeText, long sizeBytes,
			String downloadUrl)
	{
		this.iconUrl = iconUrl;
		this.name = name;
		this.packageName = packageName;
		this.versionCode = versionCode;
		this.localPath = localPath;
		this.sizeText = sizeText;
		this.sizeBytes = sizeBytes;
		this.downloadUrl = downloadUrl;
	}

	public DownloadInfo(NdAppEntry entry) {
		iconUrl = entry.getIconUrl();
		name = entry.getName();
		packageName = entry.getIdentifier();
		versionCode = entry.getVersionCodeAsInt();
		sizeBytes = entry.getFileSize();
		// Both links start out the same; DownloadTask2 takes resourceUrl as its real download
		// link.
		downloadUrl = resourceUrl = entry.getDownloadUrl();
		extraInfo = entry.getPackageUri();
	}

	public DownloadInfo(Context context, NdAppEntry entry) {
		appId = entry.getAppSoftId();
		iconUrl = entry.getIconUrl();
		name = entry.getName();
		packageName = entry.getIdentifierValue();
		int versionCode_ = 0;
		try {
			// A missing or non-numeric version code is stored as 0.
			versionCode_ = Integer.parseInt(entry.getVersionCode());
		} catch (NumberFormatException nfe) {}
		versionCode = versionCode_;
		summary = entry.getVersionName();
		localPath = "";
		sizeText = "";
		sizeBytes = entry.getFileSize();
		downloadUrl = resourceUrl = entry.getDownloadUrl();
		extraInfo = entry.getPackageUri();
	}

	/**
	 * resourceUrl is not copied here.
	 */
	public DownloadInfo(DownloadInfo di)
	{
		this.appId = di.appId;
		this.iconUrl = di.iconUrl;
		this.name = di.name;
		this.packageName = di.packageName;
		this.versionCode = di.versionCode;
		this.summary = di.summary;
		this.localPath = di.localPath;
		this.sizeText = di.sizeText;
		this.sizeBytes = di.sizeBytes;
		this.downloadUrl = di.downloadUrl;
        this.extraInfo = di.extraInfo;
	}

	private static String formatSize(long sz)
	{
		// Picks a unit by size: 500 gives "500B", 1536 gives "1.50K" and 3145728 gives "3.00M".
		if (sz < 1024) {
			return String.valueOf(sz) + "B";
		} else if (sz < 1024 * 1024) {
			return new DecimalFormat("0.00").format((double) sz / 1024) + "K";
		} else {
			return new DecimalFormat("0.00").format(sz / 1048576.0) + "M";
		}
	}

	public String getApkFileName()
	{
		// For example, package "pkg" at version 7 gives "pkg-7.apk".
		return new StringBuilder(packageName).append('-').append(versionCode)
				.append(".apk").toString();
	}

	public int getResId()
	{
		int ret = INVALID_ID;
		if (downloadUrl != null) {
			int idx = downloadUrl.indexOf("resId=");
			if (idx >= 0) {
				// The id runs from just after "resId=" to the next '&' or to the end of the link,
				// so "x?resId=42&f=1" gives 42.
				int b = idx + "resId=".length();
				int e = b;

				for (; e < downloadUrl.length(); e++) {
					if (downloadUrl.charAt(e) == '&')
						break;
				}

				// An empty id, or one that does not parse, leaves INVALID_ID.
				if (e > b) {
					try {
						ret = Integer.parseInt(downloadUrl.substring(b, e));
					} catch (Exception ex) {
						ex.printStackTrace();
					}
				}
			}
		}
		return ret;
	}

}
