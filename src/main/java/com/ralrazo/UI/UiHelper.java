/*
 * Two static helpers: one fetches the city data module from the app-wide module controller, the
 * other sizes a view to the whole display.
 */
package com.ralrazo.UI;

import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import com.ralrazo.Control.ModuleController;
import com.nd.calendar.module.ICoustoModule;

/**
 * Small helpers of the city picker dialog.
 */
class UiHelper {
	/** The city data module of the app's module controller. */
	static ICoustoModule getCoustoModule() {
		return ModuleController.getInstance(CalendarApp.appContext).getCoustoModule();
	}

	/** Makes a dialog's window view fill the display. */
	static void fitToDisplay(View view, Display display) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Missing layout params or a null display leave the view untouched. Otherwise width and
		// height become the display's full size in pixels.
		if (params == null || display == null)
			return;
		params.width = display.getWidth();
		params.height = display.getHeight();
		view.setLayoutParams(params);
	}
}
