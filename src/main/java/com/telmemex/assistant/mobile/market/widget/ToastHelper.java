/*
 * Builds short toasts with their message centred, keeping the most recent one in a static field.
 * Creating any helper replaces that shared toast, so show and cancelToast act on whichever toast
 * was made last, not necessarily the one a given helper created.
 */
package com.telmemex.assistant.mobile.market.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

public class ToastHelper {
	private static Toast toast;

	private ToastHelper(Context context, int stringResId) {
		toast = Toast.makeText(context, context.getResources().getString(stringResId), Toast.LENGTH_SHORT);
		// Assumes the toast's default view is a LinearLayout holding android.R.id.message; the
		// text is centred only when that view is found.
		LinearLayout toastView = (LinearLayout) toast.getView();
		TextView tv = (TextView) toastView.findViewById(android.R.id.message);
		if (tv != null) {
			tv.setGravity(Gravity.CENTER);
		}
	}

	private ToastHelper(Context context, String message) {
		// Same steps as the resource constructor, with literal message text.
		toast = Toast.makeText(context, message, Toast.LENGTH_SHORT);
		LinearLayout toastView = (LinearLayout) toast.getView();
		TextView tv = (TextView) toastView.findViewById(android.R.id.message);
		if (tv != null) {
			tv.setGravity(Gravity.CENTER);
		}
	}

	public static ToastHelper makeToast(Context context, int stringResId) {
		return new ToastHelper(context, stringResId);
	}

	public static ToastHelper makeToast(Context context, String message) {
		return new ToastHelper(context, message);
	}

	public static void cancelToast() {
		// Does nothing before the first toast is made.
		if (toast != null) {
			toast.cancel();
		}
	}

	public void show() {
		if (toast != null) {
			toast.show();
		}
	}

}
