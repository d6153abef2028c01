/*
 * Every int-taking entry point ends in showError(Context, int), which branches on isResource. A
 * resource id shows its string; any other value goes to the listener-based showError with no
 * listener, so it prints as the error title followed by the code. All text finally reaches toast,
 * which drops null or empty text and a null context.
 */
package com.nd.commplatform.login.ui;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.nd.commplatform.NdCallbackListener;

/**
 * Tells the user what went wrong (or what was done) in a short toast: a request's failure by the
 * message the server sent with it (else its code), or one of the SDK's strings; and reports a
 * completed sign-in to the platform.
 */
public class ErrorDialogHelper {
	/** Resource ids are 0x7f......; smaller values are result codes. */
	private static boolean isResource(int value) {
		// Tests the top byte: 0x7f040001 has 0x7f there and counts as a resource, while 404 has 0
		// there and counts as a code.
		return (value & 0xff000000) != 0;
	}

	private static void toast(Context context, CharSequence text) {
		if (context != null && text != null && text.length() > 0) {
			Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
		}
	}

	private static String text(Context context, int resId) {
		try {
			// Any failed lookup, such as an unknown id, becomes null, which toast then drops.
			return context.getString(resId);
		} catch (Exception e) {
			return null;
		}
	}

	/** The failure of the request that listener waited for (its callback may have destroyed it already). */
	public static void showError(NdCallbackListener listener, Context context, int code) {
		String message = listener == null ? null : listener.getResult();
		// The server's message comes first; if it is empty or missing, the title and code are used
		// instead. For example, a title T and code 404 give "T 404", and with no title string the
		// text is just "404".
		if (message == null || message.length() == 0) {
			String title = text(context, StringRes.errorTitle);
			message = (title == null ? "" : title + " ") + code;
		}
		toast(context, message);
	}

	public static void report(NdCallbackListener listener, Context context, int code) {
		showError(listener, context, code);
	}

	public static void showErrorOnUiThread(final NdCallbackListener listener, final Context context,
			final int code) {
		// Posts to the main looper, so a caller on a worker thread can still show a Toast;
		// listener and context are read only when the post runs.
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				showError(listener, context, code);
			}
		});
	}

	/** A string of the SDK, or (a small value) a result code. */
	public static void showError(Context context, int resIdOrCode) {
		// Other int entry points below come here, so they all share this resource-or-code split.
		if (isResource(resIdOrCode)) {
			toast(context, text(context, resIdOrCode));
		} else {
			showError(null, context, resIdOrCode);
		}
	}

	public static void showError(Context context, String message) {
		toast(context, message);
	}

	public static void show(Context context, int resId) {
		showError(context, resId);
	}

	public static void showMessage(Context context, int resId) {
		showError(context, resId);
	}

	public static void report(Context context, int resId) {
		showError(context, resId);
	}

	/** A sign-in has completed: the platform is told where the app came from. */
	public static void report(Context context) {
		// Passes the given context and null to sendChannel; no toast is shown.
		PlatformManager.getInstance().sendChannel(context, null);
	}
}
