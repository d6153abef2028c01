/*
 * AboutClickListener calls it for each bound row that has an action button.
 */
package com.IxleTix.xp.net;

import android.view.View;

import com.IxleTix.xp.controller.ActionKind;

/** Styles a row's action button for its action. */
public interface ListParams {
	void applyStyle(View row, ActionKind action);
}
