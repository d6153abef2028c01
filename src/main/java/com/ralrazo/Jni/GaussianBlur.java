/*
 * Loads the native image library when the class is first initialized, only printing a load
 * failure, and declares one native call that takes a bitmap.
 */
package com.ralrazo.jni;

import android.graphics.Bitmap;

/**
 * 高斯模糊
 */
public class GaussianBlur {
	static {
		try {
			System.loadLibrary("image");
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public static native void native_blur(Bitmap bitmap,
			int radius, int threadCount, int threadIndex, int round);
}
