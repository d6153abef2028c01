/*
 * Provides logging entry points at four levels, each with and without an owner object. Every
 * method body is empty, so calls produce no output.
 */
package com.nd.commplatform.promot_obf;

public class Logger{

	static String TAG = "ND";
	
	private static final boolean DEBUG = false;
	
	public static void logVerbose(Object o, String msg) {
	}
	public static void logVerbose(String msg) {
	}

	public static void logDebug(Object o, String msg) {
	}
	public static void logDebug(String msg) {
	}

	public static void logInfo(Object o, String msg) {
	}
	public static void logInfo(String msg) {
	}

	public static void logError(Object o, String msg) {
	}
	public static void logError(String msg) {
	}

}
