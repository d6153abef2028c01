/*
 * Runs the given provider's refreshWidget off the calling thread, so a broadcast callback can
 * start a refresh and return at once.
 */
package com.ralrazo.Widget.astro;

import android.content.Context;

class RefreshThread extends Thread {
	private final Context context;
	final WidgetAstroBaseProvider provider;

	RefreshThread(WidgetAstroBaseProvider provider, Context context) {
		super();
		this.provider = provider;
		this.context = context;
	}

	@Override
	public void run() {
		provider.refreshWidget(context);
		super.run();
	}
}
