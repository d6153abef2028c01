/*
 * Loads a named shared library at construction and records whether loading succeeded, for
 * isLoaded.
 */
package com.ralrazo.Jni;

public class NativeLibrary {

	private boolean loaded = false;

	public NativeLibrary(String libName) {
		try {
			System.loadLibrary(libName);
			loaded = true;
		} catch (UnsatisfiedLinkError e) {
			loaded = false;
			e.printStackTrace();
		}
	}

	public boolean isLoaded() { // 是否成功加载lib库
		return loaded;
	}
}
