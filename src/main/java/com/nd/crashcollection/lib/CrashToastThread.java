/*
 * Shows a long toast using the crash handler's Context from a new thread that prepares and runs
 * its own Looper, since Toast needs one on the calling thread.
 */
package com.nd.crashcollection.lib;

import android.os.Looper;
import android.widget.Toast;

class CrashToastThread extends Thread {
	final CrashHandler	crashHandler;

	CrashToastThread(CrashHandler crashHandler) {
		this.crashHandler = crashHandler;
	}

	@Override
	public void run() {
		Looper.prepare();
		Toast.makeText(crashHandler.mContext, "\u5bf0\u581f\u59f3\u59dd\ufffd,\u7ecb\u5b2a\u7c2d\u9351\u8679\u5e47\u5bee\u509a\u7236,\u9357\u51b2\u76a2\u95ab\ufffd\u9351\ufffd.", Toast.LENGTH_LONG).show();
		Looper.loop();
	}
}
