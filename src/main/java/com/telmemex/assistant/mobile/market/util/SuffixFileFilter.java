/*
 * FileFilter that never accepts directories and judges other entries by name suffix. It keeps only
 * allowed suffixes when allowedSuffixes is set, otherwise rejects excluded suffixes, otherwise
 * accepts everything.
 */
package com.telmemex.assistant.mobile.market.util;

import java.io.File;
import java.io.FileFilter;

/**
 * 指定后缀过滤器，只适合过滤文件或者文件夹的最后一段名字，不适合读取文件路径的最后数字该判断是否为文件。
 * 
 * 
 */
public class SuffixFileFilter implements FileFilter {
	private String[] allowedSuffixes = null;// 允许的文件后缀
	private String[] excludedSuffixes = null;// 过滤的文件后缀

	/**
	 * 指定允许和过滤的文件后缀
	 */
	public SuffixFileFilter(String[] allowedSuffixes, String[] excludedSuffixes) {
		this.allowedSuffixes = allowedSuffixes;
		this.excludedSuffixes = excludedSuffixes;
	}

	@Override
	public boolean accept(File pathname) {
		boolean result = false;
		if (pathname.isDirectory()) {
			result = false;
		} else {
			String fileName = pathname.getName();
			// allowedSuffixes takes precedence, and excludedSuffixes is ignored whenever it is
			// non-null. An empty allowed array rejects every file. endsWith is case-sensitive, so
			// ".APK" does not match ".apk".
			if (allowedSuffixes != null) {
				for (String suffix : allowedSuffixes) {
					if (fileName.endsWith(suffix)) {
						result = true;
						break;
					}
				}
			} else if (excludedSuffixes != null) {
				result = true;
				for (String suffix : excludedSuffixes) {
					if (fileName.endsWith(suffix)) {
						result = false;
						break;
					}
				}
			} else {
				result = true;
			}
		}
		return result;
	}

}
