/*
 * Level-filtered wrapper around android.util.Log that can also append each printed message to
 * log.txt under MarketConfig.rootDir. A message is emitted only when its level constant is at
 * least logLevel. With logLevel at ASSERT, none of the five level methods emits anything. The Auto
 * variants build their tag from the calling stack frame, using a lazily created instance.
 */
package com.telmemex.assistant.mobile.market.util;

import android.util.Log;

import com.telmemex.assistant.mobile.market.config.MarketConfig;

import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * log控件，可以写入文件和过滤打印等级。
 */
public class LogUtil2 {
	private static final int VERBOSE = 0;
	private static final int DEBUG = 1;
	private static final int INFO = 2;
	private static final int WARNING = 3;
	private static final int ERROR = 4;
	private static final int ASSERT = 5;

	// 当前的工程log打印等级，等级以上的log会输出
	private static int logLevel = ASSERT; // 5
	/**
	 * Read only by appendToLogFile; when false, nothing is written to disk.
	 */
	public static boolean writeToFile = false;

	private static LogUtil2 instance = null;

	/**
	 * Overwritten on each callerTag call with the class name of the caller it found.
	 */
	public static String callerClass = "";

	private static String currentTime() {
		SimpleDateFormat sdf1 = new SimpleDateFormat("HH:mm:ss");
		return sdf1.format(new Date(System.currentTimeMillis()));
	}

	public static void debugAuto(String content) {
		debug(getInstance().callerTag(), content);
	}

	public static void appendToLogFile(String tag, String content) {
		if (writeToFile) {
			// The file is opened in append mode and closed for every line. The tag argument
			// receives the level name, giving lines such as "12:30:05:DEBUG:content".
			String logPath = MarketConfig.rootDir + "/log.txt";
			try {
				FileWriter fw = new FileWriter(logPath, true);
				fw.write(currentTime() + ":" + tag + ":" + content + "\n");
				fw.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}

	private static LogUtil2 getInstance() {
		if (instance == null) {
			instance = new LogUtil2();
		}
		return instance;
	}

	public static void errorAuto(String content) {
		error(getInstance().callerTag(), content);
	}

	public static void verbose(String tag, String content) {
		// VERBOSE is 0, so this prints only when logLevel is 0.
		if (LogUtil2.VERBOSE >= logLevel) {
			Log.v(tag, content);
			appendToLogFile("VERBOSE", content);
		}
	}

	private String callerTag() {
		String callerTag = null;
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		if (elements != null) {
			// Native frames, Thread frames such as getStackTrace, and LogUtil2's own frames are
			// skipped, so the first remaining frame is the code that called debugAuto or
			// errorAuto. The tag looks like "[ main: Foo.java:42 bar ]", and it is null when no
			// frame qualifies.
			for (StackTraceElement element : elements) {
				if (!element.isNativeMethod() && !element.getClassName().equals(Thread.class.getName())
						&& !element.getClassName().equals(this.getClass().getName())) {
					callerClass = element.getClassName();
					callerTag = "[ " + Thread.currentThread().getName() + ": " + element.getFileName() + ":"
							+ element.getLineNumber() + " " + element.getMethodName() + " ]";
					break;
				}
			}
		}
		return callerTag;
	}

	public static void debug(String tag, String content) {
		if (LogUtil2.DEBUG >= logLevel) {
			Log.d(tag, content);
			appendToLogFile("DEBUG", content);
		}
	}

	public static void info(String tag, String content) {
		if (LogUtil2.INFO >= logLevel) {
			Log.i(tag, content);
			appendToLogFile("INFO", content);
		}
	}

	public static void warning(String tag, String content) {
		if (LogUtil2.WARNING >= logLevel) {
			Log.w(tag, content);
			appendToLogFile("WARNING", content);
		}
	}

	public static void error(String tag, String content) {
		if (LogUtil2.ERROR >= logLevel) {
			Log.e(tag, content);
			appendToLogFile("ERROR", content);
		}
	}
}
