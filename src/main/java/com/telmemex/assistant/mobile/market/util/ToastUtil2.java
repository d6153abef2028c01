package com.telmemex.assistant.mobile.market.util;

import android.content.Context;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** Toasts, and listing the files of a folder by suffix. */
public class ToastUtil2 {
	public static void show(Context context, String message) {
		Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
	}

	public static void show(Context context, int resId) {
		show(context, context.getString(resId));
	}

	public static void showToast(Context context, String message) {
		show(context, message);
	}

	/** The files under dir that SuffixFileFilter(allowed, excluded) accepts, subfolders too when recursive. */
	public static List listFiles(String dir, String[] allowed, String[] excluded, boolean recursive) {
		List<File> out = new ArrayList<File>();
		collect(new File(dir), new SuffixFileFilter(allowed, excluded), recursive, out);
		return out;
	}

	private static void collect(File dir, SuffixFileFilter filter, boolean recursive, List<File> out) {
		File[] files = dir.listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			if (f.isDirectory()) {
				if (recursive) {
					collect(f, filter, true, out);
				}
			} else if (filter.accept(f)) {
				out.add(f);
			}
		}
	}
}
