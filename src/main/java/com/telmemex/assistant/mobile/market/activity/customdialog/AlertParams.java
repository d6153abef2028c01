/*
 * Mutable set of dialog settings with public fields; only the context is fixed.
 */
package com.telmemex.assistant.mobile.market.activity.customdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/** What a DialogBuilder collects; apply hands it to the dialog's controller. */
public class AlertParams {
	public final Context context;
	public CharSequence title;
	public CharSequence message;
	public int icon;
	public View view;
	public boolean viewSpacingSpecified;
	public CharSequence[] items;
	public DialogInterface.OnClickListener itemsListener;
	/**
	 * -1 means no item is checked, and the controller then uses a plain list without single
	 * choice.
	 */
	public int checkedItem = -1;
	/**
	 * The items show only when hasItems is true and items is non-null.
	 */
	public boolean hasItems;
	public CharSequence positiveButtonText;
	public DialogInterface.OnClickListener positiveButtonListener;
	public CharSequence negativeButtonText;
	public DialogInterface.OnClickListener negativeButtonListener;
	public CharSequence neutralButtonText;
	public DialogInterface.OnClickListener neutralButtonListener;
	public boolean cancelable = true;
	public boolean inverseBackground;
	public DialogInterface.OnCancelListener onCancelListener;
	public DialogInterface.OnKeyListener onKeyListener;

	public AlertParams(Context context) {
		this.context = context;
	}

	public void apply(CustomDialog.Controller controller) {
		// Stores this object itself, so later field changes still reach the controller until it
		// builds the views.
		controller.params = this;
	}
}
