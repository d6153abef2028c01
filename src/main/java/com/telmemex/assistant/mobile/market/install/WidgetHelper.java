/*
 * Static shortcuts to ToastHelper: showWidget builds and shows a toast from the given int, and
 * dismissWidget calls ToastHelper.cancelToast.
 */
package com.telmemex.assistant.mobile.market.install;

import android.content.Context;

import com.telmemex.assistant.mobile.market.widget.ToastHelper;

public class WidgetHelper {
	public static void dismissWidget() {
		ToastHelper.cancelToast();
	}

	public static void showWidget(final Context context, final int toast) {
		ToastHelper.makeToast(context, toast).show();
	}
}
